/*
 * Holds a wallet balance in millisatoshis together with its LNURL string.
 */
package app.model2

data class Wallet(
    val balanceMsat: Long,
    val lnurl: String
)
