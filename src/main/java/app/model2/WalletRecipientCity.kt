/*
 * Describes a city recipient with its display texts and optional geo-zap details.
 */
package app.model2

data class WalletRecipientCity(
    val id: String,
    val name: String,
    val mainText: String,
    val secondaryText: String,
    val geoZap: WalletGeoZap?
)
