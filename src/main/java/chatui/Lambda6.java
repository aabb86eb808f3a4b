/*
 * Renders the "Share event" menu label in the theme's onSurface color through
 * ComposeBridgesAKt.Text. ChatTopBarSingletons holds it as lambda6.
 */
package chatui;

import androidx.compose.material3.MaterialTheme;
import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Lambda6 implements Function2 {
    public static final Lambda6 INSTANCE = new Lambda6();

    Lambda6() {
    }

    public final void render(Composer composer, int i) {
        // A skipping composer bypasses the label only when the flags' low two bits are 2, as with
        // 2 or 6; otherwise the text is emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2016237657, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-6.<anonymous> (ChatTopBar.kt:237)");
        }
        // Reading colorScheme inside render ties the label color to the nearest enclosing
        // MaterialTheme rather than to a fixed palette entry.
        ComposeBridgesAKt.Text("Share event", null, ComposeBridgesAKt.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
