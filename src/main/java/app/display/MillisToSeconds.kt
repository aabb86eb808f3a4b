package app.display

import app.model2.BalanceItem

/**
 * Returns the balance item's amount divided by 1000.
 */
fun BalanceItem.Invoice.toSeconds(): Long = fixedAmountMsat / 1000
/**
 * Same truncating division as the Invoice variant: 999 msat yields 0.
 */
fun BalanceItem.Lnurl.toSeconds(): Long = maxSendableMsat / 1000
fun BalanceItem.Bulk.toSeconds(): Long = maxSendableMsatPerRecipient / 1000
