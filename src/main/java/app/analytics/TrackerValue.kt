/*
 * Sealed base holding any wrapped value; only same-module subclasses can extend it.
 */
package app.analytics

sealed class TrackerValue(private val value: Any)
