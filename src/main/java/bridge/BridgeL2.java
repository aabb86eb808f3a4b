/*
 * Function0 holding an EventRecord.Lookup; invoke passes it to Lookup.lambda$2 and returns that
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeL2 implements Function0 {
    private final EventRecord.Lookup target;

    public BridgeL2(EventRecord.Lookup target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.Lookup.lambda$2(this.target);
    }
}
