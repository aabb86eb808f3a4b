/*
 * A "Wallet Address Shared" event; screen's label goes out as "Source", its only property.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class WalletAddressSharedEvent(
    val screen: ScreenName
) : AnalyticsEvent(
    eventName = "Wallet Address Shared",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(screen.label)
        )
)
