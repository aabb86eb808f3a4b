package app.locale

/** The platform's locales in their order of preference, as AndroidLocaleResolver builds them. */
class LocaleList2(val items: List<LocaleItem>)
