/*
 * Composable body run through lambda2 that fills the screen with a Surface coloured by the theme's
 * background and places lambda1's content inside it. invoke unpacks the composer and the change
 * flags and forwards them to render. render then either skips or draws between optional trace
 * calls.
 */
package app.chat.session;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.Modifier;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class MainActivityLambda2Content implements Function2 {
    public static final MainActivityLambda2Content INSTANCE = new MainActivityLambda2Content();

    MainActivityLambda2Content() { }

    public final void render(Composer $composer, int $changed) {
        // Skips when the low two bits of $changed equal 2 and the composer is skipping. For
        // example, $changed 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and always draws.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1451723868, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:48)");

        // The content slot gets lambda1 from the shared singleton, so RootScreen renders inside
        // this call. The key passed to traceEventStart above equals lambda2's key.
        ComposeBridgesAKt.Surface(
                SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                null,
                ComposeBridgesAKt.getBackground(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)),
                0L,
                0F,
                0F,
                null,
                MainActivityComposables.INSTANCE.getLambda1(),
                $composer,
                12582918,
                122);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless composer is a Composer and changed is a Number.
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
