package ui.authentication

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * No-op view model for previews: both flows hold default states and never change, and every
 * callback ignores its input.
 */
internal class PreviewSignupPictureViewModel : SignupPictureViewModel {
    override val sourceState: StateFlow<SignupNameViewState> = MutableStateFlow(SignupNameViewState())
    override val viewState: StateFlow<SignupPictureViewState> = MutableStateFlow(SignupPictureViewState())
    override fun onRetryClick() {}
    override fun onPictureCaptured(uri: Uri) {}
    override fun onNameChanged(name: String) {}
    override fun onCameraPermissionGranted() {}
    override fun onPictureAddClick() {}
    override fun onPictureSourceAlertShown() {}
    override fun onRemovePictureClick() {}
    override fun onSkipClick() {}
    override fun onNavigationHandled() {}
}
