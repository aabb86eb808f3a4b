/*
 * Adapts an Android Drawable into a Compose Painter that draws it onto the native canvas, scaled
 * to the current draw size. While the painter is remembered, a Drawable.Callback is attached: each
 * invalidation bumps a snapshot-state tick and refreshes the intrinsic size, and because onDraw
 * reads that tick, the drawable's own invalidations cause a redraw. Frames the drawable schedules
 * are posted to the main-looper handler. onRemembered attaches the callback, makes the drawable
 * visible and starts it if it is Animatable; onForgotten and onAbandoned undo those steps in
 * reverse order.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable,
) : Painter(),
    RememberObserver {
    /**
     * Only a change in this value matters. Each bump invalidates readers in onDraw, so the drawable
     * redraws.
     */
    private var invalidateTick by mutableStateOf(0)

    /**
     * Held in snapshot state so readers of intrinsicSize see updates when the drawable reports new
     * dimensions; it is Size.Unspecified while either dimension is negative.
     */
    private var packedSize: Size by
        mutableStateOf(drawableIntrinsicSize(drawable))

    /**
     * The drawable keeps only a weak reference to its callback, so holding the one lazily built
     * object in this field keeps it reachable while attached.
     */
    private val callback by
        lazy {
            object : Drawable.Callback {
                override fun invalidateDrawable(d: Drawable) {
                    invalidateTick++
                    packedSize = drawableIntrinsicSize(drawable)
                }

                override fun scheduleDrawable(
                    d: Drawable,
                    what: Runnable,
                    time: Long,
                ) {
                    // The time comes from the drawable on the uptime clock, the same base
                    // postAtTime expects.
                    getMainHandler().postAtTime(what, time)
                }

                override fun unscheduleDrawable(
                    d: Drawable,
                    what: Runnable,
                ) {
                    getMainHandler().removeCallbacks(what)
                }
            }
        }

    override val intrinsicSize: Size get() = packedSize

    init {
        // Android reports -1 when a drawable has no intrinsic dimension, so the bounds are then
        // left unset here; onDraw sets them on every draw.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha in 0..1 to 0..255, for example 0.5 gives 127.5, which rounds to 128;
        // coerceIn clamps values outside the range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Painter the alpha is handled by the drawable itself.
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The second argument asks the drawable to restart when it becomes visible.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detached last, after stopping, so no later invalidation or scheduling reaches this
        // painter.
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter set earlier.
        drawable.colorFilter = colorFilter?.let { it.asAndroidColorFilter() }
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val direction =
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        // Passes on the drawable's answer, which is true when the direction change affects how it
        // draws.
        return drawable.setLayoutDirection(direction)
    }

    override fun DrawScope.onDraw() {
        with(this) {
            val canvas = drawContext.canvas
            // Reading the tick makes drawing observe invalidations from the drawable
            val count = invalidateTick
            count

            // Bounds follow the draw area on every frame, so a 47.6 by 20.2 size gives bounds of
            // 48 by 20.
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt(),
            )

            // The finally makes restore run after save even when draw throws.
            try {
                canvas.save()
                drawable.draw(
                    canvas.nativeCanvas,
                )
            } finally {
                canvas.restore()
            }
        }
    }
}
