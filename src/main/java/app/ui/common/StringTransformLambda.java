/*
 * Fixes a label, flags, an action, a mode and a callback at construction, so a caller that
 * supplies only a string can reach AuthenticationPadKt.applyDigit.
 */
package app.ui.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds five values so that a single String argument can later complete the
 * AuthenticationPadKt.applyDigit call.
 */
public final class StringTransformLambda implements Function1 {
    public final String label;
    public final int flags;
    public final Function1 action;
    public final int mode;
    public final Function0 callback;

    public StringTransformLambda(String label, int flags, Function1 action, int mode, Function0 callback) {
        this.label = label;
        this.flags = flags;
        this.action = action;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to String, so a non-String throws ClassCastException. The string
        // goes last, after the five stored values, and Unit is always returned.
        AuthenticationPadKt.applyDigit(this.label, this.flags, this.action, this.mode, this.callback, (String) value);
        return kotlin.Unit.INSTANCE;
    }
}
