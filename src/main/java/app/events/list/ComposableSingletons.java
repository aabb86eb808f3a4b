package app.events.list;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* compiled from: EventListBanner.kt */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Key must stay equal to the one BannerLambda1 passes to ComposerKt.traceEventStart.
     */
    private static Function2 bannerLambda1 = ComposableLambdaKt.composableLambdaInstance(-1231923965, false, BannerLambda1.INSTANCE);
    /**
     * Key must match BannerLambda2's ComposerKt.traceEventStart call.
     */
    private static Function2 bannerLambda2 = ComposableLambdaKt.composableLambdaInstance(-478306814, false, BannerLambda2.INSTANCE);

    public final Function2 getBannerLambda1() {
        return bannerLambda1;
    }
}
