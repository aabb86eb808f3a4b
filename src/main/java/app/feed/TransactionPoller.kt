/*
 * Polls a wallet transaction once a second until the published state reports success, replacing
 * the state with each fetched copy. At most one loop runs at a time, because startPolling cancels
 * the previous job before launching and stopPolling cancels it.
 */
package app.feed

import app.model2.WalletTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TransactionPoller(
    private val sdk: TransactionSdk,
    initialTransactionState: WalletTransaction
) : TransactionController {

    private val transactionState = MutableStateFlow(initialTransactionState)
    override fun getTransactionState(): StateFlow<WalletTransaction> = transactionState

    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null

    override fun startPolling() {
        job?.cancel()

        job = scope.launch {
            // The condition reads the latest fetched value, so the loop stops right after a
            // successful result. Each pass waits before fetching.
            while (!transactionState.value.isSuccess) {
                delay(1000L)

                try {
                    val updated = sdk.fetchTransaction(
                        id = transactionState.value.id
                    )
                    transactionState.value = updated
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun stopPolling() {
        job?.cancel()
    }
}
