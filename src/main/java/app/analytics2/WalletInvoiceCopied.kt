/*
 * Builds the "Wallet Invoice Copied" event, sending only the source screen's label under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class WalletInvoiceCopied(private val source: ScreenName): AnalyticsEvent(
    eventName = "Wallet Invoice Copied",
    eventProperties = mapOf("Source" to StringTrackerValue(source.label))
)
