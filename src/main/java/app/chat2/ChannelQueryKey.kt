/*
 * Builds a value key for one channel query. Equality and hash cover channel type, channel id and a
 * request rebuilt from the query, so matching queries meet on one key when that request also
 * compares equal.
 */
package app.chat2

import io.getstream.chat.android.client.api.models.QueryChannelRequest as ChannelQuery
import io.getstream.chat.android.client.api2.model.requests.QueryChannelRequest

internal data class ChannelQueryKey(
    private val channelType: String,
    private val channelId: String,
    private val queryKey: QueryChannelRequest,
) {
    companion object {
        /**
         * Copies only state, watch, presence, messages, watchers, members and data from the query
         * into the key's request.
         */
        fun create(
            channelType: String,
            channelId: String,
            query: ChannelQuery,
        ): ChannelQueryKey =
            ChannelQueryKey(
                channelType,
                channelId,
                QueryChannelRequest(
                    query.state,
                    query.watch,
                    query.presence,
                    query.messages,
                    query.watchers,
                    query.members,
                    query.data,
                ),
            )
    }
}
