/*
 * A "Local Feed Viewed" event carrying the geofence ID and the feed's name, both as string
 * properties.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class LocalFeedViewedEvent(
    val geofenceId: String,
    val name: String
) : AnalyticsEvent(
    eventName = "Local Feed Viewed",
    eventProperties =
        mapOf(
            "Geofence ID" to StringTrackerValue(geofenceId),
            "Name" to StringTrackerValue(name)
        )
)
