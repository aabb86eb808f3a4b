package app.analytics

/**
 * Passes value up as the base value, so both refer to the same Double.
 */
class DoubleProperty(val value: Double) : TrackerValue(value)
