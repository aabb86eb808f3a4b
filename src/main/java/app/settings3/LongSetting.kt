/*
 * Wraps one long key of a PreferenceStore, which SettingsRepository uses for per-geofence
 * millisecond timestamps.
 */
package app.settings3

import app.preferences.PreferenceStore

/**
 * A long preference in the settings store.
 */
class LongSetting(
    private val settings: PreferenceStore,
    private val key: String,
    private val defaultValue: Long,
) : Setting(settings, key) {
    /**
     * Reads and writes go straight to the store.
     */
    var value: Long
        get() = settings.getLong(key, defaultValue)
        set(value) = settings.putLong(key, value)
}
