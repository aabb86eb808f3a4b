/*
 * An Element that also exposes a name string.
 */
package bridge;

import model.Element;

public interface Named extends Element {
    String getName();
}
