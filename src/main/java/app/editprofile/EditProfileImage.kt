package app.editprofile

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.common.ChipText
import app.chat.session.AppResourceIds

@Composable
fun EditProfileImage(imageUrl: String?, imageUri: Uri?, onClick: () -> Unit) {
    // The box is larger than the 60dp avatar so the badge at BottomEnd can sit past the circle's
    // edge; at 60dp it would cover the avatar.
    Box(
        modifier = Modifier.size(68.dp, 71.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // Clip comes before border and clickable so the border and click ripple stay inside the
        // circle.
        // A picked image (uri) shows in place of the stored one until it is uploaded.
        ChipText(
            imageUri ?: imageUrl,
            Modifier
                .align(Alignment.TopStart)
                .size(60.dp)
                .clip(CircleShape)
                .border(2.dp, Palette.ImageBorder, CircleShape)
                .clickable { onClick() },
            null,
            contentScale = ContentScale.Crop
        )
        // Small badge in the bottom-end corner that opens the image picker as well
        Image(
            painter = painterResource(AppResourceIds.EditProfileImageIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd).clip(CircleShape).clickable { onClick() },
        )
    }
}
