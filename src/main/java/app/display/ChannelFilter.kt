package app.display

import app.chat.ChannelFilter
import channelitems.ChannelListItem
import channellist.ChannelListSource

/**
 * Returns true if any channel in this source's current channel list matches a
 * [ChannelFilter] and has unread messages.
 */
fun ChannelListSource.hasMatchingChannel(chatFilter: ChannelFilter): Boolean =
    services.currentChannelList.any { channelItem ->
        when (channelItem) {
            is ChannelListItem.ChannelItem -> {
                // An item with null data counts as non-matching; any stops at the first match.
                channelItem.data
                    ?.let { it.matchesFilter(chatFilter) && it.hasUnreadMessages() }
                    ?: false
            }
            else -> false
        }
    }
