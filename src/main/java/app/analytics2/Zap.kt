package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Source and Entity Type are always sent, so a null app leaves a two-entry map.
 */
data class Zap(
    private val source: ScreenName,
    private val app: String?,
    private val entityType: EntityType
) : AnalyticsEvent(
    eventName = "Zap",
    // The app entry is left out when no app is given
    eventProperties = listOfNotNull(
        "Source" to StringTrackerValue(source.label),
        app?.let { "App" to StringTrackerValue(it) },
        "Entity Type" to StringTrackerValue(entityType.label)
    ).toMap()
)
