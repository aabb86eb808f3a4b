package app.analytics

/**
 * A destination for tracked events; TrackerDispatcher hands every event to each sink.
 */
interface AnalyticsSink {
    fun trackEvent(name: String, properties: Map<String, TrackerValue>)

    fun trackUserProperties(userProperties: Map<String, TrackerValue>)

    fun trackSuperProperties(superProperties: Map<String, TrackerValue>)
}
