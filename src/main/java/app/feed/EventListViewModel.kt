/*
 * Loads wallet transactions page by page from the fetcher, groups them by calendar month, and
 * publishes the grouped list and a load state as state flows. start and loadNext each cancel the
 * running job before launching loadPage on a Default-dispatcher scope. loadPage sets Loading or
 * LoadingNext, fetches a page, then replaces the list for page 1 or merges it for later pages, and
 * records the page number. reset clears the list and state, and updateTransaction marks one
 * transaction read in place.
 */
package app.feed

import app.format.toInstant
import app.format.toLocalDate
import app.model2.LoadState
import app.model2.MonthlyWalletTransactions
import app.model2.PaymentDirection
import java.util.concurrent.CancellationException
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EventListViewModel(private val sdk: TransactionsFetcher, val direction: PaymentDirection?) : PagedListLoader {

    /**
     * Written only inside this class; callers read it through state.
     */
    private val _state = MutableStateFlow<LoadState>(LoadState.Idle)
    override val items = MutableStateFlow(TransactionList())
    override val state: StateFlow<LoadState> = _state

    /**
     * Last page loaded successfully. loadNext asks for page + 1, and reset sets this to 0 so that
     * the next loadNext asks for page 1.
     */
    private var page = 1
    /**
     * A page shorter than this marks the end of the list.
     */
    private val pageSize = 21

    /**
     * Only one load runs at a time, because each launch cancels the previous job first.
     */
    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun start() {
        cancelJob()
        job = scope.launch {
            loadPage(1)
        }
    }

    override fun loadNext() {
        // Ignores the call while a load is running or after the last page; Idle, Success and
        // Failure let it proceed.
        if (state.value == LoadState.LoadingNext) return
        if (state.value == LoadState.Loading) return
        if (state.value == LoadState.Finished) return
        cancelJob()
        job = scope.launch {
            loadPage(page + 1)
        }
    }

    override fun cancelJob() {
        job?.cancel()
    }

    override fun reset() {
        cancelJob()
        page = 0
        items.value = TransactionList(emptyList())
        _state.value = LoadState.Idle
    }

    private suspend fun loadPage(pageToLoad: Int) {
        try {
            // Kept so that a skipped page 1 refresh can restore the state it overwrote.
            val currentState = state.value
            _state.value = if (pageToLoad == 1) {
                LoadState.Loading
            } else {
                LoadState.LoadingNext
            }

            // When the user is not logged in, the thrown exception lands in the catch block and
            // ends as Failure.
            if (!sdk.checkLoggedIn()) {
                throw Exception("Not logged in")
            }

            // These are cancellation points around the fetch, so a job cancelled by a newer start
            // or loadNext stops before it touches items or page.
            yield()
            val transactions = sdk.loadTransactions(pageToLoad, pageSize, direction)
            yield()

            // Group transactions by month
            val groupedByMonth = transactions.groupBy { transaction ->
                val date = transaction.time.toLocalDate()
                LocalDate(date.year, date.month, 1)
            }

            var monthlyWalletTransactions = groupedByMonth.map { (date, transactions) ->
                MonthlyWalletTransactions(
                    date = date.toInstant(),
                    transactions = transactions
                )
            }

            // On page 1, skip the update if every transaction of the new first month is already shown unchanged
            if (pageToLoad == 1 && this.items.value.monthlyTransactions.isNotEmpty()) {
                val newFirstMonth = monthlyWalletTransactions.firstOrNull()
                if (newFirstMonth != null) {
                    val existingFirstMonth = this.items.value.monthlyTransactions.firstOrNull()

                    // True only if every new transaction matches one in the current first month by
                    // id, status and amount; a single new or changed transaction forces the
                    // update.
                    val shouldSkipUpdate = newFirstMonth.transactions.all { newTx ->
                        existingFirstMonth?.transactions?.any { existingTx ->
                            existingTx.id == newTx.id &&
                            existingTx.status == newTx.status &&
                            existingTx.amountMsat == newTx.amountMsat
                        } == true
                    }

                    // Returns with items and page unchanged.
                    if (shouldSkipUpdate) {
                        _state.value = currentState
                        return
                    }
                }
            }

            // For example, 15 transactions returned with a page size of 21 gives Finished, which
            // blocks further loadNext calls.
            _state.value = if(transactions.size < pageSize) {
                LoadState.Finished
            } else {
                LoadState.Success
            }

            // Merge with existing items if loading next page
                val updatedMonthlyWalletTransactions = if (pageToLoad == 1) {
                    monthlyWalletTransactions
                } else if (monthlyWalletTransactions.isNotEmpty()) {
                    val existingMonths = this.items.value.monthlyTransactions.toMutableList()
                    val lastMonth = existingMonths.lastOrNull()
                    val firstMonth = monthlyWalletTransactions.first()

                    // Check if we need to merge transactions for the same month
                    if (lastMonth != null && firstMonth.date == lastMonth.date) {
                        val mergedTransactions = lastMonth.copy(
                            transactions = lastMonth.transactions + monthlyWalletTransactions.first().transactions.filter { newTx ->
                                lastMonth.transactions.map { it.id }.none { it == newTx.id }
                            }
                        )
                        existingMonths[existingMonths.lastIndex] = mergedTransactions
                        existingMonths.addAll(monthlyWalletTransactions.drop(1))
                    } else {
                        existingMonths.addAll(monthlyWalletTransactions)
                    }
                    existingMonths
                } else {
                    this.items.value.monthlyTransactions
                }

            // Recorded only after a successful fetch, so the next loadNext asks for a failed page
            // again.
            page = pageToLoad

            yield()
            this.items.value = TransactionList(monthlyTransactions = updatedMonthlyWalletTransactions)
        } catch (e: Exception) {
            e.printStackTrace()
            // A cancelled job leaves the state to the load that replaced it.
            if (e !is CancellationException) {
                _state.value = LoadState.Failure
            }
        }
    }

    override fun updateTransaction(transactionId: String) {
        val updatedMonthlyTransactions = this.items.value.monthlyTransactions.toMutableList()
        var hasUpdate = false

        // Marks the matching transaction read in every month it appears in; the list is published
        // only if some id matched, so an unknown id causes no emission.
        val mappedMonthlyTransactions = updatedMonthlyTransactions.map { monthlyTx ->
            val updatedTransactions = monthlyTx.transactions.toMutableList()
            val index = updatedTransactions.indexOfFirst { it.id == transactionId }
            if (index.takeIf { it != -1 } != null) {
                updatedTransactions[index] = updatedTransactions[index].copy(read = true)
                hasUpdate = true
            }
            monthlyTx.copy(transactions = updatedTransactions)
        }

        if (hasUpdate) {
            this.items.value = this.items.value.copy(monthlyTransactions = mappedMonthlyTransactions)
        }
    }
}
