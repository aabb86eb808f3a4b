/*
 * Builds the "Chat Filter Clicked" event, sending the chosen filter category's label as its only
 * property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class ChatFilterClicked(private val chatFilterType: ContactCategory): AnalyticsEvent(
    eventName = "Chat Filter Clicked",
    eventProperties = mapOf("Chat Filter" to StringTrackerValue(chatFilterType.label))
)
