/*
 * Holds reusable composable lambdas for the send-amount screen: an 18 dp arrow icon, a bold 18 sp
 * CONTINUE label, and a SendBitcoinAmount screen wired to empty callbacks and a
 * FakeSendRecipientCallbacks instance.
 */
package app.wallet.send

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import app.chat.session.AppResourceIds
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

internal object SendBitcoinAmountComposables {
    /**
     * Being a lambda value, it can be passed straight to a content parameter; its null
     * contentDescription means accessibility services skip the icon.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppResourceIds.arrowRightIcon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row-based content slot.
     */
    val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "CONTINUE",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Back, close and message navigation are empty lambdas here, so they do nothing, and the fixed
     * 600 dp height bounds the screen's layout.
     */
    private val screenContent: @Composable () -> Unit = {
        SendBitcoinAmount(
            onBackClick = {},
            onCloseClick = {},
            navigateToMessage = {},
            viewModel = FakeSendRecipientCallbacks(),
            modifier = Modifier.height(600.dp)
        )
    }
}
