/*
 * Holds one wallet transaction with its parties and optional bulk links, and derives direction and
 * success from amountMsat and status.
 */
package app.model2

import kotlinx.datetime.Instant

data class WalletTransaction(
    val id: String,
    val status: RequestStatus?,
    val amountMsat: Long,
    val feeMsat: Long,
    val opaFeeMsat: Long?,
    val routingFeeMsat: Long?,
    val comment: String,
    val time: Instant,
    val read: Boolean,
    val sender: WalletTransactionActor?,
    val recipient: WalletTransactionActor?,
    val bulk: WalletTransactionBulk?,
    val fromBulk: WalletTransactionBulkSender?,
) {
    /**
     * The sign of amountMsat decides direction: 500 gives Received, while 0 or -500 gives Sent.
     */
    val direction: PaymentDirection
        get() = if (amountMsat > 0) PaymentDirection.Received else PaymentDirection.Sent

    /**
     * A null status counts as not successful.
     */
    val isSuccess: Boolean
        get() = status == RequestStatus.Success
}
