/*
 * Content lambda with an AnimatedContentScope receiver and a NavBackStackEntry argument that
 * renders Congratulations.
 */
package composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal val SurveyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Congratulations()
}
