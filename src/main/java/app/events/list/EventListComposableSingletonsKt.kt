package app.events.list

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope

/**
 * Composable singletons for the events list screen.
 *
 * This object holds lambda expressions that compose parts of the event list UI.
 */
object EventListComposableSingletonsKt {
  /**
   * Each property is built once when the object initializes, so every use shares one lambda
   * instance instead of allocating a new one per composition.
   */
  val lambda1: @Composable () -> Unit = EventListLambda1.Content()

  val lambda2: @Composable () -> Unit = EventListLambda2.Content()

  val lambda3: @Composable () -> Unit = EventListLambda3.Content()

  /**
   * These lambdas take a LazyItemScope receiver, so they fit only where lazy list item content is
   * expected.
   */
  val lambda4: @Composable LazyItemScope.() -> Unit = EventListLazyItemLambda.Content()

  val lambda5: @Composable LazyItemScope.() -> Unit = EventListEmptyStateLambda.Content()

  val lambda6: @Composable RowScope.() -> Unit = EventListAddConferenceButtonLambda.Content()

  private val lambda7: @Composable () -> Unit = EventListFormLambda.Content()
}
