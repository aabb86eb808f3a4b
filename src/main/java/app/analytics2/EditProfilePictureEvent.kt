package app.analytics2

/**
 * Singleton with no fields. It is equal by type, so the hash is a single constant.
 */
data object EditProfilePictureEvent : AnalyticsEvent("Edit Profile Picture") {
    override fun toString(): String = "EditProfilePicture"
}
