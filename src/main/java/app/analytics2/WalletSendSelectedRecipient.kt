/*
 * Builds the "Wallet Send Selected Recipient" event, sending the chosen recipient's contact source
 * label as its only property.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ContactSource

data class WalletSendSelectedRecipient(private val recipientType: ContactSource): AnalyticsEvent(
    eventName = "Wallet Send Selected Recipient",
    eventProperties = mapOf("Recipient Type" to StringTrackerValue(recipientType.label))
)
