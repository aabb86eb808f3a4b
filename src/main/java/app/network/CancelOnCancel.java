package app.network;

import Pj.C0_2;

import di.N_2;

import ti.l_2;

import java.util.concurrent.CancellationException;

public final class CancelOnCancel implements l_2 {
    final C0_2 cancellable;

    public CancelOnCancel(C0_2 job) {
        this.cancellable = job;
    }

    @Override
    public Object invoke(Object obj) {
        onCancelled((Throwable) obj);
        return N_2.a;
    }

    public final void onCancelled(Throwable cause) {
        // A null cause leaves the job untouched, and only a real cause cancels it.
        if (cause == null) {
            return;
        }
        // Only the cause's message is carried over, and the original throwable is not attached to
        // the new exception.
        this.cancellable.p(new CancellationException(cause.getMessage()));
    }
}
