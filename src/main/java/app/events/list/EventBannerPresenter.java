package app.events.list;

import app.model2.EventPreview;

import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;

/**
 * Only onShareEvent and openUrl take a Context. The other calls take nothing or plain values.
 */
public interface EventBannerPresenter {
    void onRefresh();

    void onTypeSelected(EventListType type);

    void onPause();

    void onResume();

    void onRetry();

    void onDeleteEvent(String eventId);

    StateFlow<EventListViewState> state2();

    void onShareEvent(Context context, EventPreview event);

    void openUrl(Context context, String url);

    void onBannerClosed();
}
