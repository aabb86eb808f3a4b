package app.preferences

/**
 * A key-value store of settings; SharedPreferenceStore keeps it in SharedPreferences.
 */
interface PreferenceStore {
  operator fun contains(key: String): Boolean

  fun getBoolean(key: String, defaultValue: Boolean): Boolean

  fun getLong(key: String, defaultValue: Long): Long

  fun getString(key: String, defaultValue: String): String

  fun putBoolean(key: String, value: Boolean)

  fun putLong(key: String, value: Long)

  fun putString(key: String, value: String)
}
