/*
 * Copies a remote rewards summary into the domain RewardsStatus field for field, with no
 * conversion or validation. This covers the earned and current balance totals, the referral
 * counts, the referral link, the payout link and the lightning address.
 */
package app.wallet.mapper

import app.model2.RewardsStatus
import com.quanotra.shared.remote.dto.RewardsStatusDto

class RewardsStatusMapper {
    
    fun mapRewardsStatus(remote: RewardsStatusDto): RewardsStatus {
        return RewardsStatus(
            totalEarned = remote.totalEarned,
            currentBalance = remote.currentBalance,
            totalReferred = remote.totalReferred,
            totalPendingReferrals = remote.totalPendingReferrals,
            referralLink = remote.referralLink,
            payoutLink = remote.payoutLink,
            lightningAddress = remote.lightningAddress
        )
    }
}
