package app.locale

import java.util.Locale

/** Turns language tags into locales and gives the platform's locale list (AndroidLocaleResolver). */
interface LocaleResolver {
    fun parseLocale(tag: String): Locale

    val locales: LocaleList2
}
