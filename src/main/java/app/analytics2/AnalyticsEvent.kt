/*
 * Returns the event name and the three property maps given at construction, unchanged, through the
 * TrackedEvent getters. Each map defaults to empty, so subclasses pass only the maps they use.
 */
package app.analytics2

import app.analytics.TrackerValue

abstract class AnalyticsEvent @JvmOverloads constructor(
    private val eventName: String,
    private val eventProperties: Map<String, TrackerValue> =
        emptyMap(),
    private val userProperties: Map<String, TrackerValue> =
        emptyMap(),
    private val superProperties: Map<String, TrackerValue> =
        emptyMap()
) : TrackedEvent {
    override fun getEventName(): String = eventName
    override fun getEventProperties(): Map<String, TrackerValue> = eventProperties
    override fun getUserProperties(): Map<String, TrackerValue> = userProperties
    override fun getSuperProperties(): Map<String, TrackerValue> = superProperties
}
