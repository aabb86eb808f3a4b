package app.analytics2

/**
 * Stateless singleton: any two instances are equal, so hashCode can return one fixed value.
 */
data object StartLogInEvent : AnalyticsEvent("Start Log In") {
    override fun toString(): String = "StartLogIn"
}
