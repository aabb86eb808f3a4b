package app.display

import app.model2.SendTarget

/**
 * Returns the balance item's amount divided by 1000.
 */
fun SendTarget.Invoice.toSeconds(): Long = fixedAmountMsat / 1000
/**
 * Same truncating division as the Invoice variant: 999 msat yields 0.
 */
fun SendTarget.Lnurl.toSeconds(): Long = maxSendableMsat / 1000
fun SendTarget.Bulk.toSeconds(): Long = maxSendableMsatPerRecipient / 1000
