package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * A bottom-sheet alert with a title and one button. The button runs [onButtonClick]; swiping the
 * sheet away or tapping outside it runs [onDismiss].
 */
@Composable
fun AppAlert(
    title: String,
    buttonText: String,
    textAlign: TextAlign,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    BottomSheetAlert(
        title = title,
        description = "",
        ctaButton = buttonText,
        ctaAction = onButtonClick,
        type = textAlign,
        onDismiss = onDismiss,
    )
}
