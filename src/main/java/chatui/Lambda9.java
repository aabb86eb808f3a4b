/*
 * Draws the leave-chat icon from ic_leave_chat in ColorPalette.getDestructiveColor(), so it uses
 * the same palette color as the "Leave chat" label. ChatTopBarSingletons holds it as lambda9.
 */
package chatui;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import app.ui.theme.ColorPalette;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class Lambda9 implements Function2 {
    public static final Lambda9 INSTANCE = new Lambda9();

    Lambda9() {
    }

    public final void render(Composer composer, int i) {
        // With flags 2, 2 & 3 is 2, so a composer that may skip keeps the earlier icon; flags 0
        // give 0 and the icon is drawn again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1336764770, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-9.<anonymous> (ChatTopBar.kt:262)");
        }
        // The tint is a fixed palette color rather than a MaterialTheme lookup, so the icon keeps
        // the destructive color under any enclosing theme.
        ComposeBridgesAKt.Icon(PainterResources_androidKt.painterResource(AppResourceIds.ic_leave_chat, composer, 0), null, null, ColorPalette.getDestructiveColor(), composer, 3120, 4);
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
