/*
 * Wraps a QrCodeAnalyzer, built from the callback, in the permission-gated camera screen.
 */
package app.camera

import analysis.QrCodeAnalyzer
import androidx.compose.runtime.Composable

@Composable
fun QrCodeScanner(onQrCodeScanned: (String) -> Unit) {
    PermissionAwareCameraAnalyzer(QrCodeAnalyzer(onQrCodeScanned))
}
