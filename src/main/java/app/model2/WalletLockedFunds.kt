/*
 * Holds an amount in millisatoshis that stays locked until untilDate.
 */
package app.model2

import kotlinx.datetime.Instant

data class WalletLockedFunds(
    val amountMsat: Long,
    val untilDate: Instant
)
