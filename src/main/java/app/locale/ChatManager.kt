package app.locale

/** The one LocaleResolver that LocaleItem parses its tags with. */
object ChatManager {
    private val resolver: LocaleResolver = AndroidLocaleResolver()

    fun localeResolver(): LocaleResolver = resolver
}
