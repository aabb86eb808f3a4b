package app.feed

import app.model2.MonthlyWalletTransactions
import kotlin.random.Random

/**
 * The random default id makes two lists with equal months unequal, so StateFlow emits each load.
 */
data class TransactionList(
    val monthlyTransactions: List<MonthlyWalletTransactions> = emptyList(),
    val id: Long = Random.nextLong(),
)
