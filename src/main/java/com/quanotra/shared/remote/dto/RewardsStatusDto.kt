/*
 * Serializable rewards status holding totals, current balance, referral counts, and the referral
 * link, payout link and Lightning address as strings.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RewardsStatusDto(
    val totalEarned: Long,
    val currentBalance: Long,
    val totalReferred: Long,
    val totalPendingReferrals: Long,
    val referralLink: String,
    val payoutLink: String,
    val lightningAddress: String,
)
