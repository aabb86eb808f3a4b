/*
 * Holds two separate pairs of StateFlows, status and results, one pair for the latest recipients
 * and one for search. RecipientsFetcher fills both pairs on a Default-dispatcher scope. Each
 * search cancels the one still running, so only the last query can publish results. close cancels
 * the whole scope, which stops both loads.
 */
package app.feed

import app.model2.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The latest recipients load once, when this is created. A blank query clears the results
 * without calling the server.
 */
class RecipientsControllerImpl(private val fetcher: RecipientsFetcher) : RecipientSearchContract {
    private val scope = CoroutineScope(Dispatchers.Default)
    private var searchJob: Job? = null

    private val latestState = MutableStateFlow(LoadState.Idle)
    private val latest = MutableStateFlow(WalletLatestRecipientList())
    private val searchState = MutableStateFlow(LoadState.Idle)
    private val results = MutableStateFlow(WalletSearchRecipientList())

    /**
     * Runs once, at construction; nothing in this class starts the latest-recipients load again.
     */
    init {
        scope.launch {
            latestState.value = LoadState.Loading
            try {
                latest.value = WalletLatestRecipientList(fetcher.loadLatest())
                latestState.value = LoadState.Success
            } catch (e: Exception) {
                // Rethrowing cancellation keeps close from being reported as a Failure.
                if (e is CancellationException) throw e
                latestState.value = LoadState.Failure
            }
        }
    }

    override fun latestRecipientsStatus(): StateFlow<LoadState> = latestState

    override fun latestRecipients(): StateFlow<WalletLatestRecipientList> = latest

    override fun searchRecipientsStatus(): StateFlow<LoadState> = searchState

    override fun searchRecipients(): StateFlow<WalletSearchRecipientList> = results

    override fun search(query: String) {
        // Cancelling first also turns a Loading status back to Idle before the new query starts.
        cancel()
        if (query.isBlank()) {
            results.value = WalletSearchRecipientList()
            searchState.value = LoadState.Idle
            return
        }
        searchJob = scope.launch {
            searchState.value = LoadState.Loading
            try {
                // A failed search leaves the previous results in place and only sets Failure.
                results.value = WalletSearchRecipientList(fetcher.search(query))
                searchState.value = LoadState.Success
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                searchState.value = LoadState.Failure
            }
        }
    }

    override fun cancel() {
        searchJob?.cancel()
        // compareAndSet changes only Loading. A Success or Failure that has already arrived stays,
        // e.g. cancel after results came in keeps Success.
        searchState.compareAndSet(LoadState.Loading, LoadState.Idle)
    }

    override fun close() {
        // The scope is not recreated, so any launch after this is cancelled at once.
        scope.cancel()
    }
}
