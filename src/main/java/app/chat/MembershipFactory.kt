/*
 * Builds Membership values in two ways: a sign-up entry with empty store ids, the sats icon and a
 * signup URL, or a store entry read from a RevenueCat Package. The store path takes the product
 * id, a price converted from micros, the currency code and a price label with its billing period,
 * and keeps the package for purchase.
 */
package app.chat

import app.model2.Badge
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct

class MembershipFactory {

    /**
     * Only the exact periods P1Y and P1M get a suffix; any other period, or a null one, yields the
     * bare formatted price.
     */
    private fun formatPriceWithPeriod(product: StoreProduct): String {
        val iso8601 = product.period?.iso8601
        return when (iso8601) {
            "P1Y" -> "${product.price.formatted} / year"
            "P1M" -> "${product.price.formatted} / month"
            else -> product.price.formatted
        }
    }

    fun createSignupMembership(
        description: String,
        price: Double,
        currency: String,
        formattedPrice: String,
        footer: String,
        badge: Badge?
    ): Membership {
        // Leaves packageToPurchase null and sets urlToOpen, so this entry carries no store
        // package.
        return Membership(
            storeProductId = "",
            packageId = "",
            description = description,
            price = price,
            currency = currency,
            formattedPrice = formattedPrice,
            showSatsIcon = true,
            footer = footer,
            mostPopular = false,
            badge = badge,
            urlToOpen = "https://www.app.example/signup"
        )
    }

    fun createMembership(
        packageToPurchase: Package?,
        description: String,
        isRecurring: Boolean,
        mostPopular: Boolean,
        badge: Badge?
    ): Membership? {
        // A missing package yields null instead of a Membership with blank store fields.
        if (packageToPurchase == null) return null
            val id = packageToPurchase.product.id
            val identifier = packageToPurchase.identifier
            // Micros are millionths of a unit: 19990000 becomes 19.99.
            val price = packageToPurchase.product.price.amountMicros.toDouble() / 1_000_000
            val currencyCode = packageToPurchase.product.price.currencyCode
            var formattedPrice = formatPriceWithPeriod(packageToPurchase.product)
            val showSatsIcon = false
            // The footer depends only on isRecurring, not on the product's period.
            val footer = if (isRecurring) "You can change or cancel anytime" else "Lifetime Membership"

            return Membership(
                storeProductId = id,
                packageId = identifier,
                description = description,
                price = price,
                currency = currencyCode,
                formattedPrice = formattedPrice,
                showSatsIcon = showSatsIcon,
                footer = footer,
                mostPopular = mostPopular,
                badge = badge,
                packageToPurchase = packageToPurchase
            )
    }
}
