// Stands in for ErrorResponse and SocketErrorMessage of Stream's chat SDK
// (io.getstream.chat.android.client.socket), which the registry does not serve: an error the chat
// server reports, and the socket frame that carries it.
package io.getstream.chat.android.client.socket

data class ErrorResponse(
    val code: Int = -1,
    val message: String = "",
    val statusCode: Int = -1,
)

data class SocketErrorMessage(
    val error: ErrorResponse? = null,
)
