package app.connect

import kotlinx.coroutines.flow.StateFlow

/**
 * What the connect message sheet needs from its view model: the state to show, the message
 * being written, sending it, and clearing the confirmation once it has been shown.
 */
interface CoordinatesStore {
    val state: StateFlow<ConnectViewState>

    fun setMessage(message: String)

    fun sendMessage()

    fun resetState()
}
