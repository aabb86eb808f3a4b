/*
 * Function0 holding an EventRecord.Handler; invoke passes it to Handler.lambda$1 and returns that
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeP implements Function0 {
    private final EventRecord.Handler target;

    public BridgeP(EventRecord.Handler target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.Handler.lambda$1(this.target);
    }
}
