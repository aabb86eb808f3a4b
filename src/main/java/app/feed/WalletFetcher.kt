package app.feed

import app.model2.PaymentDirection
import app.model2.Wallet

interface WalletFetcher {
    suspend fun checkLoggedIn(): Boolean

    suspend fun loadWallet(): Wallet

    /** A null direction lists sent and received transactions together. */
    fun createTransactionsController(direction: PaymentDirection?): PagedListLoader
}
