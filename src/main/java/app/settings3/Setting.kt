package app.settings3

import app.preferences.PreferenceStore

/**
 * An abstract preference in the settings store.
 */
abstract class Setting(
    private val settings: PreferenceStore,
    private val key: String,
) {
    /**
     * True only when the key holds a stored value, whatever the default.
     */
    fun isPresent(): Boolean = settings.contains(key)

    override fun toString(): String = key
}
