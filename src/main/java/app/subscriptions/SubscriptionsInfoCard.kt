/*
 * Renders a hint as a themed card with a centred 150dp illustration above bold, centred text. The
 * image comes from the hint's resource id and has a null content description, which marks it as
 * decorative. Accessibility services therefore read only the text.
 */
package app.subscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.SubscriptionInfoHint
import app.ui.theme.ColorPalette

@Composable
fun SubscriptionsInfoCard(
    hint: SubscriptionInfoHint,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Card, so the caller sets its size and outer placement,
    // while the inner spacing stays fixed here.
    Card(
        modifier = modifier,
        colors =
            CardDefaults.cardColors(
                containerColor = ColorPalette.cardBackground(),
            ),
    ) {
        // 30dp between the top of the card and the illustration.
        // 16dp between the illustration and the text.
        // 30dp between the text and the bottom of the card.
        Column(
            modifier =
                Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 30.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(hint.imageResId),
                contentDescription = null,
                modifier = Modifier.size(150.dp),
            )
            // The Column has no horizontal padding, so fillMaxWidth plus 12dp of horizontal
            // padding keeps the centred text spanning the card with a small margin on each side.
            Text(
                text = hint.text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                color = ColorPalette.cardText(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
