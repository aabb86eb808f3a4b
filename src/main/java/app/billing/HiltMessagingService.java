package app.billing;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quanotra.services.CustomFirebaseMessagingService;

import va.b_2;
import va.d_2;

public abstract class HiltMessagingService extends FirebaseMessagingService implements b_2 {

    private boolean injected = false;

    /**
     * Volatile so a thread that skips the lock still sees a fully built component.
     */
    private volatile sa.g_2 component;
    private final Object componentLock = new Object();

    @Override
    public final Object l() {
        return getComponent().l();
    }

    public final sa.g_2 getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that createComponent runs at most once.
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
    protected sa.g_2 createComponent() {
        return new sa.g_2(this);
    }

    /**
     * Inject the Service if it hasn't already been injected. Override to customize how the service
     * is injected.
     */
    protected void injectIfNeeded() {
        // The flag stops a second onCreate from injecting the same service twice.
        if (!injected) {
            injected = true;
            ((ServiceInjector) l())
                    .inject((CustomFirebaseMessagingService) d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate, so the base class setup already sees them.
        injectIfNeeded();
        super.onCreate();
    }

}
