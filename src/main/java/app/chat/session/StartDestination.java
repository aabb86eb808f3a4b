/*
 * Singleton whose getter always returns Environment.DEFAULT, held in a static final field set when
 * the class loads.
 */
package app.chat.session;

import app.model2.Environment;

public final class StartDestination {
    public static final StartDestination INSTANCE;

    static {
        INSTANCE = new StartDestination();
    }

    private static final Environment startDestination = Environment.DEFAULT;

    private StartDestination() { }

    public final Environment getStartDestination() {
        return startDestination;
    }
}
