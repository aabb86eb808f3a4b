package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.Clock
import java.util.Date

/**
 * Content lambdas used by the time picker.
 */
internal object TimePickerComposables {
	// Lambda to handle OK button content
	private val okButton: @Composable RowScope.() -> Unit = { Text("OK", style = MaterialTheme.typography.labelLarge) }

	// Lambda to handle Cancel button content
	private val cancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

	// Shows the time picker at the current time with an empty selection callback
	private val closeButton: @Composable () -> Unit = {
		TimePicker("Close", Date.from(Clock.systemDefaultZone().instant()), Modifier) { _, _ -> }
	}

	/**
	 * Each call returns the same stored lambda instance, so callers get a stable reference across
	 * recompositions.
	 */
	fun getOkButton() = okButton

	/**
	 * Same as getOkButton: one shared lambda instance per object.
	 */
	fun getCancelButton() = cancelButton
}
