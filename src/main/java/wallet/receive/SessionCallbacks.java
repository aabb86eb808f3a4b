package wallet.receive;

import flow.ObservableValue;

/**
 * Lifecycle contract for a receive session. getState exposes its state as an observable.
 */
public interface SessionCallbacks {
    void reset();

    ObservableValue getState();

    void pause();

    void stop();

    void start();
}
