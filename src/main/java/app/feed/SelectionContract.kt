package app.feed

import app.model2.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The current user's wallet: its balance and address, and its transactions in three lists, all
 * (e), sent (c) and received (d).
 */
interface SelectionContract {
    /** Null until the wallet has loaded, and again after clear. */
    fun walletFlow(): StateFlow<Wallet?>

    /** The number of unread transactions among those loaded in the list of all transactions. */
    fun walletCount(): Flow<Int>

    /** Reloads the wallet. */
    fun refresh()

    /** Reloads the wallet and the first page of every transaction list. */
    fun flush()

    /** Forgets the wallet, e.g. on logout. */
    fun clear()

    /** All transactions. */
    fun e(): PagedListLoader

    /** Sent transactions. */
    fun c(): PagedListLoader

    /** Received transactions. */
    fun d(): PagedListLoader
}
