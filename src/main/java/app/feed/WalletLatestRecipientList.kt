/*
 * Wraps latest wallet recipients with a random id, so equal lists seldom compare equal.
 */
package app.feed

import app.model2.WalletLatestRecipient
import kotlin.random.Random

data class WalletLatestRecipientList(
    val data: List<WalletLatestRecipient> = emptyList(),
    val id: Long = Random.nextLong()
)
