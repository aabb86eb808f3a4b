/*
 * Read view of chat state: messages, members and channel ids.
 */
package app.util;

import java.util.List;
import java.util.Set;

public interface ChatSnapshot {
    List getMessages();

    List getMembers();

    Set getChannelIds();
}
