/*
 * Draws the top bar action icon from ic_top_bar_action, tinted with ColorPalette.getIconTint(),
 * and sizes it to fill its bounds minus 4 dp of padding. ChatTopBarSingletons holds it as lambda2.
 */
package chatui;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.Modifier;

import app.ui.theme.ColorPalette;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class Lambda2 implements Function2 {
    public static final Lambda2 INSTANCE = new Lambda2();

    Lambda2() {
    }

    public final void render(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-974563401, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-2.<anonymous> (ChatTopBar.kt:185)");
        }
        // fillMaxSize(1.0f) takes the full bounds first, and padding then insets the content, so a
        // 48 dp slot leaves a 40 dp drawing area after 4 dp on each side.
        ComposeBridgesAKt.Icon(PainterResources_androidKt.painterResource(AppResourceIds.ic_top_bar_action, composer, 0), null, ComposeBridgesAKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), DpKt.getDp(4)), ColorPalette.getIconTint(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // invoke expects a Composer and a Number; any other argument types throw
        // ClassCastException before render runs.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
