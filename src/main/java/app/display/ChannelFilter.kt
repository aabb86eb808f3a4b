package app.display

import app.chat.ChannelFilter
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel

/**
 * Returns true if any channel in this source's current channel list matches a
 * [ChannelFilter] and has unread messages.
 */
fun ChannelListViewModel.hasMatchingChannel(chatFilter: ChannelFilter): Boolean =
    channelsState.channelItems.any { channelItem ->
        when (channelItem) {
            is ItemState.ChannelItemState -> {
                // any stops at the first match.
                channelItem.channel
                    .let { it.matchesFilter(chatFilter) && it.hasUnreadMessages() }
            }
            else -> false
        }
    }
