/*
 * Holds reusable composable lambdas for the event-creation alert. They are a bold "Share" label,
 * an image icon drawn from a drawable resource with no content description, and a private preview
 * that renders EventCreateAlert with mock event data and two empty callbacks.
 */
package app.events.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.model2.MockData
import app.R

object EventCreateAlertSingletons {
    /**
     * The RowScope receiver lets this lambda be passed directly as the content of a Material 3
     * button, whose content slot is a row.
     */
    val shareButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Share",
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.34.sp,
        )
    }

    // Icon content
    val iconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.event_alert_image),
            contentDescription = null
        )
    }

    // Preview content
    private val previewContent: @Composable () -> Unit = {
        EventCreateAlert(MockData.getBitcoinWalkEventAlt(), {}, {})
    }
}
