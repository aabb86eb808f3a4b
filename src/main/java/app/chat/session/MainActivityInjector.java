/*
 * Contract for injecting MainActivity; MainActivityBase declares it without implementing it.
 */
package app.chat.session;

import com.quanotra.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
