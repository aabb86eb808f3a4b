/*
 * Draws the wallet's Receive screen in Compose from the WalletReceiveViewState that a
 * SessionCallbacks exposes, and turns taps into calls back on that session. Data runs one way: the
 * session's StateFlow is collected into state, and each recomposition reads the QR painter,
 * address, copied flags and pending share link from it. Taps go back as pause, reset, stop and
 * start, while closing and asking for an invoice go to the caller's two lambdas. Sharing depends
 * on the order of events: stop, then a state that carries shareLink, then start.
 */
package wallet.receive

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.UrlLauncher
import app.display.share
import app.ui.common.BackNavigationTopBar
import app.ui.theme.LightColor

/**
 * The Receive screen: the wallet's lightning address as a QR code and as text, with copy and
 * share actions and a way to create an invoice instead. Tapping the QR code or the address copies
 * it (pause), the Copy Address button copies it too (reset), and Share Address (stop) hands it to
 * the system share sheet once the session sets shareLink.
 */
@Composable
fun SessionControls(
    onGetInvoice: () -> Unit,
    onOpenWallet: () -> Unit,
    session: SessionCallbacks,
    modifier: Modifier = Modifier,
) {
    // The Context is read during composition because the share call at the end needs it.
    val context = LocalContext.current
    // collectAsState recomposes this function for every new state, and that recomposition is what
    // opens the share sheet after stop.
    val state by session.state.collectAsState()

    // The outer column fills the screen and paints the surface colour behind both the top bar and
    // the body.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // onBackClick and the close icon passed as content both lead to onOpenWallet; showBack is
        // passed as false.
        BackNavigationTopBar(
            title = "Receive",
            showBack = false,
            onBackClick = onOpenWallet,
            content = {
                IconButton(onClick = onOpenWallet) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
        )
        // SpaceBetween keeps the address card at the top and the buttons at the bottom of the
        // remaining height.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The clip comes before the background so that the light fill follows the 24 dp
            // rounded corners; the padding after them insets the content inside that fill.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(LightColor)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Nothing is drawn for the code until a wallet has supplied an address.
                state.qrCodePainter?.let { qr ->
                    Image(
                        painter = qr,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(11.dp))
                            .background(LightColor)
                            .clickable { session.pause() }
                            .padding(16.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // Keyed on copiedFromQrCode, so flipping that flag animates between the address
                // and "Copied!". A null lnurl shows as an empty line, and a long address is cut to
                // one line with an ellipsis.
                AnimatedContent(targetState = state.copiedFromQrCode) { copied ->
                    Text(
                        text = if (copied) "Copied!" else state.lnurl.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { session.pause() },
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = { session.reset() },
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    // copiedFromButton drives the label drawn by
                    // ReceiveComposables.copyAddressLabel, separately from the QR code's flag, so
                    // each control shows its own feedback.
                    AnimatedContent(
                        targetState = state.copiedFromButton,
                        content = ReceiveComposables.copyAddressLabel,
                    )
                }
                // This only asks the session to share; the share sheet opens further down, once a
                // new state carries shareLink.
                Button(
                    onClick = { session.stop() },
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    content = ReceiveComposables.shareAddressButton,
                )
                // The invoice path leaves this screen through the caller's onGetInvoice, not
                // through the session.
                OutlinedButton(
                    onClick = onGetInvoice,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    content = ReceiveComposables.createInvoiceButton,
                )
            }
        }
    }

    // shareLink is set by stop; the share sheet opens once and start clears it again, so later
    // compositions do not share twice.
    state.shareLink?.let { link ->
        UrlLauncher.share(context, link)
        // This runs right after the share call in the same composition, before the next state
        // arrives.
        session.start()
    }
}
