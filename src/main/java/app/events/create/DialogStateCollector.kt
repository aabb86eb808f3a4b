package app.events.create

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

// Runs the callback once a press on the observed component is released.
private class DialogStateCollector(private val onDismiss: () -> Unit) : FlowCollector<Interaction> {
    /**
     * Press and Cancel are ignored, so a press dragged off the component never triggers onDismiss.
     */
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Release) onDismiss()
    }
}
