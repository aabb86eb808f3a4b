package app.model2

/**
 * Receives a NetworkError and returns nothing, so handlers can only react to it.
 */
typealias
ErrorRouter = (NetworkError) -> Unit

/**
 * Represents a network error, encapsulating the error details received when a network call fails.
 *
 * This class is used to provide structured information about network errors, which can be useful
 * for handling specific errors within an application.
 *
 * @property errorCode The error code received from the server, or null if no specific code is available.
 * @property errorMessage The raw error message received from the server.
 * @property type The parsed error type, providing a more user-friendly error description.
 */
data class NetworkError(
    private val errorCode: Int?,
    val errorMessage: String,
    val type: ErrorType,
) : Throwable(errorMessage) {
    /**
     * Empty companion lets extension functions be declared on NetworkError.Companion.
     */
    companion object
}
