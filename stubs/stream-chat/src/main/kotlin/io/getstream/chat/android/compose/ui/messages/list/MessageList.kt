// Stands in for MessageList and rememberMessageListState of Stream's chat SDK
// (io.getstream.chat.android.compose.ui.messages.list), which the registry does not serve: the messages of
// a MessageListViewModel, oldest first, each with its sender, text, attachments, mentions and reactions;
// showing the newest message marks the channel read.
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.ReactionSortingByCount
import io.getstream.chat.android.models.User

/** The scroll state of a message list; a new one for each thread. */
@Composable
fun rememberMessageListState(parentMessageId: String? = null): LazyListState =
    key(parentMessageId) { rememberLazyListState() }

@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    reactionSorting: ReactionSorting = ReactionSortingByCount,
    messagesLazyListState: LazyListState = rememberMessageListState(viewModel.currentMessagesState.value.parentMessageId),
    onUserAvatarClick: (User) -> Unit = {},
    onUserMentionClick: (User) -> Unit = {},
) {
    val state = viewModel.currentMessagesState.value
    val newest = state.messages.lastOrNull()?.id
    LaunchedEffect(newest) {
        if (newest != null) {
            messagesLazyListState.scrollToItem(state.messages.lastIndex)
            viewModel.markRead()
        }
    }
    val ownId = viewModel.currentUserId
    LazyColumn(modifier = modifier, state = messagesLazyListState, contentPadding = PaddingValues(8.dp)) {
        // All messages of the state are shown at once, and scrolling up loads no older messages,
        // unlike Stream's list, which pages them in.
        items(state.messages, key = { it.id }) { message ->
            MessageItem(
                message = message,
                isOwn = message.user.id == ownId,
                reactionSorting = reactionSorting,
                onUserAvatarClick = onUserAvatarClick,
                onUserMentionClick = onUserMentionClick,
                onLongPress = { viewModel.selectMessage(message) },
            )
        }
    }
}

@Composable
private fun MessageItem(
    message: Message,
    isOwn: Boolean,
    reactionSorting: ReactionSorting,
    onUserAvatarClick: (User) -> Unit,
    onUserMentionClick: (User) -> Unit,
    onLongPress: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start,
    ) {
        if (!isOwn) {
            // The sender appears only as a name, or as the user id when the name is empty, and
            // tapping it calls onUserAvatarClick, where Stream's list draws an avatar.
            Text(
                message.user.name.ifEmpty { message.user.id },
                style = ChatTheme.typography.bodyBold,
                color = ChatTheme.colors.textSecondary,
                modifier = Modifier.clickable { onUserAvatarClick(message.user) },
            )
        }
        Column(
            modifier = Modifier
                .background(
                    if (isOwn) ChatTheme.colors.ownMessagesBackground else ChatTheme.colors.otherMessagesBackground,
                    RoundedCornerShape(12.dp),
                )
                .pointerInput(message.id) { detectTapGestures(onLongPress = { onLongPress() }) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            if (message.text.isNotEmpty()) {
                Text(message.text, style = ChatTheme.typography.body, color = ChatTheme.colors.textPrimary)
            }
            // Attachments appear here as text lines too, not as previews.
            message.attachments.forEach { attachment ->
                Text(
                    "[${attachment.type ?: "file"}] ${attachment.title ?: attachment.imageUrl.orEmpty()}",
                    style = ChatTheme.typography.body,
                    color = ChatTheme.colors.primaryAccent,
                )
            }
            if (message.mentionedUsers.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    message.mentionedUsers.forEach { user ->
                        Text(
                            "@${user.name.ifEmpty { user.id }}",
                            style = ChatTheme.typography.body,
                            color = ChatTheme.colors.primaryAccent,
                            modifier = Modifier.clickable { onUserMentionClick(user) },
                        )
                    }
                }
            }
            Text(ChatTheme.dateFormatter.formatTime(message.createdAt), style = ChatTheme.typography.body, color = ChatTheme.colors.textSecondary)
        }
        // Reactions are listed as text, each type followed by its count and ordered by
        // reactionSorting, where Stream's list draws reaction icons.
        if (message.reactionCounts.isNotEmpty()) {
            Text(
                message.reactionCounts.entries.sortedWith(reactionSorting).joinToString("  ") { "${it.key} ${it.value}" },
                style = ChatTheme.typography.body,
                color = ChatTheme.colors.textSecondary,
            )
        }
    }
}
