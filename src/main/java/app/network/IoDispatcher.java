package app.network;

import Pj.L_2;
import Pj.f0_2;

public abstract class IoDispatcher {
    public static final L_2 ioContext() {
        return f0_2.b();
    }
}
