package app.analytics2

import app.analytics.TrackerValue

/**
 * Base for tracked events. All property maps default to empty, so subclasses pass only the maps
 * they fill.
 */
sealed class AnalyticsEvent(
    override val eventName: String,
    override val eventProperties: Map<String, TrackerValue> =
        emptyMap(),
    override val userProperties: Map<String, TrackerValue> =
        emptyMap(),
    override val superProperties: Map<String, TrackerValue> =
        emptyMap()
) : TrackedEvent
