/*
 * Draws the top bar's starting icon from the ic_top_bar_start painter resource, with no content
 * description. ChatTopBarSingletons wraps this singleton once as lambda1, and invoke unboxes the
 * Composer and the change flags before forwarding them to render.
 */
package chatui;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class Lambda1 implements Function2 {
    public static final Lambda1 INSTANCE = new Lambda1();

    Lambda1() {
    }

    public final void render(Composer composer, int i) {
        // With change flags 6, 6 & 3 is 2, so a composer that may skip jumps to the group end and
        // keeps the icon it already drew; with flags 1 the result is 1 and the icon is redrawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1683930802, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-1.<anonymous> (ChatTopBar.kt:88)");
        }
        ComposeBridgesAKt.Icon(PainterResources_androidKt.painterResource(AppResourceIds.ic_top_bar_start, composer, 0), null, null, 0L, composer, 48, 12);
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
