package app.playback

import kotlinx.coroutines.flow.StateFlow

/**
 * What the generate-invoice screen asks of its view model.
 */
interface PlaybackListener {
    fun onPause()
    fun onStop()
    val state: StateFlow<GenerateInvoiceState>
    fun seekTo(index: Long)
}
