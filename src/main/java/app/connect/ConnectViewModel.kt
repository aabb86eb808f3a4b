/*
 * Holds the state for a screen that sends a connection message to one user, and sends that
 * message. connect must run before sendMessage, because it stores the target id and tracking
 * source that sendMessage later reads. Each state change goes through reduce with a private copy
 * helper, so every step yields a new ConnectViewState. While a send is in flight, the sending flag
 * keeps isSendable false.
 */
package app.connect

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.SendConnectionRequestEvent
import app.labels.ScreenName
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.launch

// Loads the current user and sends a connection message to the target user.
class ConnectViewModel(private val sdk: ChatRepository, private val tracking: TrackerDispatcher) :
    ReducerViewModel<ConnectViewState>(ConnectViewState()), CoordinatesStore {

    /**
     * Stays empty until connect stores an id, and sendMessage passes it to createConversation
     * unchanged.
     */
    private var targetId = ""
    /**
     * Only connect sets this, so reading it before connect has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackingSource: ScreenName
    /**
     * Only showConfirmation is cleared, so the message, name, image and loaded user are kept.
     */
    override fun resetState() = reduce { it.clearAll() }

    /**
     * sending is set first, which makes isSendable false during the request. Tracking and
     * confirmation happen only after createConversation returns without throwing.
     */
    override fun sendMessage() {
        viewModelScope.launch {
            reduce { it.markSending() }
            try {
                // createConversation also pushes the new relation state to every user list.
                sdk.createConversation(targetId, state.value.message)
                tracking.dispatch(SendConnectionRequestEvent(targetId, trackingSource))
                reduce { it.markConfirmed() }
            } catch (e: Exception) {
                reduce { it.markIdle() }
            }
        }
    }

    override fun setMessage(message: String) = reduce { it.withMessage(message) }

    /**
     * The target, source, name and image are stored synchronously, so they show at once while the
     * current user loads in the background.
     */
    fun connect(id: String, name: String, image: String?, trackingSource: ScreenName) {
        targetId = id
        this.trackingSource = trackingSource
        reduce { it.withNameAndImage(name, image) }
        viewModelScope.launch {
            // If loading the user fails, currentUser stays null, and isSendable then rejects any
            // message that contains a URL.
            try {
                val currentUser = sdk.getCurrentUser()
                reduce { it.withUser(currentUser) }
            } catch (e: Exception) {
            }
        }
    }

    // Reducer helpers for the view state

    private fun ConnectViewState.withMessage(message: String): ConnectViewState = copy(message = message)
    private fun ConnectViewState.withNameAndImage(name: String, image: String?): ConnectViewState = copy(name = name, image = image)
    private fun ConnectViewState.clearAll(): ConnectViewState = copy(showConfirmation = false)
    private fun ConnectViewState.withUser(user: Pleb?): ConnectViewState = copy(currentUser = user)
    private fun ConnectViewState.markSending(): ConnectViewState = copy(sending = true)
    private fun ConnectViewState.markConfirmed(): ConnectViewState = copy(sending = false, showConfirmation = true)
    private fun ConnectViewState.markIdle(): ConnectViewState = copy(sending = false)
}
