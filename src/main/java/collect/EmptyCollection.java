package collect;

import java.util.Collections;
import java.util.List;

/**
 * Holds only static helpers, so the class is abstract and never instantiated.
 */
public abstract class EmptyCollection implements Collectable {
    /**
     * The returned list is a shared immutable instance, and adding to it throws
     * UnsupportedOperationException.
     */
    public static List empty() {
        return Collections.emptyList();
    }

}
