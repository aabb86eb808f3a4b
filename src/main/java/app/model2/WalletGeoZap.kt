/*
 * Holds geo-zap address data whose kind is parsed from an API string, with optional country code
 * and image URL.
 */
package app.model2

data class WalletGeoZap(
    val addressType: AddressType,
    val countryCode: String?,
    val countryImgUrl: String?
) {
    enum class AddressType(
        val apiValue: String
    ) {
        Country("country"),
        Unknown("");

        companion object {
            /**
             * Parsing never fails: "country" gives Country, while null or an unmatched value such
             * as "Country" gives Unknown.
             */
            fun fromApiValue(s: String?): AddressType {
                return entries.find { it.apiValue == s } ?: Unknown
            }
        }
    }
}
