/*
 * Renders the "Leave chat" menu label in ColorPalette.getDestructiveColor() rather than a theme
 * color. ChatTopBarSingletons holds it as lambda8.
 */
package chatui;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.ColorPalette;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Lambda8 implements Function2 {
    public static final Lambda8 INSTANCE = new Lambda8();

    Lambda8() {
    }

    public final void render(Composer composer, int i) {
        // The label is skipped only when the low two bits of the flags are 2 and the composer
        // allows it; for example, 6 skips and 4 redraws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-187200102, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-8.<anonymous> (ChatTopBar.kt:256)");
        }
        // The destructive color comes from the app palette, not from MaterialTheme, so switching
        // the enclosing theme does not change it.
        ComposeBridgesAKt.Text("Leave chat", null, ColorPalette.getDestructiveColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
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
