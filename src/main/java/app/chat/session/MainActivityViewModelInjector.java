/*
 * Assigns the given DeepLinkHandler straight into the activity's deepLinkManager field, with no
 * checks.
 */
package app.chat.session;

import app.billing.DeepLinkHandler;

import com.quanotra.MainActivity;

public abstract class MainActivityViewModelInjector {

    public static void injectViewModel(MainActivity instance, DeepLinkHandler viewModel) {
        instance.deepLinkManager = viewModel;
    }

}
