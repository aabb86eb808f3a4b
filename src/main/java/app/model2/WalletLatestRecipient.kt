/*
 * Records a recent payment recipient and the time it was paid, and derives the target for a new
 * payment.
 */
package app.model2

import kotlinx.datetime.Instant

data class WalletLatestRecipient(
    val type: String,
    val lnurl: String,
    val internalUser: WalletUser?,
    val latestPaymentTime: Instant
) {
    /**
     * Recomputed on each read: uses the internal user's slug when internalUser is present,
     * otherwise falls back to lnurl.
     */
    val paymentTarget: Recipient
        get() {
            return if (internalUser != null) {
                Recipient.SingleRecipient(internalUser.slug)
            } else {
                Recipient.SingleRecipient(lnurl)
            }
        }
}
