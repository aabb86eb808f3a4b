// Stands in for ChannelListViewModel and its factory of Stream's chat SDK
// (io.getstream.chat.android.compose.viewmodel.channels), which the registry does not serve: the channels
// of the connected user that match a filter, in a sort order, narrowed by a search, and kept current
// with the chat store's events.
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.compose.state.channels.list.ChannelsState
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.compose.state.channels.list.SearchQuery
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.querysort.QuerySorter
import kotlinx.coroutines.job

/** With no [filter], the channels the connected user is a member of. */
class ChannelListViewModel(
    private val chatClient: ChatClient,
    private val sort: QuerySorter<Channel>,
    private val filter: FilterObject?,
    private val channelLimit: Int = 30,
) : ViewModel() {

    var channelsState by mutableStateOf(ChannelsState())
        private set

    private var searchText = ""

    private val unsubscribe = chatClient.subscribe { load() }

    init {
        load()
        // Its subscription ends with its scope, which clearing or a cancel of the scope ends.
        viewModelScope.coroutineContext.job.invokeOnCompletion { unsubscribe() }
    }

    fun setSearchQuery(searchQuery: SearchQuery) {
        searchText = searchQuery.query
        load()
    }

    private fun load() {
        val user = chatClient.clientState.user.value
        if (user == null) {
            channelsState = ChannelsState(isLoading = false)
            return
        }
        val channels = chatClient.queryChannels(
            QueryChannelsRequest(filter = filter ?: Filters.`in`("members", user.id), limit = channelLimit, querySort = sort),
        ).execute()
        val search = searchText.trim()
        val shown = if (search.isEmpty()) channels else channels.filter { channel ->
            channel.name.contains(search, ignoreCase = true) ||
                channel.members.any { it.userId != user.id && it.user.name.contains(search, ignoreCase = true) }
        }
        channelsState = ChannelsState(isLoading = false, channelItems = shown.map { ItemState.ChannelItemState(it) })
    }
}

class ChannelListViewModelFactory(
    private val chatClient: ChatClient = ChatClient.instance(),
    private val querySort: QuerySorter<Channel>,
    private val filters: FilterObject? = null,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == ChannelListViewModel::class.java) { "ChannelListViewModelFactory makes ChannelListViewModel only" }
        return ChannelListViewModel(chatClient, querySort, filters) as T
    }
}
