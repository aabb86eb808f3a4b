package app.playback;

import Sj.P_2;

public interface PlaybackController {
    void onPrepared();

    P_2 getState2();

    void onReady();

    void onEnded();

    void onError();
}
