/*
 * Wraps one boolean key of a PreferenceStore as a property that is backed directly by the store.
 */
package app.settings3

import app.preferences.PreferenceStore

/**
 * A boolean preference in the settings store.
 */
class BooleanSetting(
    private val settings: PreferenceStore,
    private val key: String,
    private val defaultValue: Boolean,
) : Setting(settings, key) {
    /**
     * Nothing is cached, so each access calls the store.
     */
    var value: Boolean
        get() = settings.getBoolean(key, defaultValue)
        set(value) = settings.putBoolean(key, value)
}
