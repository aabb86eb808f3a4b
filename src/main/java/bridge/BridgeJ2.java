/*
 * Function0 capturing a raw List; invoke passes it to EventRecord.Lookup.lambda$0 and returns that
 * result.
 */
package bridge;

import java.util.List;

import kotlin.jvm.functions.Function0;

class BridgeJ2 implements Function0 {
    private final List target;

    public BridgeJ2(List target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return EventRecord.Lookup.lambda$0(this.target);
    }
}
