package wallet

import app.model2.PaymentDirection
import kotlinx.coroutines.flow.StateFlow

/**
 * What the wallet screen asks of its view model.
 */
interface WalletActions {
    val state: StateFlow<WalletViewState>

    fun selectDirection(direction: PaymentDirection?)
    fun refresh()
    fun reset()
    fun loadMore()
    fun copyLnurl()
}
