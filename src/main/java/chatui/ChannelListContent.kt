package chatui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatComponentFactory

/**
 * Channel list components. Only the divider is replaced; every other component
 * keeps the default implementation inherited from the interface.
 */
internal class ChannelListContent : ChatComponentFactory {
    @Composable
    override fun LazyItemScope.ChannelListDividerItem() {
        // A zero-height spacer takes the divider's place, so list rows sit directly against each
        // other with no visible line.
        Spacer(modifier = Modifier.height(0.dp))
    }
}
