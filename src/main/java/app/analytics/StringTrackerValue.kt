/*
 * Wraps a string as a tracker value, exposing it as stringValue.
 */
package app.analytics

class StringTrackerValue(val stringValue: String) : TrackerValue(stringValue)
