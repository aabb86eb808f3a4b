package app.editprofile

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that calls [onShown] when a press on the collected interaction source is released.
 */
internal class PictureDialogCollector(
  private val onShown: () -> Unit
) : FlowCollector<Interaction> {

  /**
   * Only a released press counts. Press and Cancel are ignored, so a press dragged off the field
   * does not fire.
   */
  override suspend fun emit(value: Interaction) {
    when (value) {
      is PressInteraction.Release -> onShown()
    }
  }
}
