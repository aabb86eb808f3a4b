package wallet.receive;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Lifecycle contract for a receive session. getState exposes its state as an observable.
 */
public interface SessionCallbacks {
    void reset();

    StateFlow getState();

    void pause();

    void stop();

    void start();
}
