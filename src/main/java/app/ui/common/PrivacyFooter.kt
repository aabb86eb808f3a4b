/*
 * Renders a faded text button asking how privacy is protected and passes its click to the caller.
 */
package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun PrivacyFooter(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .alpha(0.7f)
            .padding(bottom = 24.dp),
        content = {
            Text(
                text = "How is my privacy protected?",
                style = AppTheme.textStyle.footnote
            )
        }
    )
}
