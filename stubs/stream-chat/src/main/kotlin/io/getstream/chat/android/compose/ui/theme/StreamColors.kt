// Stands in for StreamColors of Stream's chat SDK (io.getstream.chat.android.compose.ui.theme), which the
// registry does not serve: the colours of the chat screens.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * This stub has only six colours, where Stream's StreamColors has many more.
 */
data class StreamColors(
    val appBackground: Color,
    val primaryAccent: Color,
    val ownMessagesBackground: Color,
    val otherMessagesBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
) {
    companion object {
        fun defaultColors(): StreamColors = StreamColors(
            appBackground = Color(0xFFFFFFFF),
            primaryAccent = Color(0xFF005FFF),
            ownMessagesBackground = Color(0xFFE9F2FF),
            otherMessagesBackground = Color(0xFFF2F2F2),
            textPrimary = Color(0xFF000000),
            textSecondary = Color(0xFF72767E),
        )

        fun defaultDarkColors(): StreamColors = StreamColors(
            appBackground = Color(0xFF000000),
            primaryAccent = Color(0xFF337EFF),
            ownMessagesBackground = Color(0xFF17191C),
            otherMessagesBackground = Color(0xFF2F3136),
            textPrimary = Color(0xFFFFFFFF),
            textSecondary = Color(0xFF7A7A7A),
        )
    }
}
