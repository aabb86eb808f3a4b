// Stands in for SocketErrorResponse of Stream's chat SDK (io.getstream.chat.android.client.api2.model.response),
// which the registry does not serve: an error frame of the chat socket, as JSON
// {"error": {"code": .., "message": .., "StatusCode": ..}}.
package io.getstream.chat.android.client.api2.model.response

data class SocketErrorResponse(
    val error: ErrorResponse? = null,
) {
    data class ErrorResponse(
        val code: Int = -1,
        val message: String = "",
        val statusCode: Int = -1,
    )
}
