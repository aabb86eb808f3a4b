/*
 * Holds ready-made composable lambdas for the nearby screen: a centered loading spinner for a
 * lazy-list row, a preview of Nearby wired to do-nothing callbacks, and the text for an
 * add-merchant button. Each lambda is a stored val that passes its receiver scope to a function on
 * a nested object. A single instance can therefore be handed to any composable slot of that shape.
 */
package app.nearby

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object NearbyComposables {
    /**
     * The LazyItemScope receiver lets this lambda go directly into an item slot of a lazy list,
     * such as a loading row at the end.
     */
    val nearbyItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        NearbyItemLambda.renderItem(this)
    }
    val nearbyPreviewLambda: @Composable (() -> Unit) = {
        NearbyPreviewLambda.renderPreview()
    }
    val addMerchantButtonLambda: @Composable (RowScope.() -> Unit) = {
        AddMerchantButtonLambda.renderButton(this)
    }

    object NearbyItemLambda {

        @Composable
        fun renderItem(item: LazyItemScope) {
            // Filling the row width lets the spinner center across the whole list rather than
            // sitting at the start.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // No progress value is given, so the indicator spins indefinitely at a fixed 32dp.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primaryContainer
                )
            }
        }
    }

    object NearbyPreviewLambda {

        @Composable
        fun renderPreview() {
            // The seventh parameter is left at its default value.
            Nearby(
                { noopAction() },
                { ignoreUser(it) },
                { ignoreEvent(it) },
                { ignoreText(it) },
                { ignoreOtherText(it) },
                { ignoreConnectFlow(it) },
                viewModel = NoOpNearbyListener()
            )
        }

        /**
         * Each helper takes the argument type of its callback slot and discards it.
         */
        private fun noopAction() {}
        private fun ignoreUser(it: NavigateToUserData) {}
        private fun ignoreEvent(it: NavigateToEventData) {}
        private fun ignoreText(it: String) {}
        private fun ignoreOtherText(it: String) {}
        private fun ignoreConnectFlow(it: NavigateToConnectFlowData) {}
    }

    object AddMerchantButtonLambda {

        @Composable
        fun renderButton(buttonScope: RowScope) {
            // Only the text is emitted here; shape, colors and padding come from whatever
            // composable supplies the RowScope.
            Text(
                text = "ADD MERCHANT",
                fontSize = 14.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}
