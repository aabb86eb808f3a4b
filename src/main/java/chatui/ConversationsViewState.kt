/*
 * Holds the state of the conversation list screen; the chosen ChannelFilter defaults to Personal
 * and picks the text shown when the list is empty.
 */
package chatui

import app.chat.ChannelFilter
import app.model2.Pleb
import app.ui.common.ViewState
import io.getstream.chat.android.models.Channel

data class ConversationsViewState(
  val currentUser: Pleb? = null,
  val searchQuery: String = "",
  val chatFilter: ChannelFilter = ChannelFilter.Personal,
  val requestNotificationPermission: Boolean = true,
  val showEnableNotifications: Boolean = false,
  val selectedChannel: Channel? = null,
  val joinedChannelToOpen: Channel? = null,
  val groupChatShareLink: String? = null,
  val eventShareLink: String? = null,
  val showErrorDialog: Boolean = false,
) : ViewState {
  /**
   * The when has no else branch, so it must match every ChannelFilter value. Adding a filter
   * therefore fails to compile until it gets its own message here.
   */
  fun getEmptyStateText(): String =
    when (chatFilter) {
      ChannelFilter.Personal -> "Nothing to see here yet, connect with other members and when they reply their messages will appear here"
      ChannelFilter.GroupChats -> "Nothing to see here yet, when you join a group chat it will appear here"
      ChannelFilter.PublicGroupChats -> "Nothing to see here, you have already joined all the public groups"
      ChannelFilter.Events -> "Nothing to see here yet, when you join an event group chat it will appear here"
      ChannelFilter.Merchants -> "Nothing to see here yet, connect with merchants and when they reply their messages will appear here"
    }
}
