/*
 * Forwards messages to Android's Log with each tag prefixed by "AS/", but only when enabled;
 * enabled is set at construction and defaults to false.
 */
package bluetooth

import android.util.Log

class TaggedLogger(
    private var enabled: Boolean = false,
) : Logger {
    /**
     * For example, tag "Scan" becomes "AS/Scan".
     */
    private fun prefixTag(tag: String) = "AS/$tag"

    val isEnabled: Boolean
        get() = enabled

    override fun d(tag: String, message: String) {
        if (isEnabled) {
            Log.d(prefixTag(tag), message)
        }
    }

    override fun e(tag: String, message: String, throwable: Throwable) {
        if (isEnabled) {
            Log.e(prefixTag(tag), message, throwable)
        }
    }

    override fun w(tag: String, message: String) {
        if (isEnabled) {
            Log.w(prefixTag(tag), message)
        }
    }
}
