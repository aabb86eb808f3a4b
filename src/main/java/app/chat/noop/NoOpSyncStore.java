package app.chat.noop;

import kotlin.Unit;

import io.getstream.chat.android.client.persistance.repository.SyncStateRepository;
import io.getstream.chat.android.client.sync.SyncState;

import kotlin.coroutines.Continuation;

/**
 * No-op sync state store: writes are ignored, reads return null.
 */
public final class NoOpSyncStore implements SyncStateRepository {

    /**
     * Shared stateless instance, and no method suspends.
     */
    public static final NoOpSyncStore INSTANCE = new NoOpSyncStore();

    private NoOpSyncStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    /**
     * Null for every userId, so no sync state is ever found.
     */
    @Override
    public Object selectSyncState(String userId, Continuation $completion) {
        return null;
    }

    /**
     * syncState is discarded, so selectSyncState still returns null afterwards.
     */
    @Override
    public Object insertSyncState(SyncState syncState, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
