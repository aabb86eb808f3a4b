// Stands in for QueryChannelsSpec of Stream's chat SDK (io.getstream.chat.android.client.query), which the
// registry does not serve: a channel query and the cids it found.
package io.getstream.chat.android.client.query

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySorter

data class QueryChannelsSpec(
    val filter: FilterObject,
    val querySort: QuerySorter<Channel>,
    val cids: Set<String> = emptySet(),
)
