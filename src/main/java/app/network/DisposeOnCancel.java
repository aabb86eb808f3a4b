/*
 * Kotlin callback that disposes the held handle whenever it is invoked.
 */
package app.network;

import kotlinx.coroutines.DisposableHandle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DisposeOnCancel implements Function1 {
    final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The cause is ignored, so disposal happens for null and non-null arguments alike, unlike
     * CancelOnCancel.
     */
    public final void onCancel(Throwable cause) {
        this.handle.dispose();
    }
}
