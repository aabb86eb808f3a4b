/*
 * Defines the contract between the send flow's screens and their view model. Screens read one
 * state flow and report each user event through a callback. FakeSendRecipientCallbacks fills it
 * for previews.
 */
package app.wallet.send

import app.labels.ContactSource
import app.model2.Recipient
import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient
import kotlinx.coroutines.flow.StateFlow

/**
 * What the screens of the send flow ask of their shared view model; previews use a stand-in.
 */
interface SendRecipientCallbacks {
    /**
     * The one state that every screen of the flow reads. In FakeSendRecipientCallbacks it is a
     * fixed default.
     */
    val state: StateFlow<WalletSendViewState>

    fun onSearchClosed()
    fun onBackPressed()
    fun onShareClick()
    fun search(searchTerm: String)
    fun onResultsShown()
    fun onScanRetry()
    /**
     * A scanned recipient comes with its ContactSource.
     */
    fun recordScan(recipientScanData: Recipient, recipientType: ContactSource)
    fun onRecipientCleared()
    fun onSearchRecipientChosen(recipient: WalletSearchRecipient)
    fun onRecipientChosen(recipient: WalletLatestRecipient)
    fun onAnonymousToggled(isAnonymous: Boolean)
    fun onAmountChanged(amount: Long)
    fun onMessageChanged(message: String)
    fun onAmountReset()
    fun onTransactionCancel()
    fun onTransactionStart()
}
