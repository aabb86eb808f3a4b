package app.playback

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.WalletInvoiceCopied
import app.analytics2.WalletInvoiceSharedEvent
import app.billing.ClipboardHelper
import app.labels.ScreenName
import app.model2.WalletInvoice
import app.ui.painter.ErrorCorrectionLevel
import app.ui.painter.QrCodeConfig
import app.ui.painter.QrCodePainter
import app.ui.common.ReducerViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for displaying and sharing an invoice.
 * Handles QR code generation, clipboard copy, and sharing.
 */
class InvoiceViewModel @AssistedInject constructor(
  @Assisted private val generatedInvoice: WalletInvoice,
  private val clipboardManager: ClipboardHelper,
  private val tracking: TrackerDispatcher
) : ReducerViewModel<WalletReceiveInvoiceDetailViewState>(
  initialState = WalletReceiveInvoiceDetailViewState(
    invoice = generatedInvoice
  )
), PlaybackController {

  /**
   * The QR painter is built once here, so qrCodePainter is null only in the initial state handed
   * to the base class.
   */
  init {
    reduce { it.withQrCodeLoaded() }
  }

  /**
   * Loads the QR code for the invoice.
   */
  private fun WalletReceiveInvoiceDetailViewState.withQrCodeLoaded(): WalletReceiveInvoiceDetailViewState {
    val qrCodePainter = QrCodePainter(
      data = invoice.bolt11,
      config = QrCodeConfig(
        errorCorrectionLevel = ErrorCorrectionLevel.MediumHigh
      )
    )
    return copy(qrCodePainter = qrCodePainter)
  }

  /**
   * Separate jobs let the button and QR feedback reset on their own timers.
   */
  private var copiedResetJob: Job? = null
  private var qrCopiedResetJob: Job? = null

  /**
   * Copies the invoice to clipboard when the button is pressed.
   */
  override fun onPrepared() {
    // Cancelling the pending reset restarts the three-second window. With taps at 0 s and 2 s,
    // "copied" stays true until 5 s, not 3 s.
    copiedResetJob?.cancel()
    reduce { it.withCopiedFromButton() }
    clipboardManager.copyToClipboard(currentState.invoice.bolt11, currentState.invoice.bolt11)
    tracking.dispatch(WalletInvoiceCopied(ScreenName.WalletReceiveBitcoinInvoiceCopyButton))
    // Resets the copied feedback after three seconds
    copiedResetJob = viewModelScope.launch {
      delay(3000)
      reduce { it.copy(copiedFromButton = false) }
    }
  }

  private fun WalletReceiveInvoiceDetailViewState.withCopiedFromButton() = copy(copiedFromButton = true)

  /**
   * Clears the shareLink after it's been consumed.
   */
  override fun onReady() {
    // Null means no share is pending. The next onEnded sets it again.
    reduce {
      it.copy(shareLink = null)
    }
  }

  /**
   * Stores the bolt11 when the share button is pressed.
   */
  override fun onEnded() {
    reduce { it.withShareLink() }

    tracking.dispatch(WalletInvoiceSharedEvent.INSTANCE)
  }

  /**
   * Copies the invoice to clipboard when the QR code is tapped.
   */
  override fun onError() {
    // This restarts the timer as the button path does, but only for the QR flag, so it never cuts
    // short the button's feedback.
    qrCopiedResetJob?.cancel()
    reduce { it.withCopiedFromQrCode() }
    clipboardManager.copyToClipboard(currentState.invoice.bolt11, currentState.invoice.bolt11)
    tracking.dispatch(WalletInvoiceCopied(ScreenName.WalletReceiveBitcoinInvoiceQRCode))
    // Resets the copied feedback after three seconds
    qrCopiedResetJob = viewModelScope.launch {
      delay(3000)
      reduce { it.copy(copiedFromQrCode = false) }
    }
  }

  private fun WalletReceiveInvoiceDetailViewState.withCopiedFromQrCode() = copy(copiedFromQrCode = true)

  private fun WalletReceiveInvoiceDetailViewState.withShareLink() = copy(shareLink = state.value.invoice.bolt11)

  @AssistedFactory
  interface Factory {
    fun create(invoice: WalletInvoice): InvoiceViewModel
  }
}
