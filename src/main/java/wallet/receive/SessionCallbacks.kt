package wallet.receive

import kotlinx.coroutines.flow.StateFlow

/**
 * Lifecycle contract for a receive session. state exposes its state as an observable.
 */
interface SessionCallbacks {
    fun reset()
    val state: StateFlow<WalletReceiveViewState>
    fun pause()
    fun stop()
    fun start()
}
