package app.network;

import Pj.h0_2;

import di.N_2;

import ti.l_2;

public final class DisposeOnCancel implements l_2 {
    final h0_2 handle;

    public DisposeOnCancel(h0_2 handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Throwable fails here with a ClassCastException.
        onCancel((Throwable) obj);
        return N_2.a;
    }

    /**
     * The handle is disposed for every cause, including a null one.
     */
    public final void onCancel(Throwable cause) {
        this.handle.dispose();
    }
}
