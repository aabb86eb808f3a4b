/*
 * Holds the fixed text pieces of the group-chat creation screen as lambdas in a singleton object,
 * so every read of a field yields the same lambda instance.
 */
package app.chat.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Compose lambdas for CreateGroupChat.kt.
object CreateGroupChatSingletons {
    /**
     * No style arguments are passed, so the text takes Text's defaults and the surrounding text
     * style.
     */
    val publicHint: @Composable () -> Unit = {
        Text(text = "Public group chats can be joined by anyone")
    }

    /**
     * The RowScope receiver lets this fill row-content slots, such as a button's content; the text
     * itself uses nothing from the scope.
     */
    val createButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Create",
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Composes CreateGroupChat with do-nothing callbacks and an EmptyCreateGroupChatView, so it
     * renders with no navigation or data behind it.
     */
    @Suppress("FunctionName")
    private val createGroupChatPreview: @Composable () -> Unit = {
        CreateGroupChat(
            onBack = { },
            onCreated = { },
            view = EmptyCreateGroupChatView()
        )
    }
}
