/*
 * Wraps a CoordinatesStore.Holder as a Kotlin Function0; invoke passes it to Holder.lambda$3 and
 * returns that result unchanged.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeD implements Function0 {
    private final CoordinatesStore.Holder target;

    public BridgeD(CoordinatesStore.Holder target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return CoordinatesStore.Holder.lambda$3(this.target);
    }
}
