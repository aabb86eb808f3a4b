/*
 * Renders one channel row, but only when the channel matches the filter currently selected on the
 * screen, and decides what tapping the row does. Linkable channels navigate straight to the
 * channel. Other channels navigate to the other user's profile, tagged with the Chats screen as
 * the tracking source. The group-chat click always hands the channel to
 * viewModel.onChannelSelected, whatever the tap action is.
 */
package chatui

import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.models.Channel
import app.chat.ChannelFilter
import app.chat.NavigateToUserData
import app.display.matchesFilter
import app.display.otherUser
import app.labels.ScreenName

@Composable
internal fun ConversationListItemContent(
    channelItemState: ItemState.ChannelItemState,
    chatFilter: ChannelFilter,
    viewModel: GroupInfoViewModel,
    navigateToChannel: (Channel) -> Unit,
    navigateToProfile: (NavigateToUserData) -> Unit
    ) {
    // The filter is re-checked for each row. A channel that fails it emits nothing, so it produces
    // no row at all under this filter.
    if (channelItemState.channel.matchesFilter(chatFilter)) {
        val channel = channelItemState.channel
        // Joinable channels open directly; otherwise the other user's profile is shown, if there is one
        val onClick: (() -> Unit)? = if (viewModel.isLinkable(channelItemState.channel)) {
            { navigateToChannel(channelItemState.channel) }
        } else {
            // onClick ends up null when the channel has no other user or that user has no id, and
            // that null is what renderConversation receives as onEventClick.
            channelItemState.channel.otherUser()?.id?.let { userId ->
                {
                    navigateToProfile(
                        NavigateToUserData(
                            userId = userId,
                            trackingSource = ScreenName.Chats
                        )
                    )
                }
            }
        }
        renderConversation(
            channel,
            onEventClick = onClick,
            onGroupChatClick = {
                viewModel.onChannelSelected(
                    channelItemState.channel
                )
            }
        )
    }
}
