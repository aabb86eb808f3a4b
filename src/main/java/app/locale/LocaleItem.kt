/*
 * Wraps a Locale and treats two items as equal when their language tags match, so hashing and
 * printing also go by the tag.
 */
package app.locale

import java.util.Locale

class LocaleItem(val locale: Locale) {

    /**
     * The tag is turned into a Locale through the resolver's parseLocale.
     */
    constructor(tag: String) : this(ChatManager.localeResolver().parseLocale(tag))

    val tag: String
        get() = LanguageTags.fromLocale(locale)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleItem) {
            return false
        }
        if (this === other) {
            return true
        }
        return tag == other.tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun toString(): String {
        return tag
    }

    companion object
}
