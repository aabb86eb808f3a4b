/*
 * Draws one full-width profile row: an 18dp icon followed by the feature title, which is
 * underlined when selected is true. Taps anywhere on the row go to onClick, which may be null; the
 * row still takes the tap and does nothing.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.TextColor

/**
 * icon is a drawable resource id handed to painterResource, so it must name an existing resource.
 */
@Composable
fun ProfileFeature(
  icon: Int,
  title: String,
  selected: Boolean = false,
  onClick: (() -> Unit)? = null,
) {
  // Padding comes after clickable, so the 5dp vertical space is inside the tappable area.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onClick?.invoke() }
      .padding(vertical = 5.dp)
  ) {
    // The icon has no content description. Its 3dp top padding shifts it down against the title,
    // and the 12dp end padding is the gap before the title.
    Image(
      painter = painterResource(id = icon),
      contentDescription = null,
      modifier = Modifier
        .padding(top = 3.dp, end = 12.dp)
        .size(18.dp),
      contentScale = ContentScale.FillWidth
    )
    // SelectionContainer lets the user select and copy the title text.
    SelectionContainer {
      Text(
        text = title,
        color = TextColor,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        // The selected feature is marked by underlining its title
        textDecoration = if (selected) TextDecoration.Underline else TextDecoration.None
      )
    }
  }
}
