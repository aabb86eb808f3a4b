package app.chat.session;

import app.login.RootKt;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.p_2;

final class MainActivityLambda1Content implements p_2 {
    public static final MainActivityLambda1Content INSTANCE = new MainActivityLambda1Content();

    MainActivityLambda1Content() { }

    /**
     * The early exit needs $changed & 3 to equal 2. For example, 2 and 6 qualify, but 1 and 3
     * never do.
     */
    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        // P and O are both gated on H(), so each P pairs with one O, and the early return calls
        // neither.
        if (o_2.H())
            o_2.P(266489535, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:52)");

        RootKt.RootScreen($composer, 0);

        if (o_2.H())
            o_2.O();
    }

    /**
     * changed must be a Number and composer an l_2, or the casts throw ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
