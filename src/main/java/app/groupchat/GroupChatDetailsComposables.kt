/*
 * Holds shared composable lambdas for the group chat details screen: an accent "Edit" label, fixed
 * dialog texts for leaving or deleting the chat, and warning and error titles. It also keeps a
 * GroupChatDetailsContent instance whose callbacks all do nothing.
 */
package app.groupchat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToUserData
import app.ui.theme.ColorPalette

object GroupChatDetailsComposables {
    /**
     * Its RowScope receiver means it can only be invoked inside a Row scope, where the text sits
     * as one of the row's children.
     */
    val editButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Edit",
            color = ColorPalette.accentColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
    val leaveDialogTextLambda: @Composable () -> Unit = { Text("Are you sure you want to leave this chat?") }
    val deleteDialogTextLambda: @Composable () -> Unit = { Text("Are you sure you want to delete this chat?") }
    val warningTextLambda: @Composable () -> Unit = { Text("Warning") }
    val errorTextLambda: @Composable () -> Unit = { Text("An Error Occurred") }

    /**
     * These empty functions are passed by reference as the callbacks of previewSheetLambda. The
     * three that take a parameter match the types of the navigation callbacks and discard the
     * value.
     */
    private fun noOpFirst() {}
    private fun noOpSecond() {}
    private fun noOpThird() {}
    private fun noOpFourth() {}
    private fun ignoreMember(ignored: NavigateToUserData) {}
    private fun ignoreItem(ignored: NavigateToConnectFlowData) {}
    private fun ignoreText(ignored: String) {}

    // Details content wired with callbacks that do nothing
    private val previewSheetLambda: @Composable () -> Unit = {
        GroupChatDetailsContent(
            onBack = ::noOpFirst,
            trackAddMembers = ::noOpSecond,
            onNavigateToUserData = ::ignoreMember,
            onNavigateToConnectFlow = ::ignoreItem,
            onNavigateToChannelMembers = ::ignoreText,
            trackIxviTro = ::noOpThird,
            onShowChatTitle = ::noOpFourth,
        )
    }
}
