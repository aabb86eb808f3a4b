/*
 * Composable body behind SearchAddressComposables.lambda1 that draws one Icon, with its painter
 * loaded from AppResourceIds.resourceIdLowerP. invoke casts the composer and the change flags,
 * forwards them to render and returns Unit.
 */
package app.searchaddress;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.chat.session.AppResourceIds;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SearchAddressLambda1Content implements Function2 {
    public static final SearchAddressLambda1Content INSTANCE = new SearchAddressLambda1Content();

    SearchAddressLambda1Content() { }

    /**
     * Skips the body only when $changed & 3 is 2 and getSkipping() holds, and traceEventStart and
     * traceEventEnd both run only when isTraceInProgress() is true.
     */
    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1591141912, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-1.<anonymous> (SearchAddress.kt:76)");

        // The painter is loaded with painterResource on each render, from whatever id
        // resourceIdLowerP holds at that moment, because that field is not final.
        ComposeBridgesAKt.Icon(
                PainterResources_androidKt.painterResource(AppResourceIds.resourceIdLowerP, $composer, 0),
                null,
                null,
                0L,
                $composer,
                48,
                12);

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless changed is a Number and composer is a Composer.
        render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
