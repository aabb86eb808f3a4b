package app.display

import app.chat.session.AppResourceIds
import app.model2.SuggestionType
import app.model2.WalletSearchRecipient

/**
 * Resolves the display title for payment list items.
 *
 * Priority:
 * 1. Wallet user avatar
 * 2. City geo zap country image URL
 */
fun WalletSearchRecipient.title(): String? =
    walletUser?.avatar ?: city?.geoZap?.countryImgUrl

/**
 * Resolves the subtitle for payment list items from the most-specific source first.
 *
 * Priority:
 * 1. Bulk payment: name + formatted recipients count
 * 2. Wallet user name (used whenever a wallet user is present)
 * 3. City name
 * 4. Distance from myself name
 * 5. Empty string
 */
fun WalletSearchRecipient.subtitle(): String? {
    // A bulk payment wins even when a wallet user or city is also set.
    bulkSpecial?.let { special ->
        return "${special.name} (${formatLong(special.recipientsCount)})"
    }

    // A wallet user with a null name returns null here instead of falling through to the city.
    walletUser?.let { user ->
        return user.name
    }

    // Falls back to an empty string, so this branch never returns null.
    return city?.name
        ?: distanceFromMyself?.name
        ?: ""
}

/**
 * Resolves the title resource ID for payment list items.
 *
 * - City: globe resource
 * - Distance from myself: add-location resource
 * - Otherwise: null
 */
fun WalletSearchRecipient.titleResId(): Int? {
    return when (type) {
        SuggestionType.City -> AppResourceIds.globe
        SuggestionType.DistanceFromMyself -> AppResourceIds.addLocation
        else -> null
    }
}
