/*
 * Draws the wallet balance card: a background image with a column on top holding the balance in
 * sats, the wallet's lnurl line and a row of Receive and Send buttons. All data comes from the
 * Wallet and the lnurlCopied flag passed in, and every tap is passed to the caller through the
 * three callbacks. The button labels are annotated strings with inline icon slots, filled from
 * maps keyed by the same ids used in appendInlineContent.
 */
package wallet

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.display.formatLong
import app.display.toSeconds
import app.model2.MockData
import app.model2.Wallet
import app.ui.theme.LightPrimary

@Composable
fun Balance(
    wallet: Wallet,
    lnurlCopied: Boolean,
    onBalanceClick: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
) {
    // The id "receiveIcon" must match the key in receiveContent; if they differ, the slot stays
    // empty and no icon is drawn. The icon comes first, and two spaces separate it from the label.
    val receiveText = buildAnnotatedString {
        appendInlineContent("receiveIcon")
        append("  Receive")
    }
    // This mirrors receiveText with the icon placed after the label, so the arrows sit on the
    // outer edges of the two buttons.
    val sendText = buildAnnotatedString {
        append("Send  ")
        appendInlineContent("sendIcon")
    }
    // Each placeholder reserves a 20 by 20 sp box centred on the text line, and the image fills
    // that box's width. The tint matches the Receive button's contentColor.
    val receiveContent = mapOf(
        "receiveIcon" to InlineTextContent(
            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Center),
        ) {
            Image(
                painter = painterResource(AppResourceIds.receiveIcon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
        },
    )
    // The tint is the fixed LightPrimary rather than a theme colour, because the Send button keeps
    // the default button colours.
    val sendContent = mapOf(
        "sendIcon" to InlineTextContent(
            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Center),
        ) {
            Image(
                painter = painterResource(AppResourceIds.sendIcon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                colorFilter = ColorFilter.tint(LightPrimary),
            )
        },
    )

    // The Box's height is set to its children's minimum intrinsic height, so the Row's
    // fillMaxHeight has a bounded height to fill. The clip rounds the corners of the background
    // image.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(14.dp)).height(IntrinsicSize.Min),
    ) {
        // The Box stacks its children in order, so this image lies under the column that follows.
        Image(
            painter = painterResource(AppResourceIds.balanceBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "${formatLong(wallet.toSeconds())} SATS",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
            )

            // The text switches between the lnurl and "Copied!" only when the caller passes a new
            // lnurlCopied value, since nothing here changes that flag. The clickable area covers
            // the whole animated text.
            AnimatedContent(
                targetState = lnurlCopied,
                modifier = Modifier.clickable { onBalanceClick() }
            ) { copied ->
                Text(
                    text = if (copied) "Copied!" else wallet.lnurl,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxHeight(),
            ) {
                // Both buttons get weight 1f, so they split the row's width equally.
                Button(
                    onClick = onReceiveClick,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.onPrimary,
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(
                        text = receiveText,
                        inlineContent = receiveContent,
                    )
                }

                Button(
                    onClick = onSendClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = sendText,
                        inlineContent = sendContent,
                    )
                }
            }
        }
    }
}

/**
 * Renders the card with a mock wallet, the uncopied state and the default no-op callbacks.
 */
@Composable
private fun BalancePreview() {
    Balance(wallet = MockData.getWallet(), lnurlCopied = false)
}
