/*
 * Renders a Stream chat channel screen whose look, join state and navigation requests come from a
 * Hilt ChatViewModel, while the message list, composer and attachment picker come from one Stream
 * factory. The list, composer and picker view models are wired to each other through callbacks, so
 * one action, such as cancel or leaving a thread, updates several of them. Navigation requests
 * arrive as fields of the chat state: after each callback fires, a view model method is called.
 * handleBack decides what the system back button closes before it leaves the screen.
 */
package chatui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.display.shareLink
import app.labels.ScreenName
import app.R
import com.quanotra.model.NavigateToSendFlowData
import io.getstream.chat.android.compose.ui.messages.AttachmentsPickerMenu
import io.getstream.chat.android.compose.ui.messages.MessageDialogs
import io.getstream.chat.android.compose.ui.messages.MessageModerationDialog
import io.getstream.chat.android.compose.ui.messages.PollDialogs
import io.getstream.chat.android.compose.ui.messages.composer.MessageComposer
import io.getstream.chat.android.compose.ui.messages.list.MessageList
import io.getstream.chat.android.compose.ui.messages.list.rememberMessageListState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.MessageOptionsTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.list.MessageOptionItemVisibility
import io.getstream.chat.android.compose.ui.messages.MessageMenus
import app.ui.theme.Primary
import app.ui.theme.AccentDark as PrimaryDark

