/*
 * Immutable state for one chat screen, where most display values are computed on every access from
 * the optional Stream Channel. Until a channel is set, each derived getter falls back to null,
 * false, 0 or an empty string. The channel's kind decides which values apply: event channels
 * expose an event id, messaging channels expose the other user's id and a distance line, and group
 * or event channels expose a member line.
 */
package chatui

import app.chat.ChannelKind
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.display.badgeForChannel
import app.display.channelKind
import app.display.displayName
import app.display.formatInteger
import app.display.imageUrl
import app.display.otherUser
import app.format.formatCount
import app.model2.Badge
import app.model2.DistanceFormat
import app.ui.common.ViewState
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.ReactionSortingByCount

data class ChatViewState(
  val channel: Channel? = null,
  val userDistance: Int? = null,
  val zapData: WalletSendFlowData? = null,
  val navigateToUserData: NavigateToUserData? = null,
  val navigateToEventData: NavigateToEventData? = null,
  val navigateToGroupChatDetails: Boolean = false,
  val navigateToSendFlowData: NavigateToSendFlowData? = null,
  val navigateBack: Boolean = false,
  val shareLink: String? = null,
  val joining: Boolean = false,
  val reactionSorting: ReactionSorting = ReactionSortingByCount,
) : ViewState {
  val channelData: Badge? get() = channel?.let { it.badgeForChannel() }

  val isMessagingChannel: Boolean get() = channel?.let { it.channelKind() == ChannelKind.Messaging } ?: false

  /**
   * The safe cast makes a missing eventId extra, or one that is not a String, give null instead of
   * throwing.
   */
  val eventId: String? get() = channel?.let { if (it.channelKind() == ChannelKind.Event) it.extraData["eventId"] as? String else null }

  val channelName: String get() = channel?.let { it.displayName() } ?: ""

  val memberCount: Int get() = channel?.memberCount ?: 0

  val isEventChannel: Boolean get() = channel?.let { it.channelKind() == ChannelKind.Event } ?: false

  val avatarUrl: String? get() = channel?.let { it.imageUrl() }

  /**
   * Event and group channels show a member count, for example 1 gives "1 member" and 12 gives "12
   * members". Messaging channels show the formatted distance, or null when userDistance is unset.
   * Any other kind shows nothing.
   */
  val memberText: String?
    get() =
      channel?.let { c ->
        when (c.channelKind()) {
          ChannelKind.Event, ChannelKind.Group -> {
            val count = c.memberCount
            "${formatInteger(count)} ${if (count == 1) "member" else "members"}"
          }

          ChannelKind.Messaging -> {
            userDistance?.let { formatCount(it, DistanceFormat.Short) }
          }

          else -> {
            null
          }
        }
      }

  /**
   * This is null for non-messaging channels, and also when otherUser() returns null.
   */
  val userId: String? get() = channel?.let { if (it.channelKind() == ChannelKind.Messaging) it.otherUser()?.id else null }
}
