/*
 * Composable body behind SearchAddressComposables.lambda2 that draws a small tinted Image from an
 * AppResourceIds drawable. invoke casts the composer and the change flags, forwards them to render
 * and returns Unit. render either skips or draws the image between optional trace calls.
 */
package app.searchaddress;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;

import app.chat.session.AppResourceIds;

import app.jvmbridge.ComposeBridgesAKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SearchAddressLambda2Content implements Function2 {
    public static final SearchAddressLambda2Content INSTANCE = new SearchAddressLambda2Content();

    SearchAddressLambda2Content() { }

    public final void render(Composer $composer, int $changed) {
        // Skips the body only when $changed & 3 is 2 and getSkipping() is true. For example,
        // $changed 2 matches the bits and may skip, while 0 gives 0 & 3 = 0 and the image is
        // always drawn.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // Trace calls run only while isTraceInProgress() is true, and the early return above comes
        // before either call, so each start stays paired with one end.
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-927888496, $changed, -1, "com.quanotra.ui.main.searchaddress.ComposableSingletons$SearchAddressKt.lambda-2.<anonymous> (SearchAddress.kt:93)");

        // Uses resourceIdLowerN1 and a 16dp size, and the colour passed on into the tint comes from
        // the colour scheme's onSurface on every render rather than being fixed at class load.
        ImageKt.Image(
                PainterResources_androidKt.painterResource(AppResourceIds.resourceIdLowerN1, $composer, 0),
                null,
                ComposeBridgesAKt.size(Modifier.Companion, DpKt.getDp(16)),
                null,
                null,
                0.0F,
                ComposeBridgesAKt.tint(ComposeBridgesAKt.getOnSurface(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable))),
                $composer,
                432,
                56);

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
