package flow;

import kotlin.reflect.KProperty;

/**
 * The result of apply is returned directly, and the sink is passed along unchanged.
 */
public interface Transformer {
    Object apply(Object obj, KProperty sink);
}
