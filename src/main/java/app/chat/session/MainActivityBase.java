/*
 * Abstract class declaring MainActivityInjector plus Hilt activity component and view-model
 * entry-point interfaces; being abstract, it implements none of their methods.
 */
package app.chat.session;

public abstract class MainActivityBase
    implements
        MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.internal.GeneratedComponent
    { }
