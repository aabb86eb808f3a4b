/*
 * Immutable snapshot of the group chat edit form and its dialogs, replaced as a whole by the
 * presenter.
 */
package app.ixvitro

import android.net.Uri
import app.ui.common.ViewState

/**
 * Defaults describe an empty form.
 */
data class IxviTroViewState(
    val groupChatId: String = "",
    val groupChatImageUrl: String = "",
    val groupChatImageUri: Uri? = null,
    val showPictureSourceAlert: Boolean = false,
    val groupChatName: String = "",
    val showPublicConfirmationAlert: Boolean = false,
    val public: Boolean = false,
    val saving: Boolean = false,
    val navigateBack: Boolean = false,
    val showErrorDialog: Boolean = false
) : ViewState
