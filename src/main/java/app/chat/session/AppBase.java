package app.chat.session;

import android.app.Application;

import com.quanotra.App;

public abstract class AppBase extends Application implements va.b_2 {

    private boolean injected = false;
    private final sa.d_2 component = new sa.d_2(
            new sa.e_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder().applicationContextModule(new ta.a_2(AppBase.this)).build();
                }
            }

    );

    public final sa.d_2 getComponent() {
        return this.component;
    }

    /**
     * The injected flag makes repeat calls no-ops, so injection runs at most once per instance.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AppInjector)this.l()).inject((App)va.d_2.a(this));
        }

    }

    /**
     * Whatever the component's l() returns must implement AppInjector, or inject() throws
     * ClassCastException.
     */
    @Override
    public final Object l() {
        return this.getComponent().l();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected fields are already set when that
        // call runs.
        this.inject();
        super.onCreate();
    }

}
