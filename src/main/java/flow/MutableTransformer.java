package flow;

import kotlin.reflect.KProperty;

/**
 * Re-declares apply unchanged and adds store, which takes a second object.
 */
public interface MutableTransformer extends Transformer {
    @Override
    Object apply(Object obj, KProperty sink);

    void store(Object obj, KProperty sink, Object obj2);
}
