package chat.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import io.getstream.chat.android.compose.ui.theme.MessageTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamShapes
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.models.Message

/**
 * The styles MessageTextFormatter.defaultFormatter starts from when none are given: each picks the
 * own-message or the other-message look by whether the message is the user's.
 */

/** The text style of a message, from the default own and other message themes. */
@Composable
fun defaultTextStyle(
    isInDarkMode: Boolean,
    typography: StreamTypography,
    colors: StreamColors,
    shapes: StreamShapes = StreamShapes.defaultShapes(),
): (isMine: Boolean, message: Message) -> TextStyle = defaultTextStyle(
    MessageTheme.defaultOwnTheme(isInDarkMode, typography, shapes, colors),
    MessageTheme.defaultOtherTheme(isInDarkMode, typography, shapes, colors),
)

/** Links are underlined in the accent colour on both sides. */
@Composable
fun defaultLinkStyle(colors: StreamColors): (isMine: Boolean) -> TextStyle = {
    TextStyle(color = colors.primaryAccent, textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline)
}

/** The colour of mentions, from the default own and other message themes. */
@Composable
fun defaultMentionColor(
    isInDarkMode: Boolean,
    typography: StreamTypography,
    colors: StreamColors,
    shapes: StreamShapes = StreamShapes.defaultShapes(),
): (isMine: Boolean) -> Color = defaultMentionColor(
    MessageTheme.defaultOwnTheme(isInDarkMode, typography, shapes, colors),
    MessageTheme.defaultOtherTheme(isInDarkMode, typography, shapes, colors),
)

@Composable
fun defaultTextStyle(ownTheme: MessageTheme, otherTheme: MessageTheme): (isMine: Boolean, message: Message) -> TextStyle =
    { isMine, _ -> if (isMine) ownTheme.textStyle else otherTheme.textStyle }

fun defaultLinkStyle(ownTheme: MessageTheme, otherTheme: MessageTheme): (isMine: Boolean) -> TextStyle =
    { isMine -> if (isMine) ownTheme.linkStyle else otherTheme.linkStyle }

@Composable
fun defaultMentionColor(ownTheme: MessageTheme, otherTheme: MessageTheme): (isMine: Boolean) -> Color =
    { isMine -> if (isMine) ownTheme.mentionColor else otherTheme.mentionColor }
