/*
 * Carries an event id and the screen that triggered navigation to it.
 */
package app.chat

import app.labels.ScreenName

data class NavigateToEventData(
    val eventId: String,
    val trackingSource: ScreenName
)
