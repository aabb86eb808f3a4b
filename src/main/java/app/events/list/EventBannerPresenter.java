package app.events.list;

import app.model2.EventPreview;

import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;

/**
 * Only openSheet and openUrl take a Context. The other calls take nothing or plain values.
 */
public interface EventBannerPresenter {
    void onDetailsRequested();

    void onEventClicked(EventListType eventId);

    void onPause();

    void onResume();

    void onRetry();

    void onQueryChanged(String s2);

    StateFlow<EventListViewState> state2();

    void openSheet(Context p0, EventPreview p1);

    void openUrl(Context context, String url);

    void onShown();
}
