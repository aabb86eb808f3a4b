package app.chat.noop;

import di.Unit;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySorter;

import kotlin.coroutines.Continuation;

/**
 * No-op channel-query store: writes are ignored, reads return null.
 */
public final class NoOpChannelQueryStore implements wb.d_2 {

    /**
     * Shared stateless instance, and no method suspends.
     */
    public static final NoOpChannelQueryStore INSTANCE = new NoOpChannelQueryStore();

    private NoOpChannelQueryStore() {}

    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    /**
     * Null for any filter and sort, so no query result is ever found.
     */
    @Override
    public Object A(FilterObject filter, QuerySorter sort, Continuation $completion) {
        return null;
    }

    /**
     * cacheUpdate is dropped, so A still returns null afterwards.
     */
    @Override
    public Object L(Db.b_2 cacheUpdate, Continuation $completion) {
        return Unit.a;
    }
}
