/*
 * An "Event Published" event carrying the button position's label as "Button" and the cloned flag
 * as a Boolean "Cloned".
 */
package app.analytics2

import app.analytics.BoolProperty
import app.analytics.StringTrackerValue

data class EventPublishedEvent(
    val button: ButtonPosition,
    val cloned: Boolean
) : AnalyticsEvent(
    eventName = "Event Published",
    eventProperties =
        mapOf(
            "Button" to StringTrackerValue(button.label),
            "Cloned" to BoolProperty(cloned)
        )
)
