package app.network;

import Pj.L_2;

import java.net.Proxy;

public abstract class ProxyConfig {
    /**
     * Defaults are timeout 4, enabled false, and proxy and context null. The fields are private
     * and have no setters here.
     */
    private int timeout = 4;
    private boolean enabled;
    private Proxy proxy;
    private L_2 context;

    public final L_2 getContext() {
        return context;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Proxy getProxy() {
        return proxy;
    }
}
