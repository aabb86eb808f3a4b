/*
 * Snapshot of rewards totals, balance, referral counts, and the referral, payout and Lightning
 * addresses.
 */
package app.model2

data class RewardsStatus(
    val totalEarned: Long,
    val currentBalance: Long,
    val totalReferred: Long,
    val totalPendingReferrals: Long,
    val referralLink: String,
    val payoutLink: String,
    val lightningAddress: String
)
