/*
 * Backs the group chat edit screen: each callback swaps the view state for an updated copy through
 * setState. On creation it collects the repository's state and copies id, image URL, name and
 * public flag from every Data emission into the form. Saving runs in viewModelScope and sends the
 * name, an optional JPEG image and the public flag to the repository. It then tracks the event and
 * raises navigateBack, or raises showErrorDialog on an exception. The view resets those flags
 * through clearNavigateBack and hideErrorDialog.
 */
package app.ixvitro

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.IxviTroEvent
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.feed.DataState
import app.groupchat.GroupChatFlow
import app.labels.ScreenName
import app.model2.Attachment2
import app.model2.GroupChat
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.launch

class IxviTroPresenter(
    private val groupChatFlow: GroupChatFlow,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<IxviTroViewState>(
    IxviTroViewState()
), IxviTroCallbacks {

    init {
        // Fill the form from the group chat once it has been loaded
        groupChatFlow.repository?.let { repository ->
            viewModelScope.launch {
                // Collection lasts while viewModelScope is active, so a later Data emission
                // overwrites the name and public flag the user has edited.
                repository.state.collect { dataState ->
                    if (dataState is DataState.Data) {
                        val groupChat = dataState.data as GroupChat
                        setState {
                            copy(
                                groupChatId = groupChat.id,
                                groupChatImageUrl = groupChat.image,
                                groupChatName = groupChat.name,
                                public = groupChat.isPublic
                            )
                        }
                    }
                }
            }
        }
    }

    // Scales the picked image down and encodes it as JPEG for upload
    private fun getImageAttachment(context: Context): Attachment2? {
        // Yields null when no URI was picked or any step returns null, and update then gets no
        // attachment.
        return currentState.groupChatImageUri?.loadBitmap(context)?.scaleToMax(800)?.let { bitmap ->
            Attachment2(
                byteArray = bitmap.toJpegBytes(),
                mimeType = "image/jpeg",
                fileName = "event-image.jpg"
            )
        }
    }

    override fun setGroupChatName(name: String) = setState {
        copy(groupChatName = name)
    }

    override fun startSaving() = setState {
        copy(
            showPublicConfirmationAlert = false,
            public = true
        )
    }

    /**
     * Turning public on only opens the confirmation, and startSaving then sets the flag; turning
     * it off needs no confirmation and clears the flag at once.
     */
    override fun setPublicConfirmationVisible(visible: Boolean) {
        if (visible) setState {
            copy(showPublicConfirmationAlert = true)
        } else setState {
            copy(public = false)
        }
    }

    override fun hidePublicConfirmation() = setState {
        copy(showPublicConfirmationAlert = false)
    }

    override fun setImageUri(uri: Uri) = setState {
        copy(groupChatImageUri = uri)
    }

    override fun showPictureSourceAlert() = setState {
        copy(showPictureSourceAlert = true)
    }

    override fun hidePictureSourceAlert() = setState {
        copy(showPictureSourceAlert = false)
    }

    override fun clearNavigateBack() = setState {
        copy(navigateBack = false)
    }

    override fun save(context: Context) {
        viewModelScope.launch {
            setState { copy(saving = true) }
            try {
                // With no repository the update is skipped, yet the event is still tracked and
                // navigateBack still set.
                groupChatFlow.repository?.update(
                    currentState.groupChatName,
                    null,
                    getImageAttachment(context),
                    currentState.public
                )

                tracking dispatch IxviTroEvent(screen = ScreenName.GroupChatEdit)

                setState { copy(navigateBack = true) }
            } catch (e: Exception) {
                setState { copy(showErrorDialog = true) }
            } finally {
                // Runs after success or an exception, so the saving indicator always clears.
                setState { copy(saving = false) }
            }
        }
    }

    override fun hideErrorDialog() = setState {
        copy(showErrorDialog = false)
    }
}
