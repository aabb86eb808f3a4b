/*
 * Supplies button and label texts as stored composable lambdas, each typed with the receiver scope
 * its slot expects. Each lambda hands its receiver to a render function in a private nested
 * object, which draws one bold Text.
 */
package wallet.receive

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ReceiveComposables {
    val createInvoiceButton: @Composable RowScope.() -> Unit = @Composable {
        CreateInvoiceButton.renderCreateInvoiceButton(this)
    }

    /**
     * Shaped like AnimatedContent's content lambda, so the Boolean target state picks the text:
     * true gives the confirmation, false the prompt.
     */
    val copyAddressLabel: @Composable AnimatedContentScope.(Boolean) -> Unit = { copied ->
        CopyAddressLabel.renderCopyAddressLabel(this, copied)
    }

    val shareAddressButton: @Composable RowScope.() -> Unit = @Composable {
        ShareAddressButton.renderShareAddressButton(this)
    }

    /**
     * Private, so only this object can use it; it builds SessionControls with do-nothing actions.
     */
    private val callbacksContent: @Composable () -> Unit = @Composable {
        CallbacksContent.renderCallbacksContent()
    }

    private object CreateInvoiceButton {
        @Composable
        fun renderCreateInvoiceButton(scope: RowScope) {
            // 14sp, smaller than the 18sp used by the copy and share labels.
            Text(
                text = "Create Invoice",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    private object CopyAddressLabel {
        @Composable
        fun renderCopyAddressLabel(scope: AnimatedContentScope, copied: Boolean) {
            Text(
                text = if (copied) "Copied!" else "Copy Address",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    private object ShareAddressButton {
        @Composable
        fun renderShareAddressButton(scope: RowScope) {
            Text(
                text = "Share Address",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    private object CallbacksContent {
        /**
         * Both do nothing; they are passed by reference as the onGetInvoice and onOpenWallet
         * callbacks.
         */
        private fun emptyActionOne() = Unit

        private fun emptyActionTwo() = Unit

        @Composable
        fun renderCallbacksContent() {
            SessionControls(
                onGetInvoice = CallbacksContent::emptyActionOne,
                onOpenWallet = CallbacksContent::emptyActionTwo,
                session = EmptySessionCallbacks()
            )
        }
    }
}
