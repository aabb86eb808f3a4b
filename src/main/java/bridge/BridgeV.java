/*
 * Function0 holding a CoordinatesStore; invoke passes it to CoordinatesStore.lambda$1 and returns
 * that result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeV implements Function0 {
    private final CoordinatesStore target;

    public BridgeV(CoordinatesStore target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return CoordinatesStore.lambda$1(this.target);
    }
}
