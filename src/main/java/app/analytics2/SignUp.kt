package app.analytics2

import app.analytics.LongProperty
import app.analytics.StringTrackerValue
import app.labels.ShareChannel

/**
 * The authentication type goes to both event and user properties. The last log-in date is sent
 * only as a user property.
 */
data class SignUp(
    val authenticationType: ShareChannel,
    private val lastLogInDate: Long
) : AnalyticsEvent(
    eventName = "Sign Up",
    eventProperties =
        mapOf(
            "Authentication Type" to StringTrackerValue(authenticationType.label)
        ),
    userProperties =
        mapOf(
            "Authentication Type" to StringTrackerValue(authenticationType.label),
            "Last Log In Date" to LongProperty(lastLogInDate)
        )
)
