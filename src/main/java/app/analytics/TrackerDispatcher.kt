package app.analytics

import app.analytics2.TrackedEvent

class TrackerDispatcher(private val trackers: List<AnalyticsSink>) {
    fun dispatch(event: TrackedEvent) {
        // Every sink gets trackEvent first, then the optional property calls; a sink that throws
        // stops dispatch to the sinks after it.
        this.trackers.forEach { sink ->
            sink.trackEvent(
                eventName = event.eventName,
                properties = event.userProperties,
            )
            if (event.eventProperties.isNotEmpty()) {
                sink.addEventProperties(event.eventProperties)
            }
            if (event.superProperties.isNotEmpty()) {
                sink.addSuperProperties(event.superProperties)
            }
        }
    }
}
