package app.chat.contact

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * What the create-group-chat screen shows and the actions it sends: the name, picture and
 * visibility of the new chat, and its creation.
 */
interface CreateGroupChatView {
    val stateFlow: StateFlow<CreateGroupChatViewState>

    fun setGroupChatName(groupChatName: String)

    fun setGroupChatImage(uri: Uri)

    fun dismissPictureSourceAlert()

    fun setPublic(isPublic: Boolean)

    fun dismissPublicConfirmationAlert()

    fun startCreatingGroup()

    fun createGroupChat(context: Context)

    fun resetState()

    fun makePublic()
}
