// Stands in for ChatTheme of Stream's chat SDK (io.getstream.chat.android.compose.ui.theme), which the
// registry does not serve: the colours, text styles, sizes, formatters and replaceable pieces that the
// chat composables below it read.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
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
)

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
