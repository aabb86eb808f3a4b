package app.analytics

/**
 * Passes value up as the base value, so both refer to the same Long.
 */
class LongProperty(val value: Long) : TrackerValue(value)
