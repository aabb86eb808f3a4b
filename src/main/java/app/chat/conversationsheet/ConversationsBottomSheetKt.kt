/*
 * Builds a modal bottom sheet of actions for one chat channel: a header with the channel image and
 * name, then a column of action rows. Which rows appear depends on the channel kind, on whether
 * `channel.membership` is set, on the connection state from `activityState()`, and on the admin
 * list. Each row calls its own callback, and all but one also call `onDismiss` to close the sheet.
 * The composable keeps no state of its own; it reads everything from `channel` and `currentUser`
 * on each recomposition.
 */
package app.chat.conversationsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChannelKind
import app.chat.ConnectionState
import app.chat.session.AppResourceIds
import app.display.admins
import app.display.activityState
import app.display.channelKind
import app.display.displayName
import app.display.imageUrl
import app.display.isMuted
import app.model2.Pleb
import app.components.sheet.BottomSheetRowButton
import app.ui.common.ChipText
import app.ui.theme.ColorPalette
import io.getstream.chat.android.models.Channel

/**
 * The host supplies one callback per action; `onDismiss` does double duty, handling the sheet's
 * own dismiss request and also being called after an action.
 */
@ExperimentalMaterial3Api
@Composable
fun ConversationsBottomSheet(
  channel: Channel,
  currentUser: Pleb,
  navigateToChatInfo: () -> Unit,
  onMarkReadClicked: () -> Unit,
  onMuteClicked: () -> Unit,
  onInviteViaLinkClicked: () -> Unit,
  onLeaveChatClicked: () -> Unit,
  onDeleteConnectionClicked: () -> Unit,
  onBlockClicked: () -> Unit,
  onJoinClicked: () -> Unit,
  onDeleteGroupChatClicked: () -> Unit,
  onLeaveGroupChatClicked: () -> Unit,
  onDismiss: () -> Unit,
  onShareEventClicked: () -> Unit
) {
  // `onDismissRequest` fires when the user swipes the sheet down or taps outside it, so
  // `onDismiss` must also cover closing without any action.
  ModalBottomSheet(onDismissRequest = onDismiss) {
    Column(modifier = Modifier.padding(bottom = 80.dp)) {
      // Header row: channel image + name.
      Row(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        ChipText(
          url = channel.imageUrl(),
          modifier = Modifier.size(40.dp).clip(CircleShape),
          contentDescription = null,
          contentScale = ContentScale.Crop
        )
        Text(
          text = channel.displayName().orEmpty(),
          fontSize = 17.sp,
          fontWeight = FontWeight.SemiBold,
          modifier = Modifier.fillMaxWidth()
        )
      }
      HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp))

      Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        // The label comes from an exhaustive `when` used as an expression, so a new `ChannelKind`
        // value will not compile until it gets a branch here.
        BottomSheetRowButton(
          icon = AppResourceIds.chatInfoIcon,
          text = when (channel.channelKind()) {
            ChannelKind.Messaging -> "View Profile"
            ChannelKind.Group -> "View Group Info"
            ChannelKind.Event -> "View Event"
          },
          false,
          onClick = {
            navigateToChatInfo()
            onDismiss()
          }
        )

        // Mark read/unread and mute appear only when `channel.membership` is non-null, for any
        // channel kind.
        if (channel.membership != null) {
          // Icon and label flip on `hasUnread`, but both states call the same `onMarkReadClicked`,
          // so that callback must decide between marking read and unread itself.
          BottomSheetRowButton(
            icon = if (channel.hasUnread) AppResourceIds.markReadIcon else AppResourceIds.markUnreadIcon,
            text = if (channel.hasUnread) "Mark Read" else "Mark Unread",
            false,
            onClick = {
              onMarkReadClicked()
              onDismiss()
            }
          )

          // Same pattern as above: `onMuteClicked` serves both mute and unmute, and `isMuted()`
          // only picks the icon and label.
          BottomSheetRowButton(
            icon = if (channel.isMuted()) AppResourceIds.unmuteIcon else AppResourceIds.muteIcon,
            text = if (channel.isMuted()) "Unmute" else "Mute",
            false,
            onClick = {
              onMuteClicked()
              onDismiss()
            }
          )
        }

        // Invite via link — group only.
        if (channel.channelKind() == ChannelKind.Group) {
          // Unlike every other row, this click does not call `onDismiss`, so the sheet stays open
          // after inviting.
          BottomSheetRowButton(
            icon = AppResourceIds.inviteLinkIcon,
            text = "Invite via link",
            false,
            onClick = {
              onInviteViaLinkClicked()
            }
          )
        }

        if (channel.channelKind() == ChannelKind.Event) {
          BottomSheetRowButton(
            icon = AppResourceIds.shareIcon,
            text = "Share Event",
            false,
            onClick = {
              onShareEventClicked()
              onDismiss()
            }
          )

          // The membership check near the end of the column also applies to event channels, so an
          // event member sees this row as well as the row chosen there.
          if (channel.membership != null) {
            BottomSheetRowButton(
              icon = AppResourceIds.leaveIcon,
              text = "Leave Chat",
              false,
              color = ColorPalette.destructive,
              onClick = {
                onLeaveChatClicked()
                onDismiss()
              }
            )
          }
        }

        if (channel.channelKind() == ChannelKind.Messaging) {
          // The guard excludes `Foreign`, so the throwing branch below can never run; it exists
          // only to make the `when` exhaustive. Each `activityState()` call is evaluated again.
          if (channel.activityState() != ConnectionState.Foreign) {
            // Example: a `RequestSent` state yields the label "Cancel Request", and the click
            // still goes to `onDeleteConnectionClicked`.
            val connectionAction = when (channel.activityState()) {
              ConnectionState.Established -> "Delete Chat & Remove Connection"
              is ConnectionState.RequestReceived -> "Reject"
              is ConnectionState.RequestSent -> "Cancel Request"
              ConnectionState.Foreign -> throw IllegalStateException(
                "Delete account unavailable for Foreign friendships"
              )
            }
            BottomSheetRowButton(
              icon = AppResourceIds.deleteIcon,
              text = connectionAction,
              false,
              color = ColorPalette.destructive,
              onClick = {
                onDeleteConnectionClicked()
                onDismiss()
              }
            )
          }

          // Only established connections and received requests can be blocked. Because of this
          // guard, the `RequestSent` and `Foreign` throw below is unreachable.
          if (channel.activityState() == ConnectionState.Established ||
            channel.activityState() is ConnectionState.RequestReceived) {
            val blockAction = when (channel.activityState()) {
              ConnectionState.Established -> "Block"
              is ConnectionState.RequestReceived -> "Reject & Block"
              is ConnectionState.RequestSent,
              ConnectionState.Foreign -> throw IllegalStateException(
                "Delete account unavailable for RequestSent or Foreign friendships"
              )
            }
            BottomSheetRowButton(
              icon = AppResourceIds.blockIcon,
              text = blockAction,
              false,
              color = ColorPalette.destructive,
              onClick = {
                onBlockClicked()
                onDismiss()
              }
            )
          }
        }

        // This check runs for every channel kind, not only groups. If `admins()` returns null, a
        // member gets no leave or delete row at all.
        if (channel.membership != null) {
          // Worked cases: admins = [me] gives "Delete Group Chat"; admins = [me, other] gives
          // "Leave Chat"; admins without me also gives "Leave Chat".
          channel.admins()?.let { admins ->
            if (admins.contains(currentUser.id) && admins.size == 1) {
              // User is the only admin → destructive path.
              BottomSheetRowButton(
                icon = AppResourceIds.deleteIcon,
                text = "Delete Group Chat",
                false,
                color = ColorPalette.destructive,
                onClick = {
                  onDeleteGroupChatClicked()
                  onDismiss()
                }
              )
            } else {
              // This path calls `onLeaveGroupChatClicked`, which is a different callback from the
              // event row's `onLeaveChatClicked`, even though both rows show "Leave Chat".
              BottomSheetRowButton(
                icon = AppResourceIds.leaveIcon,
                text = "Leave Chat",
                false,
                color = ColorPalette.destructive,
                onClick = {
                  onLeaveGroupChatClicked()
                  onDismiss()
                }
              )
            }
          }
        } else {
          // The current user is not a member yet: offer to join.
          BottomSheetRowButton(
            icon = AppResourceIds.joinIcon,
            text = "Join",
            false,
            color = ColorPalette.highlight,
            onClick = {
              onJoinClicked()
              onDismiss()
            }
          )
        }
      }
    }
  }
}
