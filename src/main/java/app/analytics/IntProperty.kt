package app.analytics

/**
 * Passes value up as the base value, so both refer to the same Int.
 */
class IntProperty(val value: Int) : TrackerValue(value)
