/*
 * Loads one wallet transaction into reducer state on creation and again on retry. It marks the
 * transaction read if it is unread and dispatches a viewed event. A transaction that is not yet
 * successful gets a polling controller, whose emitted values replace the stored transaction. Only
 * one load and one controller run at a time: each new load cancels the previous job, and each new
 * controller stops the previous one's polling.
 */
package app.wallet.details

import app.analytics.TrackerDispatcher
import app.analytics2.WalletTransactionViewedEvent
import app.feed.TransactionController
import app.model2.WalletTransaction
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ViewModel for the Wallet Transaction Details
 */
class WalletTransactionDetailsViewModel(
    private val transactionId: String,
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<WalletTransactionDetailsState>(WalletTransactionDetailsState()),
    WalletTransactionDetailsActions {
    interface Factory {
        fun create(transactionId: String): WalletTransactionDetailsViewModel
    }

    /**
     * Current polling controller; replaced after stopping the old one on each unsuccessful load,
     * and stopped when the ViewModel is cleared.
     */
    private var updateJob: TransactionController? = null
    private var loadJob: Job? = null

    init {
        loadTransaction()
    }

    private inner class TransactionStreamCollector : FlowCollector<WalletTransaction> {
        override suspend fun emit(value: WalletTransaction) {
            setState {
                copy(
                    transaction = value,
                )
            }
        }
    }

    private fun handleTransaction(transaction: WalletTransaction) {
        // Polling starts only when the loaded transaction is not yet successful.
        if (!transaction.isSuccess) {
            updateJob?.stopPolling()
            val ctrl = sdk.createTransactionController(transaction)
            ctrl.startPolling()
            updateJob = ctrl
            viewModelScope.launch {
                ctrl.getTransactionState().collect(TransactionStreamCollector())
            }
        }
    }

    override fun retry() {
        loadTransaction()
    }

    fun loadTransaction() {
        loadJob?.cancel() // Cancel any running load
        loadJob = viewModelScope.launch {
            setState { copy(isLoading = true) }
            try {
                val transaction = sdk.getTransaction(transactionId)

                setState { copy(error = null, transaction = transaction) }
                handleTransaction(transaction)
                if (!transaction.read) {
                    sdk.markTransactionAsRead(transactionId)
                }
                // Tracking event
                tracking.dispatch(WalletTransactionViewedEvent.INSTANCE)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer load or by the scope is not turned into
                // an error message.
                throw e
            } catch (e: Exception) {
                // Keeps any previously loaded transaction and changes only the error text, which
                // is null if the exception had no message.
                setState { copy(error = e.message) }
            } finally {
                // Runs after success and failure alike, so isLoading ends false; a cancelled load leaves it to the newer one.
                if (isActive) setState { copy(isLoading = false) }
            }
        }
    }

    public override fun onCleared() {
        updateJob?.stopPolling()
    }
}
