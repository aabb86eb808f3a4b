// Stands in for ChannelList of Stream's chat SDK (io.getstream.chat.android.compose.ui.channels.list),
// which the registry does not serve: the rows of a ChannelListViewModel, each channel with its name, its
// last message and its unread count, with ChatTheme's divider between rows.
package io.getstream.chat.android.compose.ui.channels.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel

/**
 * Rows here get no click or long-click handler, and reaching the end of the list asks for no
 * further page. The SDK's ChannelList instead takes onChannelClick and loads more channels as the
 * last rows come up.
 */
@Composable
fun ChannelList(
    viewModel: ChannelListViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    loadingContent: @Composable () -> Unit = {
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    },
    emptyContent: @Composable () -> Unit = {
        Box(modifier, contentAlignment = Alignment.Center) { Text("No channels", color = ChatTheme.colors.textSecondary) }
    },
    channelContent: @Composable (ItemState.ChannelItemState) -> Unit = { ChannelItem(it.channel) },
) {
    val state = viewModel.channelsState
    val factory = ChatTheme.componentFactory
    when {
        state.isLoading -> loadingContent()
        state.channelItems.isEmpty() -> emptyContent()
        else -> LazyColumn(modifier = modifier, contentPadding = contentPadding) {
            items(state.channelItems, key = { item -> when (item) { is ItemState.ChannelItemState -> item.channel.cid } }) { item ->
                when (item) {
                    is ItemState.ChannelItemState -> channelContent(item)
                }
                with(factory) { ChannelListDividerItem() }
            }
        }
    }
}

/** Name (or the other members' names), last message preview and time, and the unread count. */
@Composable
private fun ChannelItem(channel: Channel) {
    val me = channel.membership?.user
    val name = channel.name.ifEmpty {
        channel.members.filter { it.userId != me?.id }.joinToString { it.user.name.ifEmpty { it.userId } }
    }
    val last = channel.messages.lastOrNull()
    // No avatar is drawn, unlike the SDK's channel row, which leads with the channel avatar.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(name, style = ChatTheme.typography.bodyBold, color = ChatTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                last?.let { ChatTheme.messagePreviewFormatter.formatMessagePreview(it, me) }.orEmpty(),
                style = ChatTheme.typography.body,
                color = ChatTheme.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(ChatTheme.dateFormatter.formatDate(channel.lastMessageAt), style = ChatTheme.typography.body, color = ChatTheme.colors.textSecondary)
            if (channel.unreadCount > 0) {
                Text(
                    channel.unreadCount.toString(),
                    color = Color.White,
                    style = ChatTheme.typography.bodyBold,
                    modifier = Modifier.background(ChatTheme.colors.primaryAccent, CircleShape).padding(horizontal = 6.dp),
                )
            }
        }
    }
}
