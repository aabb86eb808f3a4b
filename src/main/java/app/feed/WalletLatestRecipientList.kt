package app.feed

import app.model2.Pleb
import kotlin.random.Random

/**
 * A fresh random id makes each instance unequal, so StateFlow emits even for equal data.
 */
data class WalletLatestRecipientList(
    val data: List<Pleb> = emptyList(),
    val id: Long = Random.nextLong()
)
