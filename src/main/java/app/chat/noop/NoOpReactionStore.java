/*
 * Implements ReactionRepository as a stateless singleton that keeps no reactions. Writes return
 * Unit.INSTANCE at once. selectReactionById and selectUserReactionToMessage return null, and
 * selectReactionsBySyncStatus returns an empty list.
 */
package app.chat.noop;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.getstream.chat.android.client.persistance.repository.ReactionRepository;
import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.SyncStatus;

import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * No-op reaction store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpReactionStore implements ReactionRepository {

    public static final NoOpReactionStore INSTANCE = new NoOpReactionStore();

    private NoOpReactionStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object selectReactionById(int limit, Continuation $completion) {
        // Returns null for every limit value; the int argument is not read.
        return null;
    }

    @Override
    public Object selectUserReactionToMessage(String messageId, String userId, String reactionType, Continuation $completion) {
        // Returns null for any combination of messageId, userId and reactionType, so a lookup
        // never finds an existing reaction.
        return null;
    }

    @Override
    public Object selectReactionsBySyncStatus(SyncStatus syncStatus, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    /**
     * Reactions passed to insertReaction or deleteReaction are dropped, so
     * selectUserReactionToMessage and selectReactionsBySyncStatus never see them.
     */
    @Override
    public Object insertReaction(Reaction reaction, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteReaction(Reaction reaction, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object updateReactionsForMessageByDeletedDate(String messageId, String userId, Date deletedAt, Continuation $completion) {
        // Nothing is updated and deletedAt is ignored, so later selects still return null or an
        // empty list.
        return Unit.INSTANCE;
    }
}