@Composable
fun Chat(
    id: String,
    trackingSource: ScreenName,
    messagesViewModelFactory: MessagesViewModelFactory,
    navigateBack: () -> Unit,
    navigateToUser: (NavigateToUserData) -> Unit,
    navigateToEvent: (NavigateToEventData) -> Unit,
    navigateToGroupDetails: () -> Unit,
    launchSendFlow: (NavigateToSendFlowData) -> Unit,
) {
    // The context is used by the message preview formatter and by shareLink further down.
    val context: Context = LocalContext.current
    val chatViewModel = hiltViewModel<ChatViewModel>()

    // All three Stream view models come from the same factory, and viewModel() returns the same
    // instance for the current owner on every recomposition.
    val messagesViewModel = viewModel<MessageListViewModel>(factory = messagesViewModelFactory)
    val composerViewModel = viewModel<MessageComposerViewModel>(factory = messagesViewModelFactory)
    val attachmentsPickerViewModel = viewModel<AttachmentsPickerViewModel>(factory = messagesViewModelFactory)
    // Keep the composer in the thread that the message list is showing
    val messageMode = messagesViewModel.messageMode
    // Only thread mode is pushed to the composer here, never the normal mode. Leaving a thread
    // therefore relies on handleBack calling leaveThread on the composer as well.
    if (messageMode is MessageMode.MessageThread) {
        composerViewModel.setMessageMode(messageMode)
    }

    val onBack: () -> Unit = {
        handleBack(
            messagesViewModel,
            attachmentsPickerViewModel,
            composerViewModel,
            navigateBack,
        )
    }

    // With enabled = true the handler takes every system back press, so leaving the screen only
    // happens through the last branch of handleBack.
    BackHandler(enabled = true, onBack = onBack)

    // collectAsState recomposes Chat whenever the view model emits a new state, which also re-runs
    // the navigation checks at the end of this function.
    val state by chatViewModel.state.collectAsState()
    // This sits in the composition body, so it runs again with the same id and trackingSource on
    // every recomposition of Chat; only the first call opens the channel.
    chatViewModel.initializeChannel(id, trackingSource)

    // In dark mode the Stream dark palette keeps its own app background but takes the app accent
    // colours. In light mode the app background follows the Material theme, so the message list,
    // painted with ChatTheme.colors.appBackground, matches the Scaffold container.
    val colors = if (isSystemInDarkTheme()) {
        StreamColors.defaultDarkColors().copy(
            primaryAccent = PrimaryDark,
            ownMessagesBackground = Primary,
        )
    } else {
        StreamColors.defaultColors().copy(
            appBackground = MaterialTheme.colorScheme.background,
            primaryAccent = Primary,
        )
    }

    // The options menu hides flag, pin and mute user for every message. The custom formatters
    // replace the Stream defaults for dates and message previews.
    ChatTheme(
        colors = colors,
        dateFormatter = ChatDateFormatter(),
        messagePreviewFormatter = ChatMessagePreviewFormatter(context),
        messageOptionsTheme = MessageOptionsTheme.defaultTheme(
            MessageOptionItemVisibility(
                isFlagMessageVisible = false,
                isPinMessageVisible = false,
                isMuteUserVisible = false,
            ),
        ),
    ) {
        // Everything drawn after the Scaffold in this Box is stacked on top of it, so the menus,
        // picker and dialogs overlay the list.
        Box(modifier = Modifier.fillMaxSize()) {
            // While state.channel is null the bottom bar is empty. Once it loads, a null
            // membership chooses the join bar and any other value chooses the composer.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    ChatTopBar(navigateBack, chatViewModel)
                },
                bottomBar = {
                    state.channel?.let { channel ->
                        // Users who are not members yet get a join bar instead of the composer
                        if (channel.membership == null) {
                            // The join bar has a fixed height of 55 dp, so swapping the spinner
                            // and the button does not change the bar's height.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(55.dp)
                                    .background(MaterialTheme.colorScheme.background),
                                contentAlignment = Alignment.Center,
                            ) {
                                // While joining is true a spinner replaces the button, which stops
                                // repeated taps from calling reloadChannel again.
                                if (state.joining) {
                                    CircularProgressIndicator()
                                } else {
                                    Button(onClick = { chatViewModel.reloadChannel() }) {
                                        Text(text = stringResource(id = R.string.join_chat))
                                    }
                                }
                            }
                        } else {
                            // Each composer callback talks to another view model. The attachments
                            // click opens the picker that AttachmentsPickerMenu below displays.
                            // Cancel dismisses actions on both the list and the composer, so
                            // neither keeps a stale edit or reply.
                            MessageComposer(
                                viewModel = composerViewModel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .align(Alignment.Center),
                                onSendMessage = { message ->
                                    composerViewModel.sendMessage(message.copy())
                                },
                                onAttachmentsClick = {
                                    attachmentsPickerViewModel.changeAttachmentState(true)
                                },
                                onCommandsClick = {
                                    composerViewModel.toggleCommandsVisibility()
                                },
                                onCancelAction = {
                                    messagesViewModel.dismissAllMessageActions()
                                    composerViewModel.dismissMessageActions()
                                },
                                leadingContent = {},
                            )
                        }
                    }
                },
                containerColor = MaterialTheme.colorScheme.background,
            ) { paddingValues ->
                val currentState by messagesViewModel.currentMessagesState
                // Reaction sorting comes from the chat state rather than the Stream view models,
                // so a change there recomposes the list with the new order.
                val sorting = state.reactionSorting

                // The list state is keyed on parentMessageId, so a thread and the main channel
                // each get their own scroll position. Avatar and mention taps both open a direct
                // chat but pass different ScreenName sources.
                MessageList(
                    viewModel = messagesViewModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ChatTheme.colors.appBackground)
                        .padding(paddingValues),
                    reactionSorting = sorting,
                    messagesLazyListState = rememberMessageListState(parentMessageId = currentState.parentMessageId),
                    onUserAvatarClick = { user ->
                        chatViewModel.openDirectChat(user.id, ScreenName.ChatProfilePicture)
                    },
                    onUserMentionClick = { user ->
                        chatViewModel.openDirectChat(user.id, ScreenName.ChatMessageMention)
                    },
                )
            }

            // Reaction taps on a user open a direct chat tagged with its own ScreenName source,
            // separate from avatar and mention taps.
            MessageMenus(messagesViewModel, composerViewModel, false, false) { userId ->
                chatViewModel.openDirectChat(userId, ScreenName.ChatMessageReaction)
            }
            // The picker reads the same attachment state that the composer's attachments click and
            // handleBack change.
            AttachmentsPickerMenu(messagesViewModel, attachmentsPickerViewModel, composerViewModel)
            MessageModerationDialog(messagesViewModel, composerViewModel, false, false)
            MessageDialogs(messagesViewModel)
            PollDialogs(messagesViewModel, true)
        }
    }

    // These checks run in the composition body, so each callback fires on every recomposition in
    // which its state field is set. The view model call right after each one is the only follow-up
    // the code makes.
    state.navigateToUserData?.let { data ->
        navigateToUser(data)
        chatViewModel.clearChannelError()
    }
    state.navigateToEventData?.let { data ->
        navigateToEvent(data)
        chatViewModel.dismissAlert()
    }
    if (state.navigateToGroupChatDetails) {
        navigateToGroupDetails()
        chatViewModel.dismissSheet()
    }
    state.shareLink?.let { link ->
        shareLink(context, link)
        chatViewModel.dismissError()
    }
    state.navigateToSendFlowData?.let { data ->
        launchSendFlow(data)
        chatViewModel.hideLoader()
    }

    // Back navigation is checked last, after any other pending navigation request has fired in
    // this pass.
    if (state.navigateBack) {
        navigateBack()
        chatViewModel.resetState()
    }

}

// Closes the attachment picker, then the message overlay, then the thread, before leaving the screen
private fun handleBack(
    messagesViewModel: MessageListViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    composerViewModel: MessageComposerViewModel,
    navigateBack: () -> Unit,
) {
    // Both flags are read before any change is made. The if chain then acts on only the first case
    // that holds, in the order picker, overlay, thread.
    val isInThread = messagesViewModel.isInThread
    val isShowingOverlay = messagesViewModel.isShowingOverlay
    // Example: with the picker open inside a thread, the first back press closes the picker, the
    // second leaves the thread and the third leaves the screen.
    if (attachmentsPickerViewModel.isShowingAttachments) {
        attachmentsPickerViewModel.changeAttachmentState(false)
    } else if (isShowingOverlay) {
        // Selecting null clears the selected message, which is what isShowingOverlay reflects.
        messagesViewModel.selectMessage(null)
    } else if (isInThread) {
        // Both the list and the composer leave the thread, because the composer is never switched
        // back to normal mode anywhere else in Chat.
        messagesViewModel.leaveThread()
        composerViewModel.leaveThread()
    } else {
        navigateBack()
    }
}
