/*
 * Function1 bound to a CoordinatesStore.Resolver; invoke casts its argument to Event, so a
 * non-null argument of another type throws ClassCastException, then calls Resolver.lambda$2.
 */
package bridge;

import events.Event;
import kotlin.jvm.functions.Function1;

class MapperJ implements Function1 {
    private final CoordinatesStore.Resolver target;

    public MapperJ(CoordinatesStore.Resolver target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object event) {
        return CoordinatesStore.Resolver.lambda$2(this.target, (Event) event);
    }
}
