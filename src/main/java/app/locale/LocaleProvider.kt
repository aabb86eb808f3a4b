package app.locale

import java.util.Locale

/** The locale the backend is told about with each request (the x-locale header). */
object LocaleProvider {
    fun currentLocale(): String = Locale.getDefault().toLanguageTag()
}
