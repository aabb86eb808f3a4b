/*
 * Contract for a named session that can be started, stopped, queried for running and connected
 * state, and observed through listeners.
 */
package app.session;

public interface SessionLifecycle {
    String getId();

    String getName();

    boolean isConnected();

    boolean isRunning();

    void start();

    void addListener(SessionListener listener);

    void stop();
}
