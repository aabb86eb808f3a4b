package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lambda5 singleton for EventList component.
 *
 * Displays the message that no events have been published yet.
 */
object EventListEmptyStateLambda {
  fun Content(): @Composable (LazyItemScope.() -> Unit) {
    return (@Composable {
      // Only horizontal padding is set, so text wraps within the item width less 32dp (16dp on
      // each side).
      Text(
        text = "You have no events published yet",
        modifier = Modifier.padding(horizontal = 16.dp),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium
      )
    })
  }


}
