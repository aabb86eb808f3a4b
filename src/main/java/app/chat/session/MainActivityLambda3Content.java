package app.chat.session;

import app.theme.ThemeKt;

import E0.l_2;
import E0.o_2;

import di.N_2;

import ti.p_2;

final class MainActivityLambda3Content implements p_2 {
    public static final MainActivityLambda3Content INSTANCE = new MainActivityLambda3Content();

    MainActivityLambda3Content() { }

    /**
     * Same early exit as lambda1 and lambda2, and the same H() gating of P and O.
     */
    public final void render(l_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.i()) {
            $composer.L();
            return;
        }
        if (o_2.H())
            o_2.P(-1179306578, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-3.<anonymous> (MainActivity.kt:46)");

        // Passes lambda2 as content, so this lambda is the outermost: AppTheme, then lambda2, then
        // lambda1.
        ThemeKt.AppTheme(false, MainActivityComposables.INSTANCE.getLambda2(), $composer, 48, 1);

        if (o_2.H())
            o_2.O();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l_2)composer, ((Number)changed).intValue());
        return N_2.a;
    }
}
