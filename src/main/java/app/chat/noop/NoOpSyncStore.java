package app.chat.noop;

import di.Unit;

import kotlin.coroutines.Continuation;

/**
 * No-op sync state store: writes are ignored, reads return null.
 */
public final class NoOpSyncStore implements wb.g_2 {

    /**
     * Shared stateless instance, and no method suspends.
     */
    public static final NoOpSyncStore INSTANCE = new NoOpSyncStore();

    private NoOpSyncStore() {}

    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    /**
     * Null for every userId, so no sync state is ever found.
     */
    @Override
    public Object b0(String userId, Continuation $completion) {
        return null;
    }

    /**
     * syncState is discarded, so b0 still returns null afterwards.
     */
    @Override
    public Object c0(Lb.a_2 syncState, Continuation $completion) {
        return Unit.a;
    }
}
