package app.playback

import app.model2.WalletInvoice
import app.ui.painter.QrCodePainter
import app.ui.common.ViewState

/**
 * ViewState for WalletReceiveInvoiceDetail.
 * State holder that wraps all data needed by the composable.
 *
 * @property invoice The invoice to display
 * @property qrCodePainter Pre-computed QR code painter for the invoice
 * @property copiedFromQrCode Whether the invoice was just copied by tapping the QR code (for visual feedback)
 * @property copiedFromButton Whether the invoice was just copied with the button (for visual feedback)
 * @property shareLink The text to share, or null when nothing is pending
 */
data class WalletReceiveInvoiceDetailViewState(
  val invoice: WalletInvoice,
  val qrCodePainter: QrCodePainter? = null,
  val copiedFromQrCode: Boolean = false,
  val copiedFromButton: Boolean = false,
  val shareLink: String? = null
) : ViewState
