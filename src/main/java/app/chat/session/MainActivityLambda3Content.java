/*
 * Composable body behind lambda3, the outermost of the three MainActivityComposables lambdas. It
 * applies AppTheme and passes lambda2 as its content, so the surface and the root screen render
 * within that theme. invoke casts its arguments and returns Unit after render.
 */
package app.chat.session;

import app.ui.theme.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class MainActivityLambda3Content implements Function2 {
    public static final MainActivityLambda3Content INSTANCE = new MainActivityLambda3Content();

    MainActivityLambda3Content() { }

    /**
     * Same early exit as lambda1 and lambda2, and the same isTraceInProgress() gating of
     * traceEventStart and traceEventEnd.
     */
    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1179306578, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-3.<anonymous> (MainActivity.kt:46)");

        // lambda2 is fetched from the shared singleton on each render rather than kept in a field
        // of this class.
        ThemeKt.AppTheme(false, MainActivityComposables.INSTANCE.getLambda2(), $composer, 48, 1);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
