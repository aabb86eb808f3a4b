/*
 * One set of recipient search results from a wallet search.
 */
package app.feed

import app.model2.WalletSearchRecipient
import kotlin.random.Random

/**
 * The random default id keeps equal results unequal, so StateFlow emits each.
 */
data class WalletSearchRecipientList(
    val data: List<WalletSearchRecipient> = emptyList(),
    val id: Long = Random.nextLong()
)
