package app.playback;

import Sj.P_2;

public interface PlaybackListener {
    void onPause();

    void onStop();

    P_2 getState2();

    void seekTo(long index);
}
