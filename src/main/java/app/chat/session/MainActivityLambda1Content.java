package app.chat.session;

import app.login.RootKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class MainActivityLambda1Content implements Function2 {
    public static final MainActivityLambda1Content INSTANCE = new MainActivityLambda1Content();

    MainActivityLambda1Content() { }

    /**
     * The early exit needs $changed & 3 to equal 2. For example, 2 and 6 qualify, but 1 and 3
     * never do.
     */
    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // traceEventStart and traceEventEnd are both gated on isTraceInProgress(), so each start pairs
        // with one end, and the early return calls
        // neither.
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(266489535, $changed, -1, "com.quanotra.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:52)");

        RootKt.RootScreen($composer, 0);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
    }

    /**
     * changed must be a Number and composer a Composer, or the casts throw ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
