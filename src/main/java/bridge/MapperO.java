/*
 * Function1 capturing an EventRecord.Handler and an EventRecord; invoke casts its argument to
 * Event and calls Handler.lambda$0 with handler, record and event, in that order.
 */
package bridge;

import events.Event;
import kotlin.jvm.functions.Function1;

class MapperO implements Function1 {
    private final EventRecord.Handler target;
    private final EventRecord arg;

    public MapperO(EventRecord.Handler target, EventRecord arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object event) {
        return EventRecord.Handler.lambda$0(this.target, this.arg, (Event) event);
    }
}
