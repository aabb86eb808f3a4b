package app.analytics

/**
 * Passes value up as the base value, so both refer to the same Boolean.
 */
class BoolProperty(val value: Boolean) : TrackerValue(value)
