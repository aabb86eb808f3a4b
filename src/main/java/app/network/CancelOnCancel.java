/*
 * Kotlin callback that, when invoked with a non-null Throwable, cancels the held Job; a null
 * argument does nothing.
 */
package app.network;

import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

public final class CancelOnCancel implements Function1 {
    final Job cancellable;

    public CancelOnCancel(Job job) {
        this.cancellable = job;
    }

    @Override
    public Object invoke(Object obj) {
        onCancelled((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onCancelled(Throwable cause) {
        if (cause == null) {
            return;
        }
        // Only the cause's message is carried over, so the new CancellationException does not
        // chain the original throwable or its stack trace.
        this.cancellable.cancel(new CancellationException(cause.getMessage()));
    }
}
