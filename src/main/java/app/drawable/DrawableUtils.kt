/*
 * Shared helpers for DrawablePainter: they turn a drawable's intrinsic dimensions into a Compose
 * Size, and they give access to a single handler on the main looper that is created on first use.
 */
package app.drawable

import androidx.compose.ui.geometry.Size
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

@get:JvmName("mainHandlerLazy")
private val mainHandler: Handler by
    lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun drawableIntrinsicSize(drawable: Drawable): Size = computeIntrinsicSize(drawable)

fun getMainHandler(): Handler = mainHandler

private fun computeIntrinsicSize(drawable: Drawable): Size =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat(),
        )
    } else {
        // Android reports -1 for a missing dimension, so either negative value yields Unspecified.
        Size.Unspecified
    }
