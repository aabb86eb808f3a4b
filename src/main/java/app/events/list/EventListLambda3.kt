package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds

/**
 * Lambda3 singleton for EventList component.
 *
 * Renders a 40dp event list icon tinted with a color from the current color scheme.
 */
object EventListLambda3 {
  /**
   * Each call builds a new lambda; the singletons object calls this once and keeps the result.
   */
  fun Content(): @Composable () -> Unit {
    return (@Composable {
      val painter = painterResource(AppResourceIds.eventsTertiaryIcon)
      // The tint is resolved from MaterialTheme at composition time, so it changes with the theme.
      val colorFilter: ColorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
      // A null contentDescription leaves this icon out of accessibility announcements.
      Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        colorFilter = colorFilter
      )
    })
  }


}
