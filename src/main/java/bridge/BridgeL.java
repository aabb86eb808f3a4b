/*
 * Function0 capturing a CoordinatesStore.Resolver and a CoordinatesStore; invoke passes both,
 * resolver first, to Resolver.lambda$4 and returns its result.
 */
package bridge;

import kotlin.jvm.functions.Function0;

class BridgeL implements Function0 {
    private final CoordinatesStore.Resolver target;
    private final CoordinatesStore arg;

    public BridgeL(CoordinatesStore.Resolver target, CoordinatesStore arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return CoordinatesStore.Resolver.lambda$4(this.target, this.arg);
    }
}
