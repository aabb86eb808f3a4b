package app.chat.noop;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import io.getstream.chat.android.client.persistance.repository.UserRepository;
import io.getstream.chat.android.models.User;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op user store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpUserStore implements UserRepository {

    /**
     * Shared stateless instance, with a private constructor.
     */
    public static final NoOpUserStore INSTANCE = new NoOpUserStore();

    private NoOpUserStore() {}

    @Override
    public Object clear(Continuation $completion) {
        return Unit.INSTANCE;
    }

    /**
     * MutableStateFlow is called anew on every observeLatestUsers call, and nothing is kept in a
     * field. observeLatestUsers takes no Continuation, so it is the only method here that is not
     * suspend-style.
     */
    @Override
    public StateFlow observeLatestUsers() {
        return StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    }

    @Override
    public Object selectUsers(List ids, Continuation $completion) {
        return CollectionsKt.emptyList();
    }

    /**
     * Null for every userId.
     */
    @Override
    public Object selectUser(String userId, Continuation $completion) {
        return null;
    }

    @Override
    public Object insertUser(User user, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object insertUsers(Collection users, Continuation $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object insertCurrentUser(User user, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
