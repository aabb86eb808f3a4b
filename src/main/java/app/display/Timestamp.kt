/*
 * Divides the locked funds' amountMsat by 1000, truncating toward zero.
 */
package app.display

import app.model2.WalletLockedFunds

fun WalletLockedFunds.toSeconds(): Long {
    return amountMsat / 1000
}
