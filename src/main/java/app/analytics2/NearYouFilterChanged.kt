/*
 * Builds the "Near You Filter Changed" event, sending the selected search category's label as its
 * one property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class NearYouFilterChanged(private val filterType: SearchCategory): AnalyticsEvent(
    eventName = "Near You Filter Changed",
    eventProperties = mapOf("Near You Filter" to StringTrackerValue(filterType.label))
)
