/*
 * Adapts an Android SharedPreferences instance to PreferenceStore. Reads pass straight through
 * with the caller's default, and each put opens its own editor, writes one key and saves it.
 */
package app.preferences

import android.content.SharedPreferences

/**
 * When commitChanges is true, every put blocks until the value is on disk. The default uses apply,
 * which updates memory at once and writes to disk later.
 */
class SharedPreferenceStore(
  private val delegate: SharedPreferences,
  private val commitChanges: kotlin.Boolean = false,
): PreferenceStore {

  override operator fun contains(key: kotlin.String): kotlin.Boolean = delegate.contains(key)

  override fun getBoolean(key: kotlin.String, defaultValue: kotlin.Boolean): kotlin.Boolean =
    delegate.getBoolean(key, defaultValue)

  override fun getLong(key: kotlin.String, defaultValue: kotlin.Long): kotlin.Long =
    delegate.getLong(key, defaultValue)

  override fun getString(key: kotlin.String, defaultValue: kotlin.String): kotlin.String {
    // getString's result is nullable, so the elvis falls back to defaultValue to keep the non-null
    // return.
    return delegate.getString(key, defaultValue) ?: defaultValue
  }

  override fun putBoolean(key: kotlin.String, value: kotlin.Boolean) {
    val editor = delegate
      .edit()
      .putBoolean(key, value)
    if (commitChanges) {
      editor.commit()
    } else {
      editor.apply()
    }
  }

  override fun putLong(key: kotlin.String, value: kotlin.Long) {
    val editor = delegate
      .edit()
      .putLong(key, value)
    if (commitChanges) {
      editor.commit()
    } else {
      editor.apply()
    }
  }

  override fun putString(key: kotlin.String, value: kotlin.String) {
    val editor = delegate
      .edit()
      .putString(key, value)
    if (commitChanges) {
      editor.commit()
    } else {
      editor.apply()
    }
  }
}
