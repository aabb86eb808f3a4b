package flow;

import sinks.Sink;

/**
 * Re-declares apply unchanged and adds store, which takes a second object.
 */
public interface MutableTransformer extends Transformer {
    @Override
    Object apply(Object obj, Sink sink);

    void store(Object obj, Sink sink, Object obj2);
}
