/*
 * Shows a full-screen QR scanner with a close button layered over it. On a scan, the screen first
 * calls onCloseClick. It then wraps the scanned value as a single recipient and records it on the
 * callbacks with Scan as its source. Last, a long-press haptic pulse confirms the scan. The close
 * button only calls onCloseClick.
 */
package app.wallet.send

import androidx.compose.material3.IconButton
import app.camera.QrCodeScanner
import app.labels.ContactSource
import app.model2.Recipient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

@Composable
fun SendBitcoinQrCodeScanner(
    onCloseClick: () -> Unit,
    viewModel: SendRecipientCallbacks,
    modifier: Modifier = Modifier,
) {
    // Captured here during composition so the scan callback can use it later.
    val hapticFeedback = LocalHapticFeedback.current
    // Box draws children in declaration order, so the IconButton declared after the scanner
    // appears above it; with no own alignment, the button is centered by contentAlignment.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        //Scanner
        QrCodeScanner(
            onQrCodeScanned = {
                onCloseClick()
                viewModel.recordScan(
                    recipientScanData = Recipient.SingleRecipient(it),
                    recipientType = ContactSource.Scan
                )
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            },
        )

        //Close button (stack on top of the scanner)
        IconButton(
            modifier = Modifier.padding(16.dp),
            onClick = onCloseClick,
            content = ScannerIconComposables.iconContent,
        )
    }
}
