/*
 * Immutable snapshot of the group-creation screen, replaced through copy; the defaults describe an
 * empty, private, idle form.
 */
package app.chat.contact

import android.net.Uri
import app.model2.GroupChat
import app.model2.Pleb
import app.ui.common.ViewState

data class CreateGroupChatViewState(
    val groupChatName: String = "",
    val groupChatImage: Uri? = null,
    val showPictureSourceAlert: Boolean = false,
    val showPublicConfirmationAlert: Boolean = false,
    val public: Boolean = false,
    val allParticipants: List<Pleb> = emptyList(),
    val creatingGroup: Boolean = false,
    val createdGroupChat: GroupChat? = null,
) : ViewState
