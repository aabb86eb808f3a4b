package app.chat.session;

import B0.g1_2;
import B0.o0_2;

import androidx.compose.foundation.layout.x_2;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.p_2;

final class MainActivityLambda2Content implements p_2 {
    public static final MainActivityLambda2Content INSTANCE = new MainActivityLambda2Content();

    MainActivityLambda2Content() { }

    /**
     * Same exit rule as the other contents: only $changed values whose low two bits are 2 can
     * return early.
     */
    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        if (o_2.H())
            o_2.P(-1451723868, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:48)");

        // The content slot gets lambda1 from the shared singleton, so RootScreen renders inside
        // this call. The key passed to P above equals lambda2's key.
        g1_2.a(
                x_2.f(androidx.compose.ui.d_2.a_5, 0.0F, 1, null),
                null,
                o0_2.a.a($composer, o0_2.b).a(),
                0L,
                0F,
                0F,
                null,
                MainActivityComposables.INSTANCE.getLambda1(),
                $composer,
                12582918,
                122);

        if (o_2.H())
            o_2.O();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
