package chatui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds
import androidx.compose.material3.MaterialTheme as AppTheme

/**
 * Each lambda is created once, when this object is initialized, so every caller shares the same
 * instance.
 */
object ComposableSingletons {
    /**
     * A null contentDescription marks the image as decorative, so accessibility services skip it.
     */
    val iconLambda: @Composable () -> Unit = {
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(AppResourceIds.iconImage),
            contentDescription = null
        )
    }
    val searchLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Search",
            color = AppTheme.colorScheme.onSurface,
            style = AppTheme.typography.bodyLarge
        )
    }
    val dividerLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // No progress value is passed, so this 48dp spinner animates indefinitely, centred
            // across the full width.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp).align(Alignment.Center),
                color = app.ui.theme.ColorPalette.primary(),
                strokeWidth = 2.dp
            )
        }
    }
    val warningTextLambda: @Composable () -> Unit = { Text(text = "Warning") }
    val errorTextLambda: @Composable () -> Unit = { Text(text = "An Error Occurred") }
}
