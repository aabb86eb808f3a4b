/*
 * Empty abstract class declaring ServiceInjector plus Hilt's service component interfaces.
 */
package app.chat.session;

import app.billing.ServiceInjector;

public abstract class ViewBase
        implements
        ServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent
    { }
