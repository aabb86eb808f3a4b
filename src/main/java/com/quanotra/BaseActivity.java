/*
 * Connects MainActivity to Hilt. The listener added in the constructor injects fields once a
 * context exists, which happens inside super.onCreate, before the rest of any onCreate override
 * runs. A component manager, created on first use, backs injection, the saved state handle holders
 * and the view model factory.
 */
package com.quanotra;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.chat.session.MainActivityInjector;

/**
 * Hilt's base of MainActivity: as soon as the activity has a context, the activity component that
 * DaggerAppComponent builds (MainActivityBase) injects its fields, and by viewModels() gets Hilt's
 * view model factory.
 */
public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    /**
     * The field is volatile so that the double-checked creation in componentManager() hands other
     * threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first injection, so a repeated call does nothing.
     */
    private boolean injected = false;

    protected BaseActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // By the time super.onCreate returns, the context listener has already injected the
        // fields.
        super.onCreate(savedInstanceState);
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The field is checked again under the lock, so two threads racing here build only one
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // inject treats this activity as MainActivity.
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt's view models come from the activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
