/*
 * Implements ThreadsRepository as a stateless singleton that holds no thread data. Inserts,
 * upserts and deletes return Unit.INSTANCE at once, selectThreads returns an empty list and
 * selectThread returns null. Every thread lookup therefore misses whatever was written before.
 */
package app.chat.noop;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.getstream.chat.android.client.persistance.repository.ThreadsRepository;
import io.getstream.chat.android.models.Message;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op message store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpMessageCache implements ThreadsRepository {

    public static final NoOpMessageCache INSTANCE = new NoOpMessageCache();

    private NoOpMessageCache() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectThread(String cid, Continuation $completion) {
        // Returns null rather than an empty list; callers must treat it as a miss.
        return null;
    }

    @Override
    public Object selectThreads(List messageIds, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    /**
     * Messages passed to insertThreads or upsertMessageInThread are dropped, so selectThreads and
     * selectThread never return them.
     */
    @Override
    public Object insertThreads(List messages, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object upsertMessagesInThread(List messageIds, Continuation $completion) {
        // Upserts have the same effect as inserts here, which is none, so a later select still
        // finds nothing.
        return Unit.INSTANCE;
    }

    @Override
    public Object upsertMessageInThread(Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteChannelThreads(String messageId, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
