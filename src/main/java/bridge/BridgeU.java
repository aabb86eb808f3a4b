/*
 * Function0 wrapping another Function0; invoke hands that function to CoordinatesStore.lambda$0
 * and returns its result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeU implements Function0 {
    private final Function0 target;

    public BridgeU(Function0 target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return CoordinatesStore.lambda$0(this.target);
    }
}
