package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Lambda6 singleton for EventList component.
 *
 * Renders the "ADD A CONFERENCE" text used as a text button's content,
 * laid out at full width.
 */
object EventListAddConferenceButtonLambda {
  fun Content(): @Composable (RowScope.() -> Unit) {
    return (@Composable {
      // fillMaxWidth makes textAlign visible across the button row; a content-sized Text would
      // show no alignment change.
      Text(
        text = "ADD A CONFERENCE",
        modifier = Modifier.fillMaxWidth(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center
      )
    })
  }


}
