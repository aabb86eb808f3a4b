package app.analytics2

/**
 * Singleton with no properties. Equals holds for any instance, so hashCode stays one fixed
 * constant.
 */
data object StartSignUpEvent : AnalyticsEvent("Start Sign Up") {
    override fun toString(): String = "StartSignUp"
}
