/*
 * Marker type joining Base and Descriptor; it declares no members of its own.
 */
package bridge;

import model.Base;

public interface BaseDescriptor extends Base, Descriptor {
}
