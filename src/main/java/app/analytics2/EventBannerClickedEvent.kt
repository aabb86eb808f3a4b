/*
 * Builds an "Event Banner Clicked" analytics event that sends the clicked banner's link string, as
 * given, under "Banner Link".
 */
package app.analytics2

import app.analytics.StringTrackerValue

class EventBannerClickedEvent(
    private val bannerLink: String,
) : AnalyticsEvent(
    eventName = "Event Banner Clicked",
    eventProperties = mapOf(
        "Banner Link" to StringTrackerValue(bannerLink)
    )
) {
    /**
     * Equality rests only on the link string, and hashCode returns that string's hash, so equal
     * events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBannerClickedEvent) return false

        if (bannerLink != other.bannerLink) return false

        return true
    }

    override fun hashCode(): Int {
        return bannerLink.hashCode()
    }

    override fun toString(): String {
        return "EventBannerClicked(bannerLink=$bannerLink)"
    }
}
