/*
 * Four connection states; the received and sent request cases each carry one flag, while the other
 * two carry no data.
 */
package app.chat

sealed class ConnectionState {
    data object Foreign : ConnectionState()
    data class RequestReceived(val isUnblocked: Boolean) : ConnectionState()
    data class RequestSent(val canChat: Boolean) : ConnectionState()
    data object Established : ConnectionState()
}
