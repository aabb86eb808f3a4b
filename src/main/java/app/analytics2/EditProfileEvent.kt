package app.analytics2

/**
 * No properties. Every instance equals every other, matching the fixed hashCode.
 */
data object EditProfileEvent : AnalyticsEvent("Edit Profile") {
    override fun toString(): String = "EditProfile"
}
