// Stands in for ChatComponentFactory of Stream's chat SDK (io.getstream.chat.android.compose.ui.theme),
// which the registry does not serve: the pieces of the chat screens an app may replace.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

interface ChatComponentFactory {
    /** Drawn after each row of the channel list; a thin line unless replaced. */
    @Composable
    fun LazyItemScope.ChannelListDividerItem() {
        HorizontalDivider(color = ChatTheme.colors.textSecondary.copy(alpha = 0.2f))
    }
}
