/*
 * Function0 holding an EventRecord; invoke hands it to EventRecord.lambda$5 and returns its
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeI2 implements Function0 {
    private final EventRecord target;

    public BridgeI2(EventRecord target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.lambda$5(this.target);
    }
}
