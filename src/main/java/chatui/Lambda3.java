/*
 * Draws the menu image from ic_menu through ImageKt.Image rather than an Icon, coloring it with
 * the filter that ComposeBridgesAKt.tint builds from the palette icon tint. ChatTopBarSingletons
 * holds it as lambda3.
 */
package chatui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import androidx.compose.foundation.ImageKt;

import app.jvmbridge.ComposeBridgesAKt;

import app.ui.theme.ColorPalette;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class Lambda3 implements Function2 {
    public static final Lambda3 INSTANCE = new Lambda3();

    Lambda3() {
    }

    public final void render(Composer composer, int i) {
        // Flags whose low two bits equal 2, such as 2 or 6, let a skipping composer reuse the
        // earlier image; any other value redraws it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-186674918, i, -1, "com.quanotra.ui.main.chat.ComposableSingletons$ChatTopBarKt.lambda-3.<anonymous> (ChatTopBar.kt:204)");
        }
        // Image has no tint parameter of its own, so the palette tint is passed as a color filter.
        // The null content description leaves the image without a label for accessibility
        // services.
        ImageKt.Image(PainterResources_androidKt.painterResource(AppResourceIds.ic_menu, composer, 0), null, null, null, null, 0.0f, ComposeBridgesAKt.tint(ColorPalette.getIconTint()), composer, 1572912, 60);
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
