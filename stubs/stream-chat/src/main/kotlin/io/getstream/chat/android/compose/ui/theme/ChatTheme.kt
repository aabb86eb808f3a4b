// Stands in for ChatTheme of Stream's chat SDK (io.getstream.chat.android.compose.ui.theme), which the
// registry does not serve: the colours, text styles, sizes, formatters and replaceable pieces that the
// chat composables below it read; also the typography, shapes and message themes (StreamTypography,
// StreamShapes, MessageTheme) that Stream's message text formatting starts from.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.getstream.chat.android.compose.ui.util.MessagePreviewFormatter
import io.getstream.chat.android.ui.common.helper.DateFormatter

/** The text styles of the chat screens. */
data class StreamTypography(
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyBold: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
) {
    companion object {
        /** The default styles, in [fontFamily] when one is given. */
        @JvmStatic
        fun defaultTypography(fontFamily: FontFamily? = null): StreamTypography = StreamTypography(
            body = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
            bodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
        )
    }
}

/** The shapes of the chat screens: message bubbles (own and others') and avatars. */
data class StreamShapes(
    val myMessageBubble: Shape = RoundedCornerShape(16.dp, 16.dp, 2.dp, 16.dp),
    val otherMessageBubble: Shape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 2.dp),
    val avatar: Shape = CircleShape,
) {
    companion object {
        @JvmStatic
        fun defaultShapes(): StreamShapes = StreamShapes()
    }
}

/**
 * How the messages of one side (the user's own, or the others') look: their text, the links in it,
 * the colour of mentions, and the bubble.
 */
data class MessageTheme(
    val textStyle: TextStyle,
    val linkStyle: TextStyle,
    val mentionColor: Color,
    val backgroundColor: Color,
    val shape: Shape,
) {
    companion object {
        /** The user's own messages: primary text on the own-message colour, links in the accent. */
        @Composable
        fun defaultOwnTheme(
            isInDarkMode: Boolean = isSystemInDarkTheme(),
            typography: StreamTypography = StreamTypography.defaultTypography(),
            shapes: StreamShapes = StreamShapes.defaultShapes(),
            colors: StreamColors = if (isInDarkMode) StreamColors.defaultDarkColors() else StreamColors.defaultColors(),
        ): MessageTheme = MessageTheme(
            textStyle = typography.body.copy(color = colors.textPrimary),
            linkStyle = typography.body.copy(color = colors.primaryAccent, textDecoration = TextDecoration.Underline),
            mentionColor = colors.primaryAccent,
            backgroundColor = colors.ownMessagesBackground,
            shape = shapes.myMessageBubble,
        )

        /** The others' messages, on the other-message colour. */
        @Composable
        fun defaultOtherTheme(
            isInDarkMode: Boolean = isSystemInDarkTheme(),
            typography: StreamTypography = StreamTypography.defaultTypography(),
            shapes: StreamShapes = StreamShapes.defaultShapes(),
            colors: StreamColors = if (isInDarkMode) StreamColors.defaultDarkColors() else StreamColors.defaultColors(),
        ): MessageTheme = MessageTheme(
            textStyle = typography.body.copy(color = colors.textPrimary),
            linkStyle = typography.body.copy(color = colors.primaryAccent, textDecoration = TextDecoration.Underline),
            mentionColor = colors.primaryAccent,
            backgroundColor = colors.otherMessagesBackground,
            shape = shapes.otherMessageBubble,
        )
    }
}

/** The sizes of the chat screens. */
data class StreamDimens(
    val commandSuggestionItemVerticalPadding: Dp = 8.dp,
    val commandSuggestionItemHorizontalPadding: Dp = 8.dp,
    val commandSuggestionItemIconSize: Dp = 24.dp,
)

private object DefaultComponentFactory : ChatComponentFactory

private val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
private val LocalDateFormatter = staticCompositionLocalOf<DateFormatter> { DateFormatter.Default }
private val LocalMessagePreviewFormatter = staticCompositionLocalOf { MessagePreviewFormatter.Default }
private val LocalMessageOptionsTheme = staticCompositionLocalOf { MessageOptionsTheme.defaultTheme() }
private val LocalComponentFactory = staticCompositionLocalOf<ChatComponentFactory> { DefaultComponentFactory }

@Composable
fun ChatTheme(
    isInDarkMode: Boolean = isSystemInDarkTheme(),
    colors: StreamColors = if (isInDarkMode) StreamColors.defaultDarkColors() else StreamColors.defaultColors(),
    dateFormatter: DateFormatter = DateFormatter.Default,
    messagePreviewFormatter: MessagePreviewFormatter = MessagePreviewFormatter.Default,
    messageOptionsTheme: MessageOptionsTheme = MessageOptionsTheme.defaultTheme(),
    componentFactory: ChatComponentFactory = DefaultComponentFactory,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalDateFormatter provides dateFormatter,
        LocalMessagePreviewFormatter provides messagePreviewFormatter,
        LocalMessageOptionsTheme provides messageOptionsTheme,
        LocalComponentFactory provides componentFactory,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography = StreamTypography()

    val dimens = StreamDimens()

    val dateFormatter: DateFormatter
        @Composable @ReadOnlyComposable get() = LocalDateFormatter.current

    val messagePreviewFormatter: MessagePreviewFormatter
        @Composable @ReadOnlyComposable get() = LocalMessagePreviewFormatter.current

    val messageOptionsTheme: MessageOptionsTheme
        @Composable @ReadOnlyComposable get() = LocalMessageOptionsTheme.current

    val componentFactory: ChatComponentFactory
        @Composable @ReadOnlyComposable get() = LocalComponentFactory.current
}
