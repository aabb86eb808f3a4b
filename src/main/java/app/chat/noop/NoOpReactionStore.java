package app.chat.noop;

import di.Unit;

import ei.v_2;

import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * No-op reaction store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpReactionStore implements wb.e_2 {

    /**
     * Shared stateless instance, and no method suspends.
     */
    public static final NoOpReactionStore INSTANCE = new NoOpReactionStore();

    private NoOpReactionStore() {}

    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    /**
     * Null for any limit, including zero.
     */
    @Override
    public Object c(int limit, Continuation $completion) {
        return null;
    }

    /**
     * Null regardless of messageId, userId or reactionType.
     */
    @Override
    public Object j(String messageId, String userId, String reactionType, Continuation $completion) {
        return null;
    }

    /**
     * syncStatus is ignored.
     */
    @Override
    public Object x(SyncStatus syncStatus, Continuation $completion) {
        return v_2.n();
    }

    /**
     * Reactions passed to M or r are dropped, so j and x never see them.
     */
    @Override
    public Object M(Reaction reaction, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object r(Reaction reaction, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object U(String messageId, String userId, Date deletedAt, Continuation $completion) {
        return Unit.a;
    }
}
