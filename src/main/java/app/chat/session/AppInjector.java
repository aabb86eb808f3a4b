/*
 * Single-method contract that AppBase casts its generated component to before injecting App.
 */
package app.chat.session;

import com.quanotra.App;

public interface AppInjector {
   void inject(App app);
}
