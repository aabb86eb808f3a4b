/*
 * Base Firebase messaging service that lazily builds a Hilt ServiceComponentManager and uses its
 * generated component to inject the concrete service. onCreate runs injection before the
 * framework's onCreate, so injected fields are in place before any further setup. The component is
 * created once under double-checked locking, and the injected flag keeps injection to a single run
 * per instance.
 */
package app.billing;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quanotra.services.CustomFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    private boolean injected = false;

    /**
     * Volatile so that the unlocked null check in getComponent sees a fully built manager without
     * taking the lock.
     */
    private volatile ServiceComponentManager component;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ServiceComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component manager for this service. Override to customize how it is
     * created.
     */
    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    /**
     * Inject the Service if it hasn't already been injected. Override to customize how the service
     * is injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so if inject throws, a later call will not retry
            // it. The checked cast requires the runtime class to be a
            // CustomFirebaseMessagingService.
            injected = true;
            ((ServiceInjector) generatedComponent())
                    .inject((CustomFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate so that dependencies exist when the base service starts.
        injectIfNeeded();
        super.onCreate();
    }

}
