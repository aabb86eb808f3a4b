/*
 * Shows a card with two lines of text, an "Enable" button and a close icon. The banner keeps no
 * state, so whether it shows is up to the caller, who hides it when onClose fires. Tapping
 * "Enable" builds a settings intent for this app's package and starts it from the composition's
 * context.
 */
package app.ui.notifications

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Asks the user to allow notifications so replies are not missed: "Enable" opens the app's
 * notification settings, the close button hides the reminder through [onClose].
 */
@Composable
fun EnableNotificationsBanner(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // The context is read during composition because the click lambda below runs outside
    // composition, where CompositionLocals cannot be read.
    val context = LocalContext.current
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // There is no end padding, so the close button sits against the card's right edge.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the width left after the button and icon, so long
            // text wraps instead of pushing them off the card.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = "Turn on notifications",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                )
                Text(
                    text = "Know when members reply to your messages",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
            // EXTRA_APP_PACKAGE opens this app's page. FLAG_ACTIVITY_NEW_TASK lets startActivity
            // work even when LocalContext is not an Activity.
            TextButton(onClick = {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }) {
                Text("Enable")
            }
            // Only the callback runs here; the card stays until the caller stops composing it.
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
            }
        }
    }
}
