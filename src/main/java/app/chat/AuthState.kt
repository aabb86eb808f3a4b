/*
 * Two auth states: login, or signup with a name, optional picture and coordinates.
 */
package app.chat

import android.net.Uri
import app.model2.Coordinates

sealed class AuthState {
    data object Login : AuthState()
    data class Signup(val name: String, val picture: Uri?, val coordinates: Coordinates?) : AuthState()
}
