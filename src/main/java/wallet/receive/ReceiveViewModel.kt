/*
 * Holds the receive screen's state. At construction it collects the wallet flow, storing each
 * non-null wallet's lnurl together with a QR painter built from it. Two copy actions put the lnurl
 * on the clipboard, raise a per-source "copied" flag and launch a delayed job that lowers it. Two
 * share actions set or clear shareLink. The copy actions and stop() return early until a wallet
 * has supplied an lnurl.
 */
package wallet.receive

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.WalletAddressCopiedEvent
import app.analytics2.WalletAddressSharedEvent
import app.analytics2.WalletReceiveViewedEvent
import app.billing.ClipboardHelper
import app.labels.ScreenName
import app.model2.Wallet
import app.ui.painter.ErrorCorrectionLevel
import app.ui.painter.QrCodeConfig
import app.ui.painter.QrCodePainter
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReceiveViewModel(private val sdk: ChatRepository, private val clipboardManager: ClipboardHelper, private val tracking: TrackerDispatcher) : ReducerViewModel<WalletReceiveViewState>(WalletReceiveViewState()), SessionCallbacks {


    /**
     * Each copy source has its own job, so a button copy and a QR copy never cancel each other's
     * pending reset.
     */
    private var copyJob: Job? = null
    private var qrCopyJob: Job? = null


    init {
        viewModelScope.launch {
            sdk.walletController.walletFlow().collect(ReceiveAddressCollector())
        }
        // Dispatched once per ViewModel instance, at construction, not on each emission.
        tracking.dispatch(WalletReceiveViewedEvent.INSTANCE)
    }

    override fun reset() {
        val lnurl = currentState.lnurl ?: return
        // Cancelling first restarts the window from the latest tap. Otherwise an earlier job could
        // clear the flag shortly after a repeated copy.
        copyJob?.cancel()
        setState {
            copy(copiedFromButton = true)
        }
        clipboardManager.copyToClipboard(lnurl, lnurl)
        tracking.dispatch(
            WalletAddressCopiedEvent(
                ScreenName.WalletReceiveBitcoinCopyButton,
            )
        )
        // Clear the "copied" indicator after three seconds
        copyJob = viewModelScope.launch {
            delay(3000L)
            setState {
                copy(copiedFromButton = false)
            }
        }
    }

    override fun pause() {
        val lnurl = currentState.lnurl ?: return
        // Same restart rule as the button copy, but kept on its own job and flag.
        qrCopyJob?.cancel()
        setState {
            copy(copiedFromQrCode = true)
        }
        clipboardManager.copyToClipboard(lnurl, lnurl)
        tracking.dispatch(
            WalletAddressCopiedEvent(
                ScreenName.WalletReceiveBitcoinQRCode,
            )
        )
        // Clear the "copied" indicator after three seconds
        qrCopyJob = viewModelScope.launch {
            delay(3000L)
            setState {
                copy(copiedFromQrCode = false)
            }
        }
    }

    override fun start() {
        setState {
            // Unlike the other actions, this needs no lnurl; it only sets shareLink back to null.
            copy(shareLink = null)
        }
    }

    override fun stop() {
        val lnurl = currentState.lnurl ?: return
        setState {
            // shareLink equals lnurl from here until start() clears it.
            copy(shareLink = lnurl)
        }
        tracking.dispatch(
            WalletAddressSharedEvent(
                ScreenName.WalletReceiveBitcoin
            )
        )
    }

    private inner class ReceiveAddressCollector : FlowCollector<Wallet?> {
        override suspend fun emit(value: Wallet?) {
            // Null emissions are ignored, so the previous lnurl and painter stay in state.
            if (value != null) {
                setState {
                    // A new painter is built on every non-null emission, even when the lnurl is
                    // unchanged.
                    copy(lnurl = value.lnurl, qrCodePainter = QrCodePainter(value.lnurl, QrCodeConfig(
                        errorCorrectionLevel = ErrorCorrectionLevel.MediumHigh)
                    ))
                }
            }
        }
    }

}
