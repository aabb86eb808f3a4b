/*
 * Renders the wallet screen as a pull-to-refresh lazy list driven by the state flow of a
 * WalletActions, which defaults to a Hilt-provided WalletViewModel. WalletContent collects that
 * state and hands it to populateList, which builds the list items from it. User gestures go back
 * as calls on actions: reset on pull, loadMore near the end of the list, refresh once on entry,
 * and copyLnurl and selectDirection from list items. Navigation is left to the caller through the
 * three callbacks, with a transaction passed by its id.
 */
package wallet

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model2.LoadState
import app.model2.PaymentDirection
import app.model2.WalletTransaction
import app.ui.common.OnBottomReached
import app.ui.theme.Accent

/** The wallet screen body: balance, filter buttons and the transaction list. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletContent(
    navigateToReceive: () -> Unit,
    navigateToSend: () -> Unit,
    navigateToTransaction: (String) -> Unit,
    modifier: Modifier = Modifier,
    actions: WalletActions = hiltViewModel<WalletViewModel>(),
) {
    // Every new state emission recomposes the screen and rebuilds the list from it.
    val state by actions.state.collectAsState()
    // True only when the refreshing flag is set and the load state is Loading, so a next-page load
    // (LoadingNext) never drives the pull indicator. The Lazy is not remembered, so it is
    // evaluated afresh on each recomposition.
    val isLoading by lazy { state.refreshing && state.state == LoadState.Loading }
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isLoading, onRefresh = { actions.reset() })
    val listState = rememberLazyListState()

    // The pullRefresh modifier sits on the outer Box so that the gesture and the overlaid
    // indicator cover the whole list.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            state = listState,
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The item set is derived entirely from the current state, so adding or removing items
            // means changing state, not this call.
            populateList(state, actions, navigateToReceive, navigateToSend, navigateToTransaction)
        }
        // Stays in the layout, hidden while not refreshing
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter).alpha(if (isLoading) 1f else 0f),
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = Accent,
        )
    }

    // loadMore is called only after a load ended in Success or Failure. Reaching the bottom
    // while Loading, LoadingNext or Finished starts nothing.
    listState.OnBottomReached(5) {
        if (state.state == LoadState.Success || state.state == LoadState.Failure) {
            actions.loadMore()
        }
    }

    // Keyed on Unit, so the initial refresh runs once when the screen enters composition and not
    // again on recompositions.
    LaunchedEffect(Unit) { actions.refresh() }
}

/** Adds the balance, the filter header, the date sections and the transaction items to the list. */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateList(
    state: WalletViewState,
    actions: WalletActions,
    navigateToReceive: () -> Unit,
    navigateToSend: () -> Unit,
    navigateToTransaction: (String) -> Unit,
) {
    // The balance row is left out entirely while no wallet has been loaded.
    state.wallet?.let { wallet ->
        item {
            Balance(
                wallet = wallet,
                lnurlCopied = state.lnurlCopied,
                onReceiveClick = navigateToReceive,
                onSendClick = navigateToSend,
                onBalanceClick = { actions.copyLnurl() },
            )
        }
    }
    // The title and filters stay pinned at the top while transactions scroll beneath them, and the
    // opaque background keeps rows from showing through.
    stickyHeader {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            Text(
                text = "Transactions",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Selecting a direction goes back through actions, and the list is rebuilt from the
            // state that results.
            WalletTransactionFilterButtons(
                selected = state.selectedDirectionFilter,
                onFilterClick = { actions.selectDirection(it) },
            )
        }
    }

    // Each month group adds a header item followed by one card per transaction, in the order given
    // by state.items. Entries that are not WalletTransaction are dropped by filterIsInstance.
    state.items.forEach { monthly ->
        item {
            WalletHeaderTransactionsHeader(monthly.date)
        }
        items(monthly.transactions.filterIsInstance<WalletTransaction>()) { transaction ->
            WalletTransactionCard(
                transaction = transaction,
                onClick = { navigateToTransaction(transaction.id) },
            )
        }
    }

    // The empty message appears only once loading is Finished. An empty list while Loading or
    // after Failure shows nothing here.
    if (state.state == LoadState.Finished && state.items.isEmpty()) {
        item {
            Text(
                text =
                    when (state.selectedDirectionFilter) {
                        // A null filter means all directions are shown.
                        null -> "No transactions found"
                        PaymentDirection.Sent -> "No sent transactions found"
                        PaymentDirection.Received -> "No received transactions found"
                    },
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }

    // A spinner is appended after the last item only while the next page loads.
    if (state.state == LoadState.LoadingNext) {
        item { CircularProgressIndicator() }
    }
}
