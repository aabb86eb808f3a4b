// Stands in for the request models of Stream's chat SDK (io.getstream.chat.android.client.api.models),
// which the registry does not serve: what a client asks the in-memory chat store for.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.models.querysort.QuerySorter

/**
 * One channel: [watch] subscribes the client to its events; messages["limit"] and members["limit"] cap
 * what comes back; [data] ("members" ids, "name", "image", other fields) creates the channel if missing.
 */
data class QueryChannelRequest(
    val state: Boolean = true,
    val watch: Boolean = false,
    val presence: Boolean = false,
    val messages: Map<String, Any> = emptyMap(),
    val watchers: Map<String, Any> = emptyMap(),
    val members: Map<String, Any> = emptyMap(),
    val data: Map<String, Any> = emptyMap(),
)

/** The channels that match [filter], in [querySort] order, a page of [limit] from [offset]. */
data class QueryChannelsRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
    val querySort: QuerySorter<Channel> = QuerySortByField.descByName("last_updated"),
    val messageLimit: Int = 1,
    val memberLimit: Int = 30,
)

/** The users that match [filter], a page of [limit] from [offset]. */
data class QueryUsersRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
    val querySort: QuerySorter<User> = QuerySortByField(),
)
