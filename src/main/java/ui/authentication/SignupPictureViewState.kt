/*
 * Immutable screen state; defaults mean empty name, no picture, alert hidden, no pending
 * navigation.
 */
package ui.authentication

import android.net.Uri
import app.chat.AuthState

data class SignupPictureViewState(
    val name: String = "",
    val picture: Uri? = null,
    val showSourceAlert: Boolean = false,
    val navigateToEmailInput: AuthState? = null,
)
