package app.billing;

import kotlinx.coroutines.flow.SharedFlow;

public interface Syncable {
    SharedFlow getState();

    void start();
}
