/*
 * Keeps composables as lambdas stored in one object, so reading a field returns the same instance
 * each time instead of a new lambda per call site. It holds a styled one-line label and a private
 * lambda that renders CreateGroupChatInfo with empty inputs.
 */
package app.chat.contact

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

// Compose lambdas for CreateGroupChatInfo.kt.
object CreateGroupChatInfoSingletons {
    /**
     * softWrap false with maxLines 1 and Ellipsis overflow cuts a long label short with an
     * ellipsis instead of wrapping it. The color is read from ColorPalette.labelColor() when the
     * lambda composes.
     */
    val groupNameLabel: @Composable () -> Unit = {
        Text(
            text = "Group name",
            color = ColorPalette.labelColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }

    /**
     * Renders the content with no picture, an empty name and callbacks that do nothing.
     */
    @Suppress("FunctionName")
    private val groupNameField: @Composable () -> Unit = {
        CreateGroupChatInfo(
            uri = null,
            groupChatName = "",
            onPictureClicked = { },
            onGroupChatNameChanged = { }
        )
    }
}
