package app.events.list;

import androidx.compose.runtime.Composer;

import app.model2.EventsBanner;

import kotlin.jvm.functions.Function0;

/**
 * The name BannerLambda2 calls the banner by: EventListBannerKt.kt compiles to EventListBannerKtKt,
 * whose EventListBanner this hands on to.
 */
final class EventListBannerKt {
    private EventListBannerKt() {
    }

    static void EventListBanner(EventsBanner banner, Function0 onBannerClicked, Function0 onCloseClicked, Composer composer, int changed) {
        EventListBannerKtKt.EventListBanner(banner, onBannerClicked, onCloseClicked, composer, changed);
    }
}
