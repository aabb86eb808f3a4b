/*
 * Function0 capturing a CoordinatesStore.Holder and a CoordinatesStore; invoke passes both, holder
 * first, to Holder.lambda$5 and returns its result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeF implements Function0 {
    private final CoordinatesStore.Holder target;
    private final CoordinatesStore arg;

    public BridgeF(CoordinatesStore.Holder target, CoordinatesStore arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return CoordinatesStore.Holder.lambda$5(this.target, this.arg);
    }
}
