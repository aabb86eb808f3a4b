/*
 * Builds the "Approximate Geolocation Request" event. The source screen's label is sent as an
 * event property, while the geolocation permission status label is set as a user property instead.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class ApproximateGeolocationRequest(
    private val geolocationPermissionsStatus: LocationAccessOption,
    private val source: ScreenName
) : AnalyticsEvent(
    eventName = "Approximate Geolocation Request",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label)
    ),
    userProperties = mapOf(
        "Geolocation Permissions Status" to StringTrackerValue(geolocationPermissionsStatus.label)
    )
)
