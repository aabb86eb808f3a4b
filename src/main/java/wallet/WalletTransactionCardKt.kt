/*
 * Renders one wallet transaction as a clickable list row followed by a thin divider. The row holds
 * an optional unread dot, then a leading block picked in order of preference: a counterparty's
 * thumbnail, date and name; a bulk send's image or icon, name and recipient count; or the date
 * with a Sent/Received label. Every leading block takes the row's spare width, so the amount text
 * sits at the right end, colored by the transaction's direction.
 */
package wallet

import app.display.DateFormats
import app.display.formatSignedLong
import app.display.iconBackground
import app.display.iconResId
import app.display.toSeconds
import app.model2.PaymentDirection
import app.model2.WalletTransaction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ReceivedColor as Received
import app.ui.theme.SecondaryTextColor as Secondary
import app.ui.theme.Accent as Unread
import app.ui.common.ChipText

@Composable
public fun WalletTransactionCard(transaction: WalletTransaction, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val direction = transaction.direction
    // Both whens are used as values with no else branch, so the compiler demands that every
    // PaymentDirection value be covered; adding a direction breaks compilation here until the
    // label and color are given.
    val label = when (direction) {
        PaymentDirection.Sent -> "Sent"
        PaymentDirection.Received -> "Received"
    }
    // Only received amounts get the accent color; sent amounts use the plain text color of the
    // theme.
    val amountColor = when (direction) {
        PaymentDirection.Sent -> MaterialTheme.colorScheme.onBackground
        PaymentDirection.Received -> Received
    }

    // The click target is the whole column, so taps on the divider and on the 16dp gap above it
    // also fire onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(Dp(16f)),
        horizontalAlignment = Alignment.Start
    ) {
        // Children are spaced 8dp apart; since the unread dot is emitted only when needed, read
        // rows carry no empty slot or extra gap at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dp(8f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unread dot
            if (!transaction.read) {
                // Clip comes before background so the fill is drawn in a circle; the dot ends up
                // 8dp wide.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Unread)
                        .size(Dp(8f))
                )
            }

            // Counterparty, bulk send, or plain direction label
            val userInfo = transaction.sender?.internalUser ?: transaction.recipient?.internalUser
            // The sender's internalUser wins over the recipient's; a sender with a null
            // internalUser falls through to the recipient's, and only when both are null does the
            // bulk or plain branch run.
            if (userInfo != null) {
                // weight(1f) lets this block take all width left over after the dot and the
                // amount, which pushes the amount to the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(Dp(8f)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ChipText(
                        url = userInfo.publicThumbnailURL,
                        modifier = Modifier.clip(CircleShape).size(Dp(33f)),
                        contentDescription = null
                    )
                    Column {
                        Text(
                            text = DateFormats.formatShortMonthDay(transaction.time),
                            color = Secondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 12.sp
                        )
                        // One line with an ellipsis keeps a long name from wrapping and making
                        // this row taller than others.
                        Text(
                            text = userInfo.name,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            } else if (transaction.bulk != null) {
                // The property is read again here, relying on the null check just above.
                val bulk = transaction.bulk!!
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(Dp(8f)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Country image when available, otherwise the transaction's icon
                    val countryImgUrl = bulk.geoZap?.countryImgUrl
                    // A country image is preferred; with no geoZap or no image URL, the
                    // transaction's icon is used instead.
                    if (countryImgUrl != null) {
                        ChipText(
                            url = countryImgUrl,
                            modifier = Modifier.clip(CircleShape).size(Dp(33f)),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // If no icon resource is found either, nothing is drawn and the name
                        // column starts at the block's left edge.
                        val iconResId = transaction.iconResId()
                        if (iconResId != null) {
                            // ContentScale.None keeps the icon at its own size, centered inside
                            // the 33dp circle, while the tint recolors it to the surface text
                            // color.
                            Image(
                                painter = painterResource(iconResId.toInt()),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .size(Dp(33f))
                                    .background(MaterialTheme.colorScheme.iconBackground),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            )
                        }
                    }
                    Column {
                        Text(
                            text = bulk.name,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The count is shown exactly as nbToSend holds it, with no singular form.
                        Text(
                            text = "${bulk.nbToSend} recipients",
                            color = Secondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 12.sp
                        )
                    }
                }
            } else {
                // Fallback when the transaction has neither an internal user nor bulk data: only
                // the date and the direction label are shown.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = DateFormats.formatShortMonthDay(transaction.time),
                        color = Secondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 12.sp
                    )
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 14.sp
                    )
                }
            }

            // Amount
            Text(
                text = "${formatSignedLong(transaction.toSeconds())} SATS",
                color = amountColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The divider is the column's last child, so it sits 16dp below the row because of the
        // column's spacedBy arrangement.
        HorizontalDivider(thickness = Dp(0.3f))
    }
}
