/*
 * Supplies reusable content for the chat button. buttonContent is a RowScope lambda for a button's
 * content slot, and it forwards its scope to drawUserChatButton, which places the chat image
 * beside a bold "Chat" label. A second, private lambda wraps a preview that calls UserChatButton
 * with a no-op click handler.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds

internal object UserChatButtonSingletons {

    object UserChatButtonPreview {
        @androidx.compose.runtime.Composable
        fun drawPreview() {
            UserChatButton(onClick = {})
        }
    }

    object UserChatButtonContent {
        @androidx.compose.runtime.Composable
        fun drawUserChatButton(scope: RowScope) = with(scope) {
                // The inner Row centers the image and label vertically, and the label's 4 dp start
                // padding is the only gap between them. The image is drawn untinted, and its null
                // contentDescription marks it as decorative.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(AppResourceIds.chatIcon), contentDescription = null)
                    Text("Chat", modifier = Modifier.padding(start = 4.dp), color = ColorPalette.textColor, fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp, textAlign = TextAlign.Center)
                }

        }
    }

    val buttonContent: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
        UserChatButtonContent.drawUserChatButton(this)
    }
    private val previewContent: @Composable () -> Unit = @androidx.compose.runtime.Composable {
        UserChatButtonPreview.drawPreview()
    }
}
