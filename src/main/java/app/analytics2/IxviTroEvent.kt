/*
 * Builds an analytics event named "Edit Group Chat" with the screen's label as its "Source"
 * property. Its toString prints it as IxviTro.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class IxviTroEvent(
    private val screen: ScreenName,
) : AnalyticsEvent(
    eventName = "Edit Group Chat",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(screen.label)
    )
) {
    /**
     * equals and hashCode both rest on the screen value alone, so they agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxviTroEvent) return false

        if (screen != other.screen) return false

        return true
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "IxviTro(screen=$screen)"
    }
}
