package chatui

import androidx.compose.material3.Text
import app.ui.theme.AppTheme
import messageinput.ChatInputState
import androidx.compose.runtime.Composable
import layout.ButtonScope

/**
 * Keeping these lambdas in an object means every call site reuses the same instances instead of
 * creating new ones.
 */
object ChatComposableSingletons {
  // Label of the join button
  val joinButtonLabel: @Composable (ButtonScope) -> Unit = {
    Text(
      text = "Join",
    )
  }

  // Placeholder of the message input
  val messageInputPlaceholder: @Composable (ChatInputState) -> Unit = {
    Text(
      text = "Send a message",
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.body.medium,
    )
  }
}
