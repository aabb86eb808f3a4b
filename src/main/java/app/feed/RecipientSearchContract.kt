package app.feed

import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * The recipients a payment can go to: the latest ones, loaded on creation, and the results of
 * the last search.
 */
interface RecipientSearchContract {
    fun latestRecipientsStatus(): StateFlow<LoadState>

    fun latestRecipients(): StateFlow<WalletLatestRecipientList>

    fun searchRecipientsStatus(): StateFlow<LoadState>

    fun searchRecipients(): StateFlow<WalletSearchRecipientList>

    fun search(query: String)

    /** Cancels the running search. */
    fun cancel()

    /** Cancels everything; the contract is not used afterwards. */
    fun close()
}
