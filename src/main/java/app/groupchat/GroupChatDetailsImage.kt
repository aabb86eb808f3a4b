/*
 * Shows a group chat's image as a 130dp circle with a 4dp accent border. When onClick is given, it
 * overlays an edit icon at the bottom-end corner, and it shows a centred spinner while loading.
 * The image and the icon send taps to the same onClick, and both ignore taps while isLoading is
 * true.
 */
package app.groupchat

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds
import app.ui.common.ChipText
import app.ui.theme.ColorPalette

@Composable
fun GroupChatDetailsImage(imageUrl: String, isLoading: Boolean, onClick: (() -> Unit)?) {
    Box(contentAlignment = Alignment.BottomEnd) {
        // Clip comes before clickable and border, so the cropped image and the press ripple are
        // both cut to the circle that the border outlines.
        ChipText(
            url = imageUrl,
            modifier = Modifier
                .size(130.dp)
                .clip(CircleShape)
                .clickable {
                    if (! isLoading) {
                        onClick?.invoke()
                    }
                }
                .border(
                    width = 4.dp,
                    color = ColorPalette.accentColor(),
                    shape = CircleShape
                ),
            contentScale = ContentScale.Crop
        )

        // A null onClick hides the edit icon, and taps on the image then do nothing because the
        // safe call skips it.
        onClick?.let {
            Image(
                painter = painterResource(AppResourceIds.editImageIcon),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        if (! isLoading) {
                            it()
                        }
                    }
            )
        }

        // align(Alignment.Center) overrides the Box's BottomEnd default, so the spinner sits over
        // the middle of the image instead of the corner.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.loadingIndicatorColor()
            )
        }
    }
}
