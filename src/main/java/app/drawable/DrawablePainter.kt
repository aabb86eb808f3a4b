package app.drawable

import E0.T0_2
import E0.s1_2
import N1.t_2
import X0.l_2
import Y0.F_2
import Y0.G_2
import Y0.q0_2
import a1.f_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import d1.d_2
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable,
) : d_2(),
    T0_2 {
    /**
     * Only a change in this value matters. Each bump invalidates readers in n, so the drawable
     * redraws.
     */
    private var invalidateTick by s1_2.i(0)

    private var packedSize: l_2 by
        s1_2.i(drawableIntrinsicSize(drawable))

    /**
     * Drawable keeps only a weak reference to its callback, so holding it here keeps it alive
     * while attached.
     */
    private val callback by
        lazy {
            object : Drawable.Callback {
                override fun invalidateDrawable(d: Drawable) {
                    // Intrinsic size is re-read because it can change between invalidations.
                    invalidateTick++
                    packedSize = drawableIntrinsicSize(drawable)
                }

                override fun scheduleDrawable(
                    d: Drawable,
                    what: Runnable,
                    time: Long,
                ) {
                    // Drawable schedule times use the uptimeMillis base, the same one postAtTime
                    // expects.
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

    override fun l(): l_2 = packedSize

    init {
        // Android reports -1 when a drawable has no intrinsic dimension, so the bounds are then
        // left unset here; n sets them on every draw.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(alpha: Float): Boolean {
        // Alpha 0..1 maps to 0..255, so 0.5 gives 127.5, which rounds to 128. The clamp keeps
        // out-of-range input inside 0..255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun b() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun c() {
        d()
    }

    override fun d() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Cleared so the stopped drawable can no longer reach this painter.
        drawable.callback = null
    }

    override fun e(colorFilter: q0_2?): Boolean {
        drawable.colorFilter = colorFilter?.let { G_2.d(it) }
        return true
    }

    override fun f(layoutDirection: t_2): Boolean {
        val direction =
            when (layoutDirection) {
                t_2.Ltr -> View.LAYOUT_DIRECTION_LTR
                t_2.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        // The result is the drawable's report of whether the direction change altered its
        // appearance.
        return drawable.setLayoutDirection(direction)
    }

    override fun n(drawScope: f_2) {
        with(drawScope) {
            val canvas = drawScope.t1().f()
            // Reading the tick makes drawing observe invalidations from the drawable
            val count = invalidateTick
            count

            // Bounds are reset on every draw from the float dimensions, rounded to whole pixels,
            // so 47.6 becomes 48.
            drawable.setBounds(
                0,
                0,
                l_2.i(drawScope.a()).roundToInt(),
                l_2.g(drawScope.a()).roundToInt(),
            )

            // The finally makes k run after u even when draw throws.
            try {
                canvas.u()
                drawable.draw(
                    F_2.d(canvas),
                )
            } finally {
                canvas.k()
            }
        }
    }
}
