package app.jvmbridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.ui.common.ChipText as ChipTextImage

/**
 * ChipText for the decompiled Java callers (TopBarAvatarKt), in the parameter order they pass.
 * transformations and listener are always passed null there and are not used; filterQuality is
 * FilterQuality's value, which the image loader chooses itself.
 */
@Composable
@JvmName("ChipText")
fun ChipText(
    model: Any?,
    modifier: Modifier = Modifier,
    transformations: Any? = null,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = null,
    listener: Any? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    filterQuality: Int = 0,
) {
    ChipTextImage(
        url = model,
        modifier = if (alpha < 1f) modifier.alpha(alpha) else modifier,
        contentDescription = contentDescription,
        placeholder = placeholder ?: fallback,
        error = error ?: fallback,
        painter = fallback,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
