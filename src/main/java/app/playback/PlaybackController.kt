package app.playback

import kotlinx.coroutines.flow.StateFlow

/**
 * What the invoice detail screen asks of its view model.
 */
interface PlaybackController {
    fun onPrepared()
    val state: StateFlow<WalletReceiveInvoiceDetailViewState>
    fun onReady()
    fun onEnded()
    fun onError()
}
