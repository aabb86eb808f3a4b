/*
 * Function0 holding a Dispatcher; invoke passes it to Dispatcher.lambda$0 and returns its result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeQ implements Function0 {
    private final Dispatcher target;

    public BridgeQ(Dispatcher target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Dispatcher.lambda$0(this.target);
    }
}
