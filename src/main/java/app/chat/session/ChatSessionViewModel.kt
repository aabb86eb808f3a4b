/*
 * ViewModel that turns chat on and off through its three injected collaborators; enabling calls
 * all three in order, while disabling only deactivates the chat session.
 */
package app.chat.session

import androidx.lifecycle.ViewModel
import app.billing.ChatSession
import app.billing.Syncable
import app.repository.ChatRepository

class ChatSessionViewModel(
    private val chatManager: ChatSession,
    private val locationDetector: Syncable,
    private val sdk: ChatRepository
) : ViewModel() {

    fun enableChat() {
        chatManager.setActive(true)
        locationDetector.start()
        sdk.walletController.flush()
    }

    fun disableChat() {
        chatManager.setActive(false)
    }

}
