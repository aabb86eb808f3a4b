package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.NavigateToEventData

/**
 * Lambda7 singleton for EventList component.
 *
 * Renders the EventList composable with no-op callbacks.
 */
object EventListFormLambda {
  fun Content(): @Composable () -> Unit {
    return (@Composable {
      // A new callbacks instance is created on every composition of this lambda.
      val state = NoOpEventListCallbacks()
      // Arguments are positional, so their order must follow EventList's parameters; the seventh
      // is the plain Modifier.
      EventList(::noOpAction, ::noOpDismiss, ::ignoreNavigation, ::ignoreQuery, ::ignoreSearch, ::noOpCallback, Modifier, state)
    })
  }

  private fun noOpAction() {
  }

  private fun noOpDismiss() {
  }

  private fun ignoreNavigation(it: NavigateToEventData) {
  }

  private fun ignoreQuery(it: String) {
  }

  private fun ignoreSearch(it: String) {
  }

  private fun noOpCallback() {
  }
}
