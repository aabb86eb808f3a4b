/*
 * Summarises a bulk send; nbSendedError and amountIndividualMsat are private, so outside code
 * cannot read them.
 */
package app.model2

data class WalletTransactionBulk(
    val id: String,
    val type: RecipientType,
    val name: String,
    val nbToSend: Long,
    val nbSendedSuccess: Long,
    private val nbSendedError: Long,
    private val amountIndividualMsat: Long,
    val geoZap: WalletGeoZap?
)
