package app.chat.noop;

import di.Unit;

import ei.v_2;

import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op draft message store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpDraftStore implements wb.c_2 {

    /**
     * Shared stateless instance behind a private constructor.
     */
    public static final NoOpDraftStore INSTANCE = new NoOpDraftStore();

    private NoOpDraftStore() {}

    /**
     * Each method returns without suspending, and no argument is ever read.
     */
    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object e(Continuation $completion) {
        return v_2.n();
    }

    @Override
    public Object h(String channelId, Continuation $completion) {
        return v_2.n();
    }

    /**
     * Always null, whatever channelId is given.
     */
    @Override
    public Object t(String channelId, Continuation $completion) {
        return null;
    }

    /**
     * Saved drafts are discarded, so t never returns them.
     */
    @Override
    public Object T(DraftMessage draftMessage, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object E(DraftMessage draftMessage, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object Z(List channelCids, Continuation $completion) {
        return v_2.n();
    }

    /**
     * pagination is ignored, so every page gives the same result.
     */
    @Override
    public Object W(String channelCid, Eb.a_2 pagination, Continuation $completion) {
        return v_2.n();
    }

    /**
     * messageLimit is ignored, including zero or negative limits.
     */
    @Override
    public Object G(String channelCid, int messageLimit, Continuation $completion) {
        return v_2.n();
    }

    /**
     * syncStatus is ignored, so all statuses give the same result.
     */
    @Override
    public Object H(SyncStatus syncStatus, Continuation $completion) {
        return v_2.n();
    }

    @Override
    public Object f(String channelCid, Date date, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object a0(List messageIds, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object g(String channelCid, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object s(String channelCid, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object z(Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object i(Message message, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object D(String messageId, Continuation $completion) {
        return Unit.a;
    }
}
