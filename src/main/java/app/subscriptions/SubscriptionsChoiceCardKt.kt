/*
 * Draws one membership plan as an elevated card that the caller places and sizes, since the
 * function takes no modifier. An optional banner sits at the top, then a padded column shows the
 * description with an optional corner badge, a gradient pill button and a dimmed footer line. The
 * card keeps no state: its text and flags all come from the Membership passed in, and a tap on the
 * button is only forwarded to the caller's onClick.
 */
package app.subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Membership
import app.display.parseBoldMarkup
import app.ui.theme.CardColor
import app.ui.theme.PrimaryBackgroundColor
import app.ui.theme.PrimaryColor
import app.ui.common.BadgeView

/**
 * Emits UI instead of returning a value, so calling it again with another Membership redraws the
 * card from that plan's fields.
 */
@Composable
fun choiceCard(membership: Membership, onClick: () -> Unit) {
    // The Material3 card clips its content to the 10dp rounded shape, so the banner's background
    // follows the top corners.
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // This outer column has no padding, so the banner and the surface column stack edge to
        // edge with no gap.
        Column {
            // The banner is only added for the most popular plan. It sits outside the padded
            // column so it spans the full card width.
            if (membership.mostPopular) {
                Text(
                    text = "Most Popular",
                    modifier = Modifier.fillMaxWidth().background(PrimaryBackgroundColor).padding(vertical = 8.dp),
                    color = PrimaryColor,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The Box overlays the badge on the description row. The text is centred across
                // the full width, and its 36dp padding on both sides leaves room at the end, where
                // the badge is aligned.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = membership.description.parseBoldMarkup(),
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 36.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                    )
                    // When the plan has no badge, nothing is drawn and the description keeps its
                    // centred layout.
                    membership.badge?.let { badge ->
                        BadgeView(badge, Modifier.align(Alignment.CenterEnd))
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The gradient is painted by the background modifier, so the container is
                    // transparent to let it show. RoundedCornerShape(50) is in percent: at 52dp
                    // height that is a 26dp radius, which gives round pill ends matching the
                    // gradient's shape.
                    TextButton(
                        onClick = onClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .background(
                                brush = Brush.horizontalGradient(listOf(PrimaryColor, Color(0xFFFFB75E))),
                                shape = RoundedCornerShape(50),
                            ),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = CardColor,
                        ),
                    ) {
                        // Passes the button content's RowScope. The label builds its own Row
                        // inside it.
                        ChoiceCardLabel(membership).renderLabel(this)
                    }
                    // Alpha 0.5 halves the opacity of the onSurface colour, so the footer reads as
                    // secondary to the button above it.
                    Text(
                        text = membership.footer,
                        modifier = Modifier.alpha(0.5f),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}
