/*
 * Empty abstract class declaring Hilt's activity-retained component and entry-point interfaces,
 * including the builder entry point for the activity component.
 */
package app.chat.session;

public abstract class ScreenBase
        implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent
    { }
