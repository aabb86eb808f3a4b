/*
 * Draws the view-event icon from ic_view_event, tinted with the theme's onSurface color and with
 * no content description. ChatTopBarSingletons holds it as lambda5.
 */
package chatui;

import app.jvmbridge.ComposeBridgesAKt;
import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class Lambda5 implements Function2 {
    public static final Lambda5 INSTANCE = new Lambda5();

    Lambda5() {
    }

    public final void render(Composer composer, int i) {
        // For flags 6, 6 & 3 is 2, so a composer that may skip keeps the existing icon; flags 5
        // give 1 and redraw it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2136455642, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-5.<anonymous> (ChatTopBar.kt:224)");
        }
        // The tint uses the same MaterialTheme onSurface lookup as the text lambdas, so the icon
        // and the labels change color together when the enclosing theme changes.
        ComposeBridgesAKt.Icon(PainterResources_androidKt.painterResource(AppResourceIds.ic_view_event, composer, 0), null, null, ComposeBridgesAKt.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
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
