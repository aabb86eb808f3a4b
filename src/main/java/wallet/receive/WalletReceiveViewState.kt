/*
 * Immutable receive-screen state. Its defaults leave nothing shown, copied or shared until a
 * wallet arrives.
 */
package wallet.receive

import app.ui.painter.QrCodePainter
import app.ui.common.ViewState

data class WalletReceiveViewState(
    val lnurl: String? = null,
    val copiedFromQrCode: Boolean = false,
    val copiedFromButton: Boolean = false,
    val qrCodePainter: QrCodePainter? = null,
    val shareLink: String? = null,
) : ViewState
