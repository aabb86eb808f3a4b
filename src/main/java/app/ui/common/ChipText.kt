package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An image loaded from [url] (avatars, event and merchant pictures). [placeholder] shows while it
 * loads and [error] when it fails; both fall back to [painter]. Without a url, [painter] is drawn
 * alone (an icon in place of a picture), and nothing when there is none.
 */
@Composable
fun ChipText(
    url: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    painter: Painter? = null,
    contentScale: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
) {
    if (url == null && painter != null) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
        return
    }
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder ?: painter,
        error = error ?: painter,
        fallback = error ?: painter,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
