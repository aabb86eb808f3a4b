package app.chat.noop;

import Sj.P_2;
import Sj.S_2;

import di.Unit;

import ei.W_2;
import ei.v_2;

import io.getstream.chat.android.models.User;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No-op user store: writes are ignored, reads return null or an empty result.
 */
public final class NoOpUserStore implements wb.i_2 {

    /**
     * Shared stateless instance, with a private constructor.
     */
    public static final NoOpUserStore INSTANCE = new NoOpUserStore();

    private NoOpUserStore() {}

    @Override
    public Object a(Continuation $completion) {
        return Unit.a;
    }

    /**
     * S_2.a is called anew on every F call, and nothing is kept in a field. F takes no
     * Continuation, so it is the only method here that is not suspend-style.
     */
    @Override
    public P_2 F() {
        return S_2.a(W_2.i());
    }

    @Override
    public Object Q(List ids, Continuation $completion) {
        return v_2.n();
    }

    /**
     * Null for every userId.
     */
    @Override
    public Object I(String userId, Continuation $completion) {
        return null;
    }

    @Override
    public Object S(User user, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object l(Collection users, Continuation $completion) {
        return Unit.a;
    }

    @Override
    public Object o(User user, Continuation $completion) {
        return Unit.a;
    }
}
