/*
 * Keeps two composable lambdas as properties of a singleton object, so each lambda is created once
 * and reused; both ignore their parameter, and only the placeholder takes its color and text style
 * from the themes.
 */
package chatui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.theme.AppTheme
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState as ChatInputState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

object ChatComposableSingletons {
  // Label of the join button
  val joinButtonLabel: @Composable (RowScope) -> Unit = {
    Text(
      text = "Join",
    )
  }

  // Placeholder of the message input
  val messageInputPlaceholder: @Composable (ChatInputState) -> Unit = {
    Text(
      text = "Send a message",
      color = AppTheme.colors.onSurface,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}
