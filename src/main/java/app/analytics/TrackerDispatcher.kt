/*
 * Sends one tracked event to every sink in list order, each getting the event name and properties
 * first.
 */
package app.analytics

import app.analytics2.TrackedEvent

class TrackerDispatcher(private val trackers: List<AnalyticsSink>) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(event: TrackedEvent) = dispatch(event)

    infix fun dispatch(event: TrackedEvent) {
        this.trackers.forEach { sink ->
            sink.trackEvent(
                name = event.eventName,
                properties = event.eventProperties as Map<String, TrackerValue>,
            )
            // User and super property maps are sent only when non-empty, so sinks never receive an
            // empty update.
            if (event.userProperties.isNotEmpty()) {
                sink.trackUserProperties(event.userProperties as Map<String, TrackerValue>)
            }
            if (event.superProperties.isNotEmpty()) {
                sink.trackSuperProperties(event.superProperties as Map<String, TrackerValue>)
            }
        }
    }
}
