package app.display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    /**
     * The Activity a context belongs to, found by unwrapping ContextWrappers; null when the
     * context is not attached to one (an application or service context).
     */
    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
