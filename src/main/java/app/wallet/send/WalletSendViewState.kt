/*
 * Holds the immutable state of a send flow that moves from recipient lookup through amount and
 * message entry to payment, with each navigate flag signalling a move to the next step. Derived
 * properties compute the total, percentage fee, balance check and maximum amount from
 * recipientData and wallet.
 */
package app.wallet.send

import app.display.toSeconds
import app.display.toSecondsDecimal
import app.model2.LoadState
import app.model2.SendTarget
import app.model2.Wallet
import app.model2.WalletTransaction
import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient
import app.ui.common.ViewState
import java.math.BigDecimal

data class WalletSendViewState(
    val wallet: Wallet? = null,
    val recipientSearchTerm: String = "",
    val latestRecipientsState: LoadState = LoadState.Idle,
    val latestRecipients: List<WalletLatestRecipient> = emptyList(),
    val searchRecipientsState: LoadState = LoadState.Idle,
    val searchRecipients: List<WalletSearchRecipient> = emptyList(),
    val loadingRecipientData: Boolean = false,
    val recipientError: String? = null,
    val navigateToAmount: Boolean = false,

    val recipientData: SendTarget? = null,
    val amountPerRecipient: Long = 0,
    val navigateToMessage: Boolean = false,
    val message: String = "",

    val loadingPayment: Boolean = false,
    val transaction: WalletTransaction? = null,
    val paymentError: String? = null,
    val navigateToConfirmation: Boolean = false,
    val isAnonymous: Boolean = false,
) : ViewState {
    /**
     * Without recipient data, or without a recipientsCount, one recipient is assumed; for example,
     * 500 per recipient to 3 recipients gives 1500.
     */
    val totalAmount: Long get() = amountPerRecipient * (recipientData?.recipientsCount ?: 1)
    val totalAmountDecimal: BigDecimal get() = totalAmount.toBigDecimal()

    // The fee rate is given in percent of the total amount.
    val feeAmount: BigDecimal get() = totalAmountDecimal
        .multiply(BigDecimal(recipientData?.opaFeesInPercent ?: 0.0))
        .divide(BigDecimal.valueOf(100))

    /**
     * With no wallet the balance counts as zero, so any positive total exceeds it.
     */
    fun exceedsBalance(): Boolean {
        val balance = wallet?.toSecondsDecimal() ?: BigDecimal.ZERO
        return totalAmountDecimal.compareTo(balance) > 0
    }

    /**
     * Only Lnurl targets are capped by the wallet's toSeconds value; for example, a target of 1000
     * with 600 in the wallet gives 600, and no wallet gives 0.
     */
    val maxAmount: Long get() = when (val it = recipientData) {
        null -> 0L
        is SendTarget.Bulk -> it.toSeconds()
        is SendTarget.Invoice -> it.toSeconds()
        is SendTarget.Lnurl -> it.toSeconds().coerceAtMost(wallet?.toSeconds() ?: 0)
    }

    val recipientDataDisplay: String get() = recipientData?.displayName ?: ""

    /**
     * Only Lnurl targets give a value, taken from the user's avatar.
     */
    val recipientAddress: String? get() = when (val it = recipientData) {
        null, is SendTarget.Bulk, is SendTarget.Invoice -> null
        is SendTarget.Lnurl -> it.user?.avatar
    }

    /**
     * For example, a total of 1500 at a 2 percent fee gives a fee of 30 and 1530 in all.
     */
    val totalWithFee: BigDecimal get() = totalAmountDecimal.add(feeAmount)
}
