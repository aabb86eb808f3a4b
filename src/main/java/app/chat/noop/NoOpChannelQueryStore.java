/*
 * Implements QueryChannelsRepository as a stateless singleton that keeps nothing. Each
 * suspend-style method returns its result directly instead of suspending, so callers resume at
 * once: clear and insertQueryChannels return Unit.INSTANCE, and selectBy returns null.
 */
package app.chat.noop;

import kotlin.Unit;

import io.getstream.chat.android.client.persistance.repository.QueryChannelsRepository;
import io.getstream.chat.android.client.query.QueryChannelsSpec;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySorter;

import kotlin.coroutines.Continuation;

/**
 * No-op channel-query store: writes are ignored, reads return null.
 */
public final class NoOpChannelQueryStore implements QueryChannelsRepository {

    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static final NoOpChannelQueryStore INSTANCE = new NoOpChannelQueryStore();

    private NoOpChannelQueryStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectBy(FilterObject filter, QuerySorter sort, Continuation $completion) {
        return null;
    }

    /**
     * cacheUpdate is dropped, so selectBy still returns null afterwards.
     */
    @Override
    public Object insertQueryChannels(QueryChannelsSpec cacheUpdate, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
