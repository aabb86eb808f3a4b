/*
 * Function0 holding an EventRecord; invoke hands it to EventRecord.lambda$4 and returns its
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeH2 implements Function0 {
    private final EventRecord target;

    public BridgeH2(EventRecord target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.lambda$4(this.target);
    }
}
