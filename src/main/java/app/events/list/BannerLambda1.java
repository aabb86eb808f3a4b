package app.events.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.session.AppResourceIds;

import androidx.compose.foundation.ImageKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

final class BannerLambda1 implements Function2 {
    public static final BannerLambda1 INSTANCE = new BannerLambda1();

    BannerLambda1() {
    }
    public final void Content(Composer it, int i) {
        // The body is skipped only when the low two bits of i equal 2 and it.getSkipping() is true. For
        // example, i = 6 (binary 110) masks to 2, so it.getSkipping() decides, while i = 5 masks to 1 and
        // always runs the body.
        if ((i & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            // isTraceInProgress() is checked separately before traceEventStart and before traceEventEnd. Keep
            // both checks so every traceEventStart is paired with one traceEventEnd.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1231923965, i, -1, "com.quanotra.ui.main.events.list.ComposableSingletons$EventListBannerKt.lambda-1.<anonymous> (EventListBanner.kt:53)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(AppResourceIds.bannerImage, it, 0), null, null, null, null, 0.0f, null, it, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
