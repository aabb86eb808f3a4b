/*
 * Drives a wallet send flow. It turns a recipient (scan data passed in, typed text, a search
 * result or a recent contact) into a SendTarget through repository.scan, collects the amount and
 * message, then sends the payment and polls the resulting transaction. All screen state lives in
 * one WalletSendViewState that changes only through reduce. Navigation flags in that state tell
 * the UI where to go, and UI callbacks clear them again. The init block subscribes to the wallet
 * flow and the data source's recipient flows, and resolves any initial scan data straight away.
 */
package app.wallet.send

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.WalletSendConfirmedEvent
import app.analytics2.WalletSendSelectedAmountEvent
import app.analytics2.WalletSendSelectedRecipient
import app.analytics2.WalletSendSuccessEvent
import app.analytics2.WalletSendViewedEvent
import app.display.subtitle
import app.display.toSeconds
import app.feed.RecipientSearchContract
import app.feed.TransactionController
import app.labels.ContactSource
import app.model2.LoadState
import app.model2.NetworkError
import app.model2.Recipient
import app.model2.SendTarget
import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient
import app.model2.WalletTransaction
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * initialScanData is optional; when it is non-null, init resolves it as a Zap recipient before any
 * user input.
 */
class ScanSearchViewModel(
    initialScanData: Recipient?,
    private val repository: ChatRepository,
    private val tracker: TrackerDispatcher,
) : ReducerViewModel<WalletSendViewState>(initialState = WalletSendViewState()), SendRecipientCallbacks {

    /**
     * The factory takes only the optional scan data that seeds the first recordScan.
     */
    interface ViewModelFactory {
        fun create(scanData: Recipient?): ScanSearchViewModel
    }

    private val scanData = initialScanData
    /**
     * Created once for each view model and closed in onCleared; the latest-recipient and search
     * results come back through its flows, which init collects.
     */
    private val dataSource: RecipientSearchContract = repository.createRecipientsController()
    /**
     * Holds the pending debounced search so that the next keystroke can cancel it before it runs.
     */
    private var searchJob: Job? = null
    /**
     * The controller of the last opened transaction; onTransactionCancel and onCleared stop its
     * polling.
     */
    private var activeTransaction: TransactionController? = null

    /**
     * Starts polling and mirrors every transaction state the controller emits into the view state,
     * for as long as viewModelScope lives.
     */
    private fun openTransaction(transaction: WalletTransaction) {
            val controller = repository.createTransactionController(transaction)
            controller.startPolling()
            activeTransaction = controller
            viewModelScope.launch {
                controller.getTransactionState().collect { updated ->
                    reduce { it.copy(transaction = updated) }
                }
            }
        }

    /**
     * Closing the search drops any recipient lookup error.
     */
    override fun onSearchClosed() {
        reduce { it.copy(recipientError = null) }
    }

    /**
     * Going back drops any payment error.
     */
    override fun onBackPressed() {
        reduce { it.copy(paymentError = null) }
    }

    /**
     * Reports the current total amount and then sets navigateToMessage so the UI moves to the
     * message step.
     */
    override fun onShareClick() {
        tracker.dispatch(WalletSendSelectedAmountEvent(currentState.totalAmount.toInt()))
        reduce { it.copy(navigateToMessage = true) }
    }

    /**
     * The search status is reset to Idle before the debounce, so results for the old term are not
     * shown as loading or loaded for the new one.
     */
    override fun search(searchTerm: String) {
        reduce {
            it.copy(
                recipientSearchTerm = searchTerm,
                searchRecipientsState = LoadState.Idle,
            )
        }
        // A term of 150 or more characters is also resolved directly as a Manual recipient. For
        // example, pasting a 200-character payment string runs recordScan and still schedules the
        // normal search.
        if (searchTerm.length >= 150) {
            recordScan(
                recipientScanData = Recipient.SingleRecipient(searchTerm),
                recipientType = ContactSource.Manual,
            )
        }
        scheduleSearch(searchTerm)
    }

    /**
     * Clears navigateToAmount so that the navigation it triggered is not repeated.
     */
    override fun onResultsShown() {
        reduce { it.copy(navigateToAmount = false) }
    }

    /**
     * Clears navigateToConfirmation so that the navigation it triggered is not repeated.
     */
    override fun onScanRetry() {
        reduce { it.copy(navigateToConfirmation = false) }
    }

    /**
     * Returns without doing anything while another recipient lookup has loadingRecipientData set.
     * A single recipient's text goes into the search field, while a bulk recipient leaves the
     * field empty.
     */
    override fun recordScan(recipientScanData: Recipient, recipientType: ContactSource) {
            if (currentState.loadingRecipientData) return
            viewModelScope.launch {
                val term = when (recipientScanData) {
                    is Recipient.SingleRecipient -> recipientScanData.recipient
                    is Recipient.BulkRecipient -> ""
                }
                reduce {
                    it.copy(
                        recipientSearchTerm = term,
                        loadingRecipientData = true,
                    )
                }
                try {
                    val target = repository.scan(recipientScanData)
                    // An Invoice target fixes its own amount, so amountPerRecipient is taken from
                    // target.toSeconds() and the flow skips to the message step. Any other target
                    // resets the amount to 0 and opens amount entry.
                    reduce {
                        it.copy(
                            recipientData = target,
                            amountPerRecipient = if (target is SendTarget.Invoice) target.toSeconds() else 0,
                            navigateToAmount = target !is SendTarget.Invoice,
                            message = "",
                            navigateToMessage = target is SendTarget.Invoice,
                        )
                    }
                    tracker.dispatch(WalletSendSelectedRecipient(recipientType))
                } catch (e: Exception) {
                    // Only failures whose cause is a NetworkError with a non-blank message are
                    // shown. Any other exception changes nothing except the loading flag cleared
                    // in finally.
                    val message = (e.cause as? NetworkError)?.errorMessage
                    if (!message.isNullOrBlank()) {
                        reduce { it.copy(recipientError = message) }
                    }
                } finally {
                    // Runs after success, failure or coroutine cancellation, so the guard at the
                    // top never stays set.
                    reduce { it.copy(loadingRecipientData = false) }
                }
            }
        }

    override fun onRecipientCleared() {
        reduce { it.copy(navigateToMessage = false) }
    }

    override fun onSearchRecipientChosen(recipient: WalletSearchRecipient) {
            // Results that cannot be turned into a Recipient are ignored.
            val picked = recipient.toRecipient() ?: return
            if (currentState.loadingRecipientData) return
            viewModelScope.launch {
                reduce { it.copy(loadingRecipientData = true) }
                try {
                    // The chosen result's subtitle replaces the typed term and the result list is
                    // cleared. Whatever the target type, the flow always goes to amount entry with
                    // an amount of 0.
                    reduce {
                        it.copy(
                            recipientSearchTerm = recipient.subtitle().orEmpty(),
                            searchRecipients = emptyList(),
                            searchRecipientsState = LoadState.Idle,
                        )
                    }
                    val target = repository.scan(picked)
                    reduce {
                        it.copy(
                            recipientData = target,
                            amountPerRecipient = 0,
                            navigateToAmount = true,
                            message = "",
                        )
                    }
                    tracker.dispatch(WalletSendSelectedRecipient(ContactSource.Search))
                } catch (e: Exception) {
                    val message = (e.cause as? NetworkError)?.errorMessage
                    if (!message.isNullOrBlank()) {
                        reduce { it.copy(recipientError = message) }
                    }
                } finally {
                    reduce { it.copy(loadingRecipientData = false) }
                }
            }
        }

    override fun onRecipientChosen(recipient: WalletLatestRecipient) {
            if (currentState.loadingRecipientData) return
            viewModelScope.launch {
                reduce { it.copy(loadingRecipientData = true) }
                try {
                    // The field shows the internal user's lnurl when there is one, and otherwise
                    // the contact's own lnurl. The lookup itself uses paymentTarget.
                    val term = recipient.internalUser?.lnurl ?: recipient.lnurl
                    reduce {
                        it.copy(
                            recipientSearchTerm = term,
                            searchRecipients = emptyList(),
                            searchRecipientsState = LoadState.Idle,
                        )
                    }
                    val target = repository.scan(recipient.paymentTarget)
                    reduce {
                        it.copy(
                            recipientData = target,
                            amountPerRecipient = 0,
                            navigateToAmount = true,
                            message = "",
                        )
                    }
                    tracker.dispatch(WalletSendSelectedRecipient(ContactSource.Recent))
                } catch (e: Exception) {
                    val message = (e.cause as? NetworkError)?.errorMessage
                    if (!message.isNullOrBlank()) {
                        reduce { it.copy(recipientError = message) }
                    }
                } finally {
                    reduce { it.copy(loadingRecipientData = false) }
                }
            }
        }

    override fun onAnonymousToggled(isAnonymous: Boolean) {
        reduce { it.copy(isAnonymous = isAnonymous) }
    }

    override fun onAmountChanged(amount: Long) {
        reduce { it.copy(amountPerRecipient = amount) }
    }

    override fun onMessageChanged(message: String) {
        // The message is kept only once a recipient is resolved, and it is cut to commentAllowed
        // characters. With commentAllowed 10, "hello world!" becomes "hello worl". If there is no
        // recipientData or commentAllowed is null, the edit is dropped.
        val maxLength = currentState.recipientData?.commentAllowed ?: return
        reduce { it.copy(message = message.take(maxLength.toInt())) }
    }

    override fun onAmountReset() {
            // Resetting sets the amount to the state's maxAmount, not to zero.
            onAmountChanged(currentState.maxAmount)
        }

    override fun onTransactionCancel() {
        // Only polling stops; the transaction already held in state is kept.
        activeTransaction?.stopPolling()
    }

    override fun onTransactionStart() {
            // A second start is ignored while loadingPayment is set. Without resolved
            // recipientData the coroutine ends before the loading flag is touched.
            if (currentState.loadingPayment) return
            viewModelScope.launch {
                val target = currentState.recipientData ?: return@launch
                try {
                    reduce { it.copy(loadingPayment = true) }
                    // The event records only whether a non-blank message is attached.
                    tracker.dispatch(WalletSendConfirmedEvent(!currentState.message.isNullOrBlank()))
                    // Bulk targets go through sendPayment with their type, while Invoice and Lnurl
                    // targets both use payInvoice with the target's userName. Amount, message and
                    // anonymity are read from the current state at send time.
                    val transaction: WalletTransaction = when (target) {
                        is SendTarget.Bulk -> repository.sendPayment(
                            target.identifier,
                            target.type,
                            currentState.amountPerRecipient,
                            currentState.message,
                            currentState.isAnonymous,
                        )
                        is SendTarget.Invoice -> repository.payInvoice(
                            target.identifier,
                            currentState.amountPerRecipient,
                            target.userName(),
                            currentState.message,
                            currentState.isAnonymous,
                        )
                        is SendTarget.Lnurl -> repository.payInvoice(
                            target.identifier,
                            currentState.amountPerRecipient,
                            target.userName(),
                            currentState.message,
                            currentState.isAnonymous,
                        )
                    }
                    // Polling starts before the confirmation flag is set. Setting transaction
                    // directly gives the confirmation screen a value before the first polled
                    // update arrives.
                    openTransaction(transaction)
                    tracker.dispatch(WalletSendSuccessEvent.INSTANCE)
                    reduce {
                        it.copy(
                            transaction = transaction,
                            navigateToConfirmation = true,
                        )
                    }
                } catch (e: Exception) {
                    // Payment failures go to paymentError, separate from recipientError, so
                    // onBackPressed clears only these.
                    val message = (e.cause as? NetworkError)?.errorMessage
                    if (!message.isNullOrBlank()) {
                        reduce { it.copy(paymentError = message) }
                    }
                } finally {
                    reduce { it.copy(loadingPayment = false) }
                }
            }
        }

    /**
     * Debounces searching by cancelling both the data source's running search and the pending job,
     * then waiting 500 ms. If "ab" and then "abc" are typed within 500 ms, only "abc" is searched,
     * trimmed of surrounding spaces.
     */
    private fun scheduleSearch(searchTerm: String) {
        dataSource.cancel()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(500)
            dataSource.search(searchTerm.trim())
        }
    }

    /**
     * Releases the recipient data source and stops polling of the last transaction when the view
     * model is destroyed.
     */
    override fun onCleared() {
        dataSource.close()
        activeTransaction?.stopPolling()
    }

    /**
     * The viewed event is sent once for each view model instance. Each of the five collectors runs
     * in its own coroutine in viewModelScope, so none of them blocks the others.
     */
    init {
        tracker.dispatch(WalletSendViewedEvent.INSTANCE)
        viewModelScope.launch {
            repository.walletController.walletFlow().collect { wallet ->
                reduce { it.copy(wallet = wallet) }
            }
        }
        viewModelScope.launch {
            dataSource.latestRecipientsStatus().collect { status ->
                reduce { it.copy(latestRecipientsState = status) }
            }
        }
        viewModelScope.launch {
            // Only the data payload of each emission is kept; the separate status flow carries the
            // load state.
            dataSource.latestRecipients().collect { recipients ->
                reduce { it.copy(latestRecipients = recipients.data) }
            }
        }
        viewModelScope.launch {
            dataSource.searchRecipientsStatus().collect { status ->
                reduce { it.copy(searchRecipientsState = status) }
            }
        }
        viewModelScope.launch {
            dataSource.searchRecipients().collect { recipients ->
                reduce { it.copy(searchRecipients = recipients.data) }
            }
        }
        // Scan data handed in at creation is resolved immediately and tracked as a Zap recipient,
        // so the screen can open straight onto the amount or message step.
        if (scanData != null) {
            recordScan(
                recipientScanData = scanData,
                recipientType = ContactSource.Zap
            )
        }
    }
}
