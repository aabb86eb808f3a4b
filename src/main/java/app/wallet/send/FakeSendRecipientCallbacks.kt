/*
 * Implements SendRecipientCallbacks with a state that never changes and callbacks that ignore
 * their arguments. A preview renders the default WalletSendViewState, and interacting with it
 * changes nothing.
 */
package app.wallet.send

import app.labels.ContactSource
import app.model2.Recipient
import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for previews of the send screens: it shows the default state and every action does
 * nothing.
 */
class FakeSendRecipientCallbacks : SendRecipientCallbacks {
    /**
     * The MutableStateFlow is exposed only as StateFlow and nothing writes to it, so its value
     * stays the default.
     */
    override val state: StateFlow<WalletSendViewState> = MutableStateFlow(WalletSendViewState())

    /**
     * Each override below returns Unit at once.
     */
    override fun onSearchClosed() = Unit
    override fun onBackPressed() = Unit
    override fun onShareClick() = Unit
    override fun search(searchTerm: String) = Unit
    override fun onResultsShown() = Unit
    override fun onScanRetry() = Unit
    override fun recordScan(recipientScanData: Recipient, recipientType: ContactSource) = Unit
    override fun onRecipientCleared() = Unit
    override fun onSearchRecipientChosen(recipient: WalletSearchRecipient) = Unit
    override fun onRecipientChosen(recipient: WalletLatestRecipient) = Unit
    override fun onAnonymousToggled(isAnonymous: Boolean) = Unit
    override fun onAmountChanged(amount: Long) = Unit
    override fun onMessageChanged(message: String) = Unit
    override fun onAmountReset() = Unit
    override fun onTransactionCancel() = Unit
    override fun onTransactionStart() = Unit
}
