package app.image2

import android.content.Context
import kotlin.math.max

/**
 * A [Fetcher] that computes the size of the device's current screen.
 */
class DisplaySizeProvider(
    private val context: Context,
) : Fetcher {

    override suspend fun fetch(): Size {
        val metrics = context.resources.displayMetrics
        // Both dimensions use the longer side of the screen.
        val px = Dimension.Px(max(metrics.widthPixels, metrics.heightPixels))
        // Returns a square size, so a 1080x2400 screen gives 2400 for both dimensions.
        return Size(px, px)
    }

    /**
     * Equality follows the Context, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?) = this === other || (other is DisplaySizeProvider &&
            context == other.context)

    override fun hashCode() = context.hashCode()
}
