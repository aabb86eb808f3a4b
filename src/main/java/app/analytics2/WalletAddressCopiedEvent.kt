/*
 * A "Wallet Address Copied" event whose only property is the screen label, under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class WalletAddressCopiedEvent(
    val source: ScreenName
) : AnalyticsEvent(
    eventName = "Wallet Address Copied",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label)
        )
)
