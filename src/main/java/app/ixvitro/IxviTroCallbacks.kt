package app.ixvitro

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * What the group-chat edit screen asks of its presenter; a no-op stand-in serves previews.
 */
interface IxviTroCallbacks {
    val state: StateFlow<IxviTroViewState>

    fun setGroupChatName(name: String)
    fun startSaving()
    fun setPublicConfirmationVisible(visible: Boolean)
    fun hidePublicConfirmation()
    fun setImageUri(uri: Uri)
    fun showPictureSourceAlert()
    fun hidePictureSourceAlert()
    fun clearNavigateBack()
    fun save(context: Context)
    fun hideErrorDialog()
}
