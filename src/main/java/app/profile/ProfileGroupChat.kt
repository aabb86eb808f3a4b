/*
 * Shows a chat channel as a tappable row. The channel image is on the left, and the display name
 * sits above the member count on the right. Only the channel's image, display name and member
 * count are read. Tapping the row calls onClick with no arguments, so the caller must already know
 * which channel the row is for.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.common.ChipText
import app.display.displayName
import app.ui.theme.TextColor
import io.getstream.chat.android.models.Channel

@Composable
fun ProfileGroupChat(channel: Channel, onClick: () -> Unit) {
  // Top padding is applied before clickable, so the 16dp space above the row is outside the
  // tappable area. The 12dp spacing separates the image from the text column.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 16.dp)
      .clickable { onClick() },
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // ChipText receives the channel image URL. Clipping before size rounds the corners of the 66dp
    // square by 4dp, and Crop fills that square.
    ChipText(
      url = channel.image,
      modifier = Modifier
        .clip(RoundedCornerShape(4.dp))
        .size(66.dp),
      contentScale = ContentScale.Crop,
    )
    Column(
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      // If displayName() returns null, orEmpty turns it into an empty string and the name line
      // shows no text.
      Text(
        text = channel.displayName().orEmpty(),
        color = TextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
      )
      // memberCount is concatenated onto the label, so a count of 5 shows as "Members: 5".
      Text(
        text = "Members: " + channel.memberCount,
        color = TextColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
      )
    }
  }
}
