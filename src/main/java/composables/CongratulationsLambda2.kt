/*
 * Holds a parameterless composable lambda whose only content is Congratulations.
 */
package composables

import androidx.compose.runtime.Composable

internal val CongratulationsContent: @Composable () -> Unit = {
    Congratulations()
}
