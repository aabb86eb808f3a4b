package wallet.receive

import android.content.Intent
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.BackNavigationTopBar
import app.ui.theme.AccentColor
import app.ui.theme.LightColor

/**
 * The receive screen: the wallet's lightning address as a QR code and as text. Tapping the code
 * copies the address (session.pause), "Copy Address" copies it too (session.reset), each showing
 * its own "Copied!" for a while; "Share Address" (session.stop) opens the share sheet for it
 * (then session.start clears the request); "Create Invoice" opens the invoice flow and back
 * returns to the wallet.
 */
@Composable
fun SessionControls(
    onGetInvoice: () -> Unit,
    onOpenWallet: () -> Unit,
    session: SessionCallbacks,
) {
    val sessionState by session.state.collectAsState()
    val uiState = sessionState as? WalletReceiveViewState ?: WalletReceiveViewState()
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxSize()) {
        BackNavigationTopBar(title = "Receive", onBackClick = onOpenWallet)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Nothing but the address text shows until the wallet has given an address.
                uiState.qrCodePainter?.let { qr ->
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
                AnimatedContent(targetState = uiState.copiedFromQrCode) { copied ->
                    Text(
                        text = if (copied) "Copied!" else uiState.lnurl.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Button(
                onClick = { session.reset() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = LightColor),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                AnimatedContent(targetState = uiState.copiedFromButton, content = ReceiveComposables.copyAddressLabel)
            }
            Button(
                onClick = { session.stop() },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 16.dp),
                content = ReceiveComposables.shareAddressButton,
            )
            OutlinedButton(
                onClick = onGetInvoice,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 16.dp),
                content = ReceiveComposables.createInvoiceButton,
            )
        }
    }

    // A share request opens the share sheet once; start clears it so it is not opened again.
    uiState.shareLink?.let { address ->
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, address)
        }
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        session.start()
    }
}
