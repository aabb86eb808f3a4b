/*
 * Shows a bottom sheet alert explaining how privacy is protected, with start-aligned text and one
 * button. The button and dismissal each go to the caller's callback.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PrivacyBottomAlert(
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    BottomSheetAlert(
        title = "How is my privacy protected?",
        description = "We're Bitcoin maximalists and we take privacy very seriously." +
                " We only verify that you have access to an email address and we " +
                "don't store any sensitive data.",
        ctaButton = "Great",
        ctaAction = onCtaClick,
        type = TextAlign.Start,
        onDismiss = onDismiss,
    )
}
