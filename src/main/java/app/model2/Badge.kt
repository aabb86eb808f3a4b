/*
 * Badge kinds, each with a string key; fromKey maps a key back and gives null for null or unknown
 * keys.
 */
package app.model2

enum class Badge(val key: String) {
    Founder("founder"),
    Gigachad("gigachad"),
    Lifetime("lifetime"),
    Sponsor("sponsor"),
    Veteran("veteran"),
    Nostr("nostr"),
    ;
    companion object {
        fun fromKey(key: String?): Badge? = Badge.entries.firstOrNull { it.key == key }
    }
}
