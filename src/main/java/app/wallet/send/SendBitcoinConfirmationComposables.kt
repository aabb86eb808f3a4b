/*
 * Holds composable lambdas for the confirmation screen: an arrow icon, and a
 * SendBitcoinConfirmation wired to empty callbacks and FakeSendRecipientCallbacks.
 */
package app.wallet.send

import androidx.compose.material3.Icon
import app.chat.session.AppResourceIds
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object SendBitcoinConfirmationComposables {
    /**
     * Draws arrowRightIcon at 18 dp, the same as the amount screen's icon; its null
     * contentDescription means accessibility services skip it.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppResourceIds.arrowRightIcon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    /**
     * Confirmation screen with no-op close and user callbacks.
     */
    private val contentLambda: @Composable () -> Unit = {
        SendBitcoinConfirmation(
            onCloseClick = {},
            navigateToUser = {},
            viewModel = FakeSendRecipientCallbacks()
        )
    }
}
