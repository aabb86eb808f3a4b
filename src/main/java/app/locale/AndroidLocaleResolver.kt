/*
 * Turns language tags into Locale objects and exposes the platform's default locale list as a
 * LocaleList2 of LocaleItem entries. The converted list is cached and reused until the platform
 * hands back a different LocaleList instance, with the cache fields guarded by one lock.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import app.platform.LocaleLock
import java.util.Locale

class AndroidLocaleResolver : LocaleResolver {
    private var cachedList: LocaleList2? = null
    private var lastList: LocaleList? = null
    private val lock = LocaleLock()

    override fun parseLocale(tag: String): Locale {
        val locale = Locale.forLanguageTag(tag)
        // Locale.forLanguageTag gives the undetermined locale for malformed input such as "en_US",
        // so that case is logged but still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                ProfileImage.logTag(),
                "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }

    override val locales: LocaleList2
        get() {
            // Read outside the lock, then compared by identity under it.
            val current = LocaleList.getDefault()
            synchronized(lock) {
                val localCachedList = cachedList
                // Rebuild only when the platform hands out a different list instance
                if (localCachedList == null || current !== lastList) {
                    val size = current.size()
                    val localeItems = ArrayList<LocaleItem>(size)
                    for (i in 0 until size) {
                        localeItems.add(LocaleItem(
                            current.get(i)))
                    }
                    val newList = LocaleList2(localeItems)
                    // Remembered so a later call with this same instance returns newList without
                    // rebuilding.
                    lastList = current
                    cachedList = newList
                    return newList
                }
                return localCachedList
            }
        }
}
