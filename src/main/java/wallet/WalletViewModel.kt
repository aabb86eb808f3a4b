/*
 * Builds the wallet screen's state from the repository's wallet controller, keeping one
 * transaction list and load state for each direction filter: none, Sent and Received. Collectors
 * started in init store each update in a field and call updateScreen, which copies only the set
 * for the current filter into the view state. Because all three sets stay cached, changing the
 * filter shows data at once. Refresh, reset, loadMore and selectDirection act on the object that
 * selectPager picks. copyLnurl copies the wallet address to the clipboard, logs an event and shows
 * a copied flag for three seconds.
 */
package wallet

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.WalletAddressSharedEvent
import app.billing.ClipboardHelper
import app.feed.SelectionContract
import app.labels.ScreenName
import app.model2.LoadState
import app.model2.MonthlyWalletTransactions
import app.model2.PaymentDirection
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletViewModel(
    private val sdk: ChatRepository,
    private val clipboardManager: ClipboardHelper,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<WalletViewState>(initialState = WalletViewState()), WalletActions {

    /**
     * Cached values for the unfiltered view. nextItems and nextLoadState belong to Sent, and
     * previousItems and previousLoadState belong to Received, as updateScreen maps them.
     */
    private var items: List<MonthlyWalletTransactions> = emptyList()
    private var itemsLoadState: LoadState = LoadState.Idle
    private var nextItems: List<MonthlyWalletTransactions> = emptyList()
    private var previousItems: List<MonthlyWalletTransactions> = emptyList()
    private var nextLoadState: LoadState = LoadState.Idle
    private var previousLoadState: LoadState = LoadState.Idle

    private var job: Job? = null

    override fun selectDirection(direction: PaymentDirection?) {
        reduce { it.copy(selectedDirectionFilter = direction) }
        updateScreen()
        // updateScreen has just copied the newly selected filter's load state, so start() runs
        // only if that source is not already Loading or LoadingNext.
        if (currentState.state != LoadState.Loading && currentState.state != LoadState.LoadingNext) {
            selectPager().start()
        }
    }

    override fun refresh() {
        getWallet().refresh()
        selectPager().start()
    }

    override fun reset() {
        // refreshing stays true until updateScreen sees a state other than Loading.
        reduce { it.copy(refreshing = true) }
        getWallet().refresh()
        selectPager().start()
    }

    override fun loadMore() {
        selectPager().loadNext()
    }

    override fun copyLnurl() {
        val address = currentState.wallet?.lnurl ?: return

        // Cancelling the earlier timer keeps the flag on after a repeat copy. For copies at 0s and
        // 2s, the flag clears at 5s rather than at 3s.
        job?.cancel()

        reduce { it.copy(lnurlCopied = true) }
        clipboardManager.copyToClipboard(label = address, text = address)

        tracking.dispatch(WalletAddressSharedEvent(screen = ScreenName.WalletTab))

        // Clear the "copied" flag again after a short while
        job = viewModelScope.launch {
            delay(3_000)
            reduce { it.copy(lnurlCopied = false) }
        }
    }

    init {
        viewModelScope.launch {
            getWallet().walletFlow().collect { wallet ->
                reduce { it.copy(wallet = wallet) }
            }
        }

        viewModelScope.launch {
            getWallet().e().items.collect {
                items = it.monthlyTransactions
                updateScreen()
            }
        }

        viewModelScope.launch {
            getWallet().e().state.collect { state ->
                itemsLoadState = state
                updateScreen()
            }
        }

        viewModelScope.launch {
            getWallet().c().items.collect {
                nextItems = it.monthlyTransactions
                updateScreen()
            }
        }

        viewModelScope.launch {
            getWallet().c().state.collect { state ->
                nextLoadState = state
                updateScreen()
            }
        }

        viewModelScope.launch {
            getWallet().d().items.collect {
                previousItems = it.monthlyTransactions
                updateScreen()
            }
        }

        viewModelScope.launch {
            getWallet().d().state.collect { state ->
                previousLoadState = state
                updateScreen()
            }
        }

        // At creation only refresh() runs. No start() is called until a filter change, refresh or
        // reset.
        getWallet().refresh()
    }

    private fun getWallet(): SelectionContract =
        sdk.walletController

    /**
     * Returns e() for no filter, c() for Sent and d() for Received. This must match updateScreen's
     * mapping, or actions would hit a source whose data is not shown.
     */
    private fun selectPager() =
        when (currentState.selectedDirectionFilter) {
            null -> getWallet().e()
            PaymentDirection.Sent -> getWallet().c()
            PaymentDirection.Received -> getWallet().d()
        }

    // Shows the list and load state of the pager that matches the selected filter
    private fun updateScreen() {
        when (currentState.selectedDirectionFilter) {
            null -> reduce { it.copy(items = this@WalletViewModel.items, state = itemsLoadState) }
            PaymentDirection.Sent -> reduce { it.copy(items = nextItems, state = nextLoadState) }
            PaymentDirection.Received -> reduce { it.copy(items = previousItems, state = previousLoadState) }
        }

        // Any state except Loading clears refreshing, including LoadingNext.
        if (currentState.state != LoadState.Loading) {
            reduce { it.copy(refreshing = false) }
        }
    }
}
