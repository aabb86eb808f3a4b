/*
 * Runs the group-chat creation screen as a reducer view model: each user action replaces
 * CreateGroupChatViewState through reduce, and the UI observes stateFlow. Members come from the
 * CreateGroupFlow passed in, and on start the current user is put in front of them in the
 * participant list. Making the chat public needs a confirmation step (setPublic, then makePublic).
 * createGroupChat prepares an optional JPEG picture, calls the repository, records an analytics
 * event and then publishes the created chat.
 */
package app.chat.contact

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ChatCreated
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.model2.Attachment2
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take

class CreateGroupChatPresenter(
    private val sdk: ChatRepository,
    createGroupFlow: CreateGroupFlow,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<CreateGroupChatViewState>(CreateGroupChatViewState()), CreateGroupChatView {

    override val stateFlow: StateFlow<CreateGroupChatViewState> get() = state

    /**
     * Read once at construction, so a later reassignment of createGroupFlow.selectedUsers is not
     * seen here.
     */
    private val selectedUsers: List<Pleb> = createGroupFlow.selectedUsers

    init {
        viewModelScope.launch {
            // take(1) stops after the first non-null value, so later changes to names never update
            // the participant list.
            sdk.names.filterNotNull().take(1).collect { myInfo ->
                reduce { state ->
                    val allContacts = selectedUsers.toMutableList()
                    // The current user goes to index 0, ahead of the selected members; this list
                    // is for display only.
                    allContacts.add(0, myInfo)

                    state.copy(allParticipants = allContacts.toList())
                }
            }
        }
    }

    private suspend fun createImagePart(context: Context): Attachment2? {
        return withContext(Dispatchers.IO) {
            // Returns null when no picture was chosen, when the bitmap fails to load, or when
            // scaling fails.
            val groupChatImage = this@CreateGroupChatPresenter.currentState.groupChatImage ?: return@withContext null

            groupChatImage.loadBitmap(context)?.let { fullBitmap ->
                val scaledBitmap = fullBitmap.scaleToMax(800) ?: return@withContext null
                Attachment2(
                    byteArray = scaledBitmap.toJpegBytes(),
                    mimeType = "image/jpeg",
                    fileName = "event-image.jpg",
                )
            }
        }
    }

    override fun createGroupChat(context: Context) {
        viewModelScope.launch {
            // creatingGroup stays true until success or failure resets it below.
            reduce { it.copy(creatingGroup = true) }

            try {
                val imagePart = createImagePart(context)

                val groupChat = sdk.createGroupChat(
                    currentState.groupChatName,
                    selectedUsers.map { it.id },
                    imagePart,
                    currentState.public,
                )

                // Sent only after the repository call returns, so failed attempts are never
                // tracked.
                tracking.dispatch(
                    ChatCreated(
                        isWithPicture = imagePart != null,
                        numberOfMembers = selectedUsers.size,
                        chatName = currentState.groupChatName,
                        isPublic = currentState.public,
                    )
                )

                reduce { state ->
                    state.copy(
                        creatingGroup = false,
                        createdGroupChat = groupChat,
                    )
                }
            } catch (_: Exception) {
                // Any exception just clears the busy flag; createdGroupChat stays unchanged.
                reduce { it.copy(creatingGroup = false) }
            }
        }
    }

    override fun setPublic(isPublic: Boolean) {
        // Choosing public only raises the confirmation alert; public becomes true only in
        // makePublic.
        if (isPublic) {
            reduce { it.copy(showPublicConfirmationAlert = true) }
        } else {
            reduce { it.copy(public = false) }
        }
    }

    override fun dismissPictureSourceAlert() {
        reduce { it.copy(showPictureSourceAlert = false) }
    }

    /**
     * Only opens the picture source prompt; the chat is created later through createGroupChat.
     */
    override fun startCreatingGroup() {
        reduce { it.copy(showPictureSourceAlert = true )}
    }

    override fun setGroupChatImage(uri: Uri) {
        reduce { it.copy(groupChatImage = uri) }
    }

    override fun setGroupChatName(groupChatName: String) {
        reduce { it.copy(groupChatName = groupChatName)}
    }

    override fun resetState() {
        // Clears only the created chat, keeping the name, image and participants.
        reduce { it.copy(createdGroupChat = null) }
    }

    override fun makePublic() {
        reduce { it.copy(showPublicConfirmationAlert = false, public = true) }
    }

    override fun dismissPublicConfirmationAlert() {
        reduce { it.copy(showPublicConfirmationAlert = false) }
    }

}
