package app.events.list;

import E0.Composer;
import E0.ComposerKt;

import app.model2.EventsBanner;
import app.model2.MockData;

import di.Unit;

import ti.Function0;
import ti.Function2;

final class BannerLambda2 implements Function2 {
    public static final BannerLambda2 INSTANCE = new BannerLambda2();

    BannerLambda2() {
    }
    /**
     * Neither handler does anything. They are used as the two Function0 arguments below.
     */
    private static final Unit noopAction1() {
        return Unit.a;
    }
    private static final Unit noopAction2() {
        return Unit.a;
    }
    public final void Content(Composer composer, int i) {
        // Same skip rule as BannerLambda1: the low bits must be 2 and composer.i() true.
        if ((i & 3) == 2 && composer.i()) {
            composer.L();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.P(-478306814, i, -1, "com.quanotra.ui.main.events.list.ComposableSingletons$EventListBannerKt.lambda-2.<anonymous> (EventListBanner.kt:65)");
            }
            EventsBanner linkPreview = MockData.getLinkPreview();
            // Each W call is closed by one O before the next W. Keep the pairs balanced when
            // adding blocks.
            composer.W(319039917);
            Object objC = composer.C();

            // The lambda is built only on the pass where C() yields Composer.a.a(). Otherwise the
            // object C() returned is reused, so the handler instance stays the same across passes.
            if (objC == Composer.a.a()) {
                objC = (Function0) () -> noopAction1();
                composer.s(objC);
            }
            Function0 function0 = (Function0) objC;
            composer.O();
            composer.W(319040973);
            Object objC2 = composer.C();

            // Same pattern for the second handler. It is cast inline at the call below instead of
            // through a local.
            if (objC2 == Composer.a.a()) {
                objC2 = (Function0) () -> noopAction2();
                composer.s(objC2);
            }
            composer.O();
            EventListBannerKt.EventListBanner(linkPreview, function0, (Function0) objC2, composer, 432);
            if (ComposerKt.H()) {
                ComposerKt.O();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
