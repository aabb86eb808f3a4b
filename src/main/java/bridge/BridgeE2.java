/*
 * Function0 holding an EventRecord; invoke hands it to EventRecord.lambda$1 and returns its
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeE2 implements Function0 {
    private final EventRecord target;

    public BridgeE2(EventRecord target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.lambda$1(this.target);
    }
}
