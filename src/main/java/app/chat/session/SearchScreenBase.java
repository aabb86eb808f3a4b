/*
 * Empty abstract class declaring AppInjector with Hilt's retained-activity and service builder
 * entry points; a concrete subclass must supply inject(App).
 */
package app.chat.session;

public abstract class SearchScreenBase
        implements AppInjector,
                   dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                   dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
                   dagger.hilt.internal.GeneratedComponent
    { }
