package app.playback;

import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackController {
    void onPrepared();

    StateFlow getState2();

    void onReady();

    void onEnded();

    void onError();
}
