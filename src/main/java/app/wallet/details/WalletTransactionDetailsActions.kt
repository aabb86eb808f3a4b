package app.wallet.details

import kotlinx.coroutines.flow.StateFlow

/**
 * What the transaction details screen asks of its view model.
 */
interface WalletTransactionDetailsActions {
    val state: StateFlow<WalletTransactionDetailsState>

    fun retry()

    /**
     * Stops the live updates of a pending transaction; the screen calls it when it leaves.
     */
    fun onCleared()
}
