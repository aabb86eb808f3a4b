/*
 * Immutable state for the connect screen. isSendable works out whether sending is allowed from the
 * message, the sending flag and the current user's tier.
 */
package app.connect

import android.util.Patterns
import app.model2.Badge
import app.model2.Pleb
import app.ui.common.ViewState

data class ConnectViewState(
    val currentUser: Pleb? = null,
    val name: String = "",
    val image: String? = null,
    val message: String = "",
    val sending: Boolean = false,
    val showConfirmation: Boolean = false
) : ViewState {
    // Non-blank and not already sending; only Gigachad and Lifetime users may send links.
    val isSendable: Boolean
        get() = message.trim().isNotBlank() && !sending &&
            (currentUser?.tier == Badge.Gigachad || currentUser?.tier == Badge.Lifetime || !isValidUrl(message))

    /**
     * find() matches a URL anywhere in the text, so a sentence with a link inside counts, not only
     * a message that is wholly a URL.
     */
    private fun isValidUrl(s: String): Boolean {
        return Patterns.WEB_URL.matcher(s).find()
    }
}
