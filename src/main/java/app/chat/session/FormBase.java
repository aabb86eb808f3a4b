/*
 * Empty abstract class declaring Hilt's view-model component, factory entry-point and
 * generated-component interfaces.
 */
package app.chat.session;

public abstract class FormBase
    implements dagger.hilt.android.components.ViewModelComponent,
               dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
               dagger.hilt.internal.GeneratedComponent
    { }
