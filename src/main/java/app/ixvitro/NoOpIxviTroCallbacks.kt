/*
 * Implements IxviTroCallbacks with nothing happening: state always holds a default
 * IxviTroViewState and every action is ignored. IxviTro can therefore be shown without any backing
 * logic, as the dialog content in IxviTroComposables does.
 */
package app.ixvitro

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoOpIxviTroCallbacks : IxviTroCallbacks {
    // A fresh flow with the default state on every access
    override val state: StateFlow<IxviTroViewState>
        get() = MutableStateFlow(IxviTroViewState())

    /**
     * Every override returns Unit without writing to any flow, so state never changes after a
     * call.
     */
    override fun setPublicConfirmationVisible(visible: Boolean) = Unit
    override fun hidePublicConfirmation() = Unit
    override fun startSaving() = Unit
    override fun save(context: Context) = Unit
    override fun hideErrorDialog() = Unit
    override fun setImageUri(uri: Uri) = Unit
    override fun clearNavigateBack() = Unit
    override fun setGroupChatName(name: String) = Unit
    override fun showPictureSourceAlert() = Unit
    override fun hidePictureSourceAlert() = Unit
}
