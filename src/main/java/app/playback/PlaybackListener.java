package app.playback;

import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackListener {
    void onPause();

    void onStop();

    StateFlow getState2();

    void seekTo(long index);
}
