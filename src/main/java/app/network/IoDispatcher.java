/*
 * Returns the shared Dispatchers.IO coroutine dispatcher for blocking IO work.
 */
package app.network;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class IoDispatcher {
    public static final CoroutineDispatcher ioContext() {
        return Dispatchers.getIO();
    }
}
