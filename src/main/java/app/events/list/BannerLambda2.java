package app.events.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.model2.EventsBanner;
import app.model2.MockData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class BannerLambda2 implements Function2 {
    public static final BannerLambda2 INSTANCE = new BannerLambda2();

    BannerLambda2() {
    }
    /**
     * Neither handler does anything. They are used as the two Function0 arguments below.
     */
    private static final Unit noopAction1() {
        return Unit.INSTANCE;
    }
    private static final Unit noopAction2() {
        return Unit.INSTANCE;
    }
    public final void Content(Composer composer, int i) {
        // Same skip rule as BannerLambda1: the low bits must be 2 and composer.getSkipping() true.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-478306814, i, -1, "com.quanotra.ui.main.events.list.ComposableSingletons$EventListBannerKt.lambda-2.<anonymous> (EventListBanner.kt:65)");
            }
            EventsBanner linkPreview = MockData.getLinkPreview();
            // Each startReplaceGroup call is closed by one endReplaceGroup before the next one. Keep the pairs balanced when
            // adding blocks.
            composer.startReplaceGroup(319039917);
            Object objC = composer.rememberedValue();

            // The lambda is built only on the pass where rememberedValue() yields Composer.Companion.getEmpty(). Otherwise the
            // object rememberedValue() returned is reused, so the handler instance stays the same across passes.
            if (objC == Composer.Companion.getEmpty()) {
                objC = (Function0) () -> noopAction1();
                composer.updateRememberedValue(objC);
            }
            Function0 function0 = (Function0) objC;
            composer.endReplaceGroup();
            composer.startReplaceGroup(319040973);
            Object objC2 = composer.rememberedValue();

            // Same pattern for the second handler. It is cast inline at the call below instead of
            // through a local.
            if (objC2 == Composer.Companion.getEmpty()) {
                objC2 = (Function0) () -> noopAction2();
                composer.updateRememberedValue(objC2);
            }
            composer.endReplaceGroup();
            EventListBannerKt.EventListBanner(linkPreview, function0, (Function0) objC2, composer, 432);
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
