/*
 * Function0 holding an EventRecord.Lookup; invoke passes it to Lookup.lambda$1 and returns that
 * result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeK2 implements Function0 {
    private final EventRecord.Lookup target;

    public BridgeK2(EventRecord.Lookup target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.Lookup.lambda$1(this.target);
    }
}
