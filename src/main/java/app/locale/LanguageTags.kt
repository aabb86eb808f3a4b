package app.locale

import java.util.Locale

/** The tag a LocaleItem is known by (BCP 47, as the resolver parses it back). */
object LanguageTags {
    fun fromLocale(locale: Locale): String = locale.toLanguageTag()
}
