package app.events.list;

import E0.Composer;
import E0.ComposerKt;

import app.chat.session.AppResourceIds;

import Z.y_2;

import di.Unit;

import ti.Function2;

import v1.d_2;

final class BannerLambda1 implements Function2 {
    public static final BannerLambda1 INSTANCE = new BannerLambda1();

    BannerLambda1() {
    }
    public final void Content(Composer it, int i) {
        // The body is skipped only when the low two bits of i equal 2 and it.i() is true. For
        // example, i = 6 (binary 110) masks to 2, so it.i() decides, while i = 5 masks to 1 and
        // always runs the body.
        if ((i & 3) == 2 && it.i()) {
            it.L();
        } else {
            // H() is checked separately before P and before O. Keep both checks so every P is
            // paired with one O.
            if (ComposerKt.H()) {
                ComposerKt.P(-1231923965, i, -1, "com.quanotra.ui.main.events.list.ComposableSingletons$EventListBannerKt.lambda-1.<anonymous> (EventListBanner.kt:53)");
            }
            y_2.a(d_2.c(AppResourceIds.bannerImage, it, 0), null, null, null, null, 0.0f, null, it, 48, 124);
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
