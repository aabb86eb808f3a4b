/*
 * Function1 bound to a CoordinatesStore.Resolver; invoke casts its argument to Event, so a
 * non-null argument of another type throws ClassCastException, then calls Resolver.lambda$0.
 */
package bridge;

import events.Event;
import kotlin.jvm.functions.Function1;

class MapperH implements Function1 {
    private final CoordinatesStore.Resolver target;

    public MapperH(CoordinatesStore.Resolver target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object event) {
        return CoordinatesStore.Resolver.lambda$0(this.target, (Event) event);
    }
}
