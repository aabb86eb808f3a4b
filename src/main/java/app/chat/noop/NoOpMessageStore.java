/*
 * Implements ChannelRepository as a stateless singleton that stores no channels, members or last
 * messages. Every write, update, delete and evict returns Unit.INSTANCE without suspending.
 * selectChannel returns null and the list selectors return an empty list. With no shared state,
 * there is no required call order.
 */
package app.chat.noop;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.getstream.chat.android.client.persistance.repository.ChannelRepository;
import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpMessageStore implements ChannelRepository {

    public static final NoOpMessageStore INSTANCE = new NoOpMessageStore();

    private NoOpMessageStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectMembersForChannel(String channelId, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    /**
     * limit is not read; the result is empty even for a positive limit, so no channel is ever
     * reported as needing sync.
     */
    @Override
    public Object selectChannelsSyncNeeded(int limit, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object selectChannel(String cid, Continuation $completion) {
        // Returns null for any cid, including one just passed to insertChannel.
        return null;
    }

    /**
     * Returns an empty list for any input list, even a non-empty one.
     */
    @Override
    public Object selectChannels(List messageIds, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object insertChannel(Channel channel, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object insertChannels(Collection channels, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object updateChannelMessage(Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteChannel(String messageId, Continuation $completion) {
        return Unit.INSTANCE;
    }

    /**
     * Both arguments are dropped, so selectChannel cannot later reflect the new last message.
     */
    @Override
    public Object updateLastMessageForChannel(String messageId, Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteChannelMessage(Message message, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object updateMembersForChannel(String messageId, List newAttachments, Continuation $completion) {
        return Unit.INSTANCE;
    }

    /**
     * deletedAt is dropped; with nothing stored, there is no channel to mark.
     */
    @Override
    public Object setChannelDeletedAt(String messageId, Date deletedAt, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object evictChannel(String messageId, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
