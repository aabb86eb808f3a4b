package app.ixvitro

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every handler ignores its arguments and returns Unit, so screen actions change nothing.
 */
class NoOpIxviTroCallbacks : IxviTroCallbacks {
    // A fresh flow with the default state on every access
    override val state: StateFlow<IxviTroViewState>
        get() = MutableStateFlow(IxviTroViewState())

    override fun onToggle(isPublic: Boolean) = Unit
    override fun onDismiss() = Unit
    override fun onSave() = Unit
    override fun onAttach(context: Context) = Unit
    override fun onCancel() = Unit
    override fun onImagePicked(uri: Uri) = Unit
    override fun onClear() = Unit
    override fun onNameChanged(name: String) = Unit
    override fun onAddMember() = Unit
    override fun onLeave() = Unit
}
