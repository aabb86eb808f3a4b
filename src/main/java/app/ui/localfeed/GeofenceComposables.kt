/*
 * Supplies a lazy-list item that centres a 32dp progress spinner, tinted with the theme's primary
 * colour, across the full row width. The lambda is held in the companion, so every instance hands
 * out that same lambda.
 */
package app.ui.localfeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class GeofenceComposables {

    companion object {
        /**
         * Created once, when the companion is first used. The constructor is still public, and any
         * other instance returns the same item content.
         */
        val instance = GeofenceComposables()

        // Loading indicator shown as a list item.
        private val sharedItemContent: @Composable LazyItemScope.() -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    color = MaterialTheme.colors.primary,
                )
            }
        }
    }

    /**
     * This is a getter, not a stored value, so each read returns the companion's single lambda
     * rather than a per-instance copy.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit
        get() = sharedItemContent
}
