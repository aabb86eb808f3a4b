/*
 * Wraps one string key of a PreferenceStore, which SettingsRepository uses for an enum label and
 * for comma-joined id sets.
 */
package app.settings3

import app.preferences.PreferenceStore

/**
 * A string preference in the settings store.
 */
class StringSetting(
    private val settings: PreferenceStore,
    private val key: String,
    private val defaultValue: String,
) : Setting(settings, key) {
    var value: String
        get() = settings.getString(key, defaultValue)
        set(value) = settings.putString(key, value)
}
