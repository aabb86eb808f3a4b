package app.locale

/** The log tag AndroidLocaleResolver reports malformed language tags under. */
object ProfileImage {
    fun logTag(): String = "Locale"
}
