/*
 * Wires the application into its Hilt-generated component: the manager builds it from an
 * ApplicationContextModule wrapping this application, and onCreate injects this object, as an App,
 * through the component cast to AppInjector.
 */
package app.chat.session;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.quanotra.App;

public abstract class AppBase extends Application implements GeneratedComponentManager<Object> {

    /**
     * Set before the injection call, so a second inject() does nothing even if the first call
     * threw.
     */
    private boolean injected = false;
    private final ApplicationComponentManager component = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(AppBase.this)).build();
                }
            }

    );

    public final ApplicationComponentManager getComponent() {
        return this.component;
    }

    /**
     * Casts this to App, so a subclass that is not an App makes this throw ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AppInjector)this.generatedComponent()).inject((App)UnsafeCasts.unsafeCast(this));
        }

    }

    /**
     * Whatever the component's generatedComponent() returns must implement AppInjector, or inject() throws
     * ClassCastException.
     */
    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate runs.
        this.inject();
        super.onCreate();
    }

}
