package app.drawable

import X0.l_2
import X0.m_2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

/**
 * Created without locking on first use. Any instance posts to the main looper.
 */
private val mainHandler: Handler by
    lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun drawableIntrinsicSize(drawable: Drawable): l_2 = computeIntrinsicSize(drawable)

fun getMainHandler(): Handler = mainHandler

private fun computeIntrinsicSize(drawable: Drawable): l_2 =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        m_2.a(
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat(),
        )
    } else {
        l_2.b.a()
    }
