package app.chat.noop;

import di.Unit;

import ei.v_2;

import io.getstream.chat.android.models.Message;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op message store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpMessageCache implements wb.h_2 {

    /**
     * Shared stateless instance, and no method suspends.
     */
    public static final NoOpMessageCache INSTANCE = new NoOpMessageCache();

    private NoOpMessageCache() {}

    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    /**
     * Null for every cid.
     */
    @Override
    public Object b(String cid, Continuation $completion) {
        return null;
    }

    /**
     * messageIds is ignored, so empty and non-empty lists give the same result.
     */
    @Override
    public Object m(List messageIds, Continuation $completion) {
        return v_2.n();
    }

    /**
     * Messages passed to d or N are dropped, so m and b never return them.
     */
    @Override
    public Object d(List messages, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object K(List messageIds, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object N(Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object C(String messageId, Continuation $completion) {
        return Unit.a;
    }
}
