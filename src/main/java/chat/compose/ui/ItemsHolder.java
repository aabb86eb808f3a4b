/*
 * Declares one accessor that returns a raw, untyped List, leaving element type checks to callers.
 */
package chat.compose.ui;

import java.util.List;

public interface ItemsHolder {
    List getItems();
}
