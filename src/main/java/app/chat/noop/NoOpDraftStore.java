/*
 * Implements MessageRepository as a stateless singleton that stores no messages or drafts. Each
 * method answers at once in the Kotlin suspend calling convention: inserts and deletes return
 * Unit.INSTANCE, list queries return CollectionsKt.emptyList(), and selectDraftMessagesByCid
 * returns null. Because no state is kept, calls can come in any order and still give the same
 * results.
 */
package app.chat.noop;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.getstream.chat.android.client.persistance.repository.MessageRepository;
import io.getstream.chat.android.client.query.pagination.AnyChannelPaginationRequest;
import io.getstream.chat.android.models.DraftMessage;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op draft message store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpDraftStore implements MessageRepository {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final NoOpDraftStore INSTANCE = new NoOpDraftStore();

    private NoOpDraftStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectDraftMessages(Continuation $completion) {
        // Returns an empty list, not null, so callers can iterate the result without a null check.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectMessagesWithPoll(String channelId, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectDraftMessagesByCid(String channelId, Continuation $completion) {
        // Returns null rather than an empty list, so callers of this method must handle a null
        // result.
        return null;
    }

    /**
     * Saved drafts are discarded, so selectDraftMessagesByCid never returns them.
     */
    @Override
    public Object insertDraftMessage(DraftMessage draftMessage, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteDraftMessage(DraftMessage draftMessage, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectMessages(List channelCids, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectMessagesForChannel(String channelCid, AnyChannelPaginationRequest pagination, Continuation $completion) {
        // Ignores pagination, so every page request for a channel gets the same empty list.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectMessagesForThread(String channelCid, int messageLimit, Continuation $completion) {
        // messageLimit has no effect; the result is empty for any limit, including zero or
        // negative.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectMessageIdsBySyncState(SyncStatus syncStatus, Continuation $completion) {
        // Empty for every SyncStatus, so no message id is ever reported for any sync state.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object deleteChannelMessagesBefore(String channelCid, Date date, Continuation $completion) {
        // Nothing is removed because nothing is stored; date is never read.
        return Unit.INSTANCE;
    }

    @Override
    public Object insertMessages(List messageIds, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteChannelMessages(String channelCid, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteDraftMessagesByCid(String channelCid, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object insertMessage(Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteChannelMessage(Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteMessage(String messageId, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
