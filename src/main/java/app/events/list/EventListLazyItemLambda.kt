package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Lambda4 singleton for EventList component.
 *
 * Renders a 32dp circular progress indicator inside a full-width box
 * as a lazy list item.
 */
object EventListLazyItemLambda {
  fun Content(): @Composable (LazyItemScope.() -> Unit) {
    return (@Composable {
      // The box spans the full item width, so alignment is measured against the whole row rather
      // than the indicator's own 32dp.
      Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        val color: Color = MaterialTheme.colorScheme.primaryContainer
        // Modifier.align inside a Box overrides the box's contentAlignment for this child only.
        CircularProgressIndicator(modifier = Modifier.size(32.dp).align(Alignment.Center), color = color)
      }
    })
  }


}
