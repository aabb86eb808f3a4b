/*
 * Function0 capturing an EventRecord and a Compose State; invoke passes both, record first, to
 * EventRecord.Handler.lambda$2 and returns its result.
 */
package bridge;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

class BridgeQ2 implements Function0 {
    private final EventRecord target;
    private final State arg;

    public BridgeQ2(EventRecord target, State arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return EventRecord.Handler.lambda$2(this.target, this.arg);
    }
}
