package app.events.list;

import M0.ComposableLambdaKt;

import ti.Function2;

/* compiled from: EventListBanner.kt */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Key must stay equal to the one BannerLambda1 passes to ComposerKt.P.
     */
    private static Function2 bannerLambda1 = ComposableLambdaKt.b(-1231923965, false, BannerLambda1.INSTANCE);
    /**
     * Key must match BannerLambda2's ComposerKt.P call.
     */
    private static Function2 bannerLambda2 = ComposableLambdaKt.b(-478306814, false, BannerLambda2.INSTANCE);

    public final Function2 getBannerLambda1() {
        return bannerLambda1;
    }
}
