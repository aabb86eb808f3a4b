package app.chat.noop;

import di.Unit;

import ei.v_2;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpMessageStore implements wb.b_2 {

    /**
     * Single shared instance, since the constructor is private. It has no fields, so every caller
     * sees the same behaviour.
     */
    public static final NoOpMessageStore INSTANCE = new NoOpMessageStore();

    private NoOpMessageStore() {}

    /**
     * Every method returns at once and never suspends, even though each takes a Continuation.
     */
    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object p(String channelId, Continuation $completion) {
        // channelId is never read, so every id gives the same result.
        return v_2.n();
    }

    @Override
    public Object Y(int limit, Continuation $completion) {
        // limit is ignored, including zero or negative values.
        return v_2.n();
    }

    /**
     * Returns null for every cid, so callers must handle a missing result.
     */
    @Override
    public Object O(String cid, Continuation $completion) {
        return null;
    }

    @Override
    public Object X(List messageIds, Continuation $completion) {
        return v_2.n();
    }

    /**
     * Writes are dropped, so later reads never reflect them.
     */
    @Override
    public Object R(Channel channel, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object B(Collection channels, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object q(Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object k(String messageId, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object J(String messageId, Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object i(Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object w(String messageId, List newAttachments, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object y(String messageId, Date deletedAt, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object V(String messageId, Continuation $completion) {
        return Unit.a;
    }
}
