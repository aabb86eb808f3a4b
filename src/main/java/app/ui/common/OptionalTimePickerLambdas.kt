/*
 * Holds ready-made composable lambdas: a column with two OptionalTimePicker samples and plain text
 * labels for OK and Cancel buttons.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Clock
import java.util.Date

internal object OptionalTimePickerLambdas {
    // Preview content: one picker without a time and one with the current time
    val openingTimesLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            OptionalTimePicker(
                text = "Opening Times",
                prompt = "Set",
                time = null,
                modifier = Modifier,
                onTimeChanged = { _, _ -> },
                onTimeSlotDeleted = {}
            )
            OptionalTimePicker(
                text = "Opening Times",
                prompt = "Set",
                time = Date.from(Clock.systemDefaultZone().instant()),
                modifier = Modifier,
                onTimeChanged = { _, _ -> },
                onTimeSlotDeleted = {}
            )
        }
    }
    /**
     * The RowScope receiver lets this lambda be passed where a Row-based button expects its
     * content.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = "OK", style = MaterialTheme.typography.body2)
    }
    /**
     * Unlike okButton, this label sets no style, so Text falls back to LocalTextStyle.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }
}
