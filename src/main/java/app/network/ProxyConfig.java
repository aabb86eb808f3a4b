/*
 * Holds proxy settings: an enabled flag, a java.net.Proxy and a coroutine dispatcher, all exposed
 * through read-only getters.
 */
package app.network;

import kotlinx.coroutines.CoroutineDispatcher;

import java.net.Proxy;

public abstract class ProxyConfig {
    private int timeout = 4;
    private boolean enabled;
    /**
     * Null until assigned, so callers of getProxy must handle null.
     */
    private Proxy proxy;
    private CoroutineDispatcher context;

    public final CoroutineDispatcher getContext() {
        return context;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Proxy getProxy() {
        return proxy;
    }
}
