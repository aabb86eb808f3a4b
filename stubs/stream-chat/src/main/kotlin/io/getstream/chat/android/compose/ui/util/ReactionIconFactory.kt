// Stands in for ReactionIconFactory, ReactionIcon and ReactionDrawable of Stream's chat SDK
// (io.getstream.chat.android.compose.ui.util), which the registry does not serve: the icons of the
// reaction types the chat screens offer, each with its normal and its selected look.
package io.getstream.chat.android.compose.ui.util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** The icon of one reaction type: [painter] normally, [selectedPainter] once the user has reacted so. */
data class ReactionIcon(
    val painter: Painter,
    val selectedPainter: Painter,
) {
    fun getPainter(isSelected: Boolean): Painter = if (isSelected) selectedPainter else painter
}

/** The drawables of one reaction type: [iconResId] normally, [selectedIconResId] when selected. */
data class ReactionDrawable(
    @DrawableRes val iconResId: Int,
    @DrawableRes val selectedIconResId: Int,
)

/** Makes the icons of the reaction types it supports. */
interface ReactionIconFactory {
    fun isReactionSupported(type: String): Boolean

    @Composable
    fun createReactionIcon(type: String): ReactionIcon

    @Composable
    fun createReactionIcons(): Map<String, ReactionIcon>
}
