/*
 * Divides a wallet's balanceMsat by 1000, as a truncated Long or an exact BigDecimal.
 */
package app.display

import app.model2.Wallet
import java.math.BigDecimal

fun Wallet.toSeconds(): Long {
    return balanceMsat / 1000
}

fun Wallet.toSecondsDecimal(): BigDecimal {
    return balanceMsat.toBigDecimal().divide(1000.toBigDecimal())
}
