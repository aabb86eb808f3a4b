/*
 * Function0 holding an EventRecord; invoke passes it to EventRecord.Loader.lambda$0 and returns
 * its result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeN implements Function0 {
    private final EventRecord target;

    public BridgeN(EventRecord target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.Loader.lambda$0(this.target);
    }
}
