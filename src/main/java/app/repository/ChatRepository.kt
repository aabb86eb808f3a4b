package app.repository

import app.api.ApiHolder
import app.database.User2
import app.feed.EventListFilters
import app.feed.FeedSource
import app.feed.SearchSdk
import app.model2.Coordinates
import app.model2.Pleb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatRepository(
    private val currentUser: Flow<User2?>,
    private val fetchProfile: suspend () -> Pleb,
    private val userMapper: UserMapper,
    private val apiHolder: ApiHolder,
    private val loadEvents: suspend (Int, EventListFilters) -> SearchEventsResponse,
    private val loadFeed: suspend (Coordinates?, Int, Boolean, Boolean?, Boolean, String?, String?) -> GetFeedResponse,
) {
    val names: Flow<Pleb?> = NameMappingFlow(currentUser)
    /**
     * Emits true exactly when names emits a profile, so a missing user or an empty id gives false.
     * Each collection collects currentUser again through names.
     */
    val isConnected: Flow<Boolean> = PresenceFlow(names)

    private inner class ProfileSource : SearchSdk {
        // Every call runs fetchProfile again. Nothing is cached between coordinates() and
        // profileId(), so using both costs two fetches.
        override suspend fun coordinates(): Coordinates? = fetchProfile().effectiveCoordinates
        override suspend fun profileId(): String = fetchProfile().id
        override suspend fun searchEvents(kind: Int, filters: EventListFilters) = loadEvents(kind, filters)
    }

    private inner class ProfileLookup : FeedSource {
        override suspend fun coordinates(): Coordinates? = fetchProfile().effectiveCoordinates
        /**
         * loadFeed takes kind as its second argument, so the arguments are reordered here rather
         * than passed through in feed's order.
         */
        override suspend fun feed(
            coordinates: Coordinates?,
            mineOnly: Boolean,
            published: Boolean?,
            conferences: Boolean,
            kind: Int,
            query: String?,
            sort: String?
        ) = loadFeed(coordinates, kind, mineOnly, published, conferences, query, sort)
    }

    // Maps the stored user to a profile; profiles without an id are emitted as null.
    private inner class NameMappingFlow(
        private val upstream: Flow<User2?>
    ) : Flow<Pleb?> {
        override suspend fun collect(collector: FlowCollector<Pleb?>) {
            upstream.collect(NameMappingCollector(collector))
        }

        private inner class NameMappingCollector(
            private val downstream: FlowCollector<Pleb?>
        ) : FlowCollector<User2?> {
            /**
             * Runs once per upstream value with no deduplication, so repeated nulls or unchanged
             * users are emitted again.
             */
            override suspend fun emit(value: User2?) {
                downstream.emit(
                    value
                        ?.let { userMapper.toPleb(it) }
                        ?.takeIf { it.id.isNotEmpty() }
                )
            }
        }
    }

    class PresenceFlow(
        private val upstream: Flow<Pleb?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PresenceCollector(collector))
        }

        private class PresenceCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Pleb?> {
            override suspend fun emit(value: Pleb?) {
                downstream.emit(value != null)
            }
        }
    }

    inner class UsersCountLoader {
        suspend operator fun invoke(): Long = apiHolder.getUsersCount().data.count
    }

    inner class FeedCountLoader(
        private val coordinates: Coordinates?
    ) {
        suspend operator fun invoke(): Long {
            // Without coordinates no request is made and the count is 0.
            val c = coordinates ?: return 0L
            return apiHolder
                .getFeed(c, 33800, false, null, false, 0, 1, null, null)
                .data
                .count
        }
    }
}
