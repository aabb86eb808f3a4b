/*
 * Publishes location results, success or failure, through a shared flow once start is called.
 */
package app.billing;

import android.location.Location;
import kotlin.Result;
import kotlinx.coroutines.flow.SharedFlow;

public interface Syncable {
    SharedFlow<Result<Location>> getState();

    void start();
}
