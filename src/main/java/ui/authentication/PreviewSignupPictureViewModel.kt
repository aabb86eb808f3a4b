/*
 * Supplies a SignupPictureViewModel whose view states are fixed default-constructed flows and
 * whose every action does nothing, so the signup picture screen can render without real state or
 * side effects.
 */
package ui.authentication

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewSignupPictureViewModel : SignupPictureViewModel {
    /**
     * Exposed only as StateFlow, so these defaults never change: empty name and no picture.
     */
    override val nameViewState: StateFlow<SignupNameViewState> = MutableStateFlow(SignupNameViewState())
    override val pictureViewState: StateFlow<SignupPictureViewState> = MutableStateFlow(SignupPictureViewState())
    override fun setPictureUri(uri: Uri) {}
    override fun setName(name: String) {}
    override fun requestName() {}
    override fun startPictureLoading() {}
    override fun cancelPicture() {}
    override fun clearPictureState() {}
    override fun submit() {}
    override fun resetPicture() {}
    override fun stopNameLoading() {}
}
