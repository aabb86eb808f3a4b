// Stands in for ItemState, SearchQuery and the channel list state of Stream's chat SDK
// (io.getstream.chat.android.compose.state.channels.list), which the registry does not serve.
package io.getstream.chat.android.compose.state.channels.list

import io.getstream.chat.android.models.Channel

/** A row of the channel list. */
sealed class ItemState {
    data class ChannelItemState(val channel: Channel) : ItemState()
}

/** What the channel list is narrowed to. */
sealed class SearchQuery {
    abstract val query: String

    /** Channels whose name, or a member's name, contains [query]. */
    data class Channels(override val query: String) : SearchQuery()
}

/** The rows of the channel list. */
data class ChannelsState(
    val isLoading: Boolean = true,
    val channelItems: List<ItemState> = emptyList(),
)
