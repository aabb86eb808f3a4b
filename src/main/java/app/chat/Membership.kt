/*
 * Holds the display and purchase data for one membership option offered to the user.
 */
package app.chat

import app.model2.Badge
import com.revenuecat.purchases.Package

/**
 * Both trailing fields default to null; the factory fills packageToPurchase for store entries and
 * urlToOpen for the sign-up entry.
 */
data class Membership(

    val storeProductId: String,
    val packageId: String,

    val description: String,
    /**
     * e.g 19.99
     */
    val price: Double,
    /**
     * e.g "eur", "usd"
     */
    val currency: String,

    /**
     * e.g. "19.99 / month"
     */
    val formattedPrice: String,
    val showSatsIcon: Boolean,
    val footer: String,
    val mostPopular: Boolean,
    val badge: Badge?,
    val packageToPurchase: Package? = null,
    val urlToOpen: String? = null
)
