/*
 * Value key for a member query: keys match only when channel, offset, limit, filter, sort and
 * member ids all match, in list order.
 */
package app.chat2

import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.querysort.QuerySorter

internal data class QueryMembersHash(
    private val channelType: String,
    private val channelId: String,
    private val offset: Int,
    private val limit: Int,
    private val filter: FilterObject,
    private val sort: QuerySorter<Member>,
    private val members: List<String>,
)
