/*
 * Holds the signup name text and a navigation flag for the picture step.
 */
package ui.authentication

data class SignupNameViewState(
    val text: String = "",
    val navigateToPicture: Boolean = false
) {
    val hasText get() = text.isNotBlank()
}
