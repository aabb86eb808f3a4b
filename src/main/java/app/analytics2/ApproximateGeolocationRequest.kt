package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Source is a default property, while the permission status is only sent as custom.
 */
data class ApproximateGeolocationRequest(
    private val geolocationPermissionsStatus: LocationAccessOption,
    private val source: ScreenName
) : AnalyticsEvent(
    name = "Approximate Geolocation Request",
    defaultProperties = mapOf(
        "Source" to StringTrackerValue(source.label)
    ),
    customProperties = mapOf(
        "Geolocation Permissions Status" to StringTrackerValue(geolocationPermissionsStatus.label)
    )
)
