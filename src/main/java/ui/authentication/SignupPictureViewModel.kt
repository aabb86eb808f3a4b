package ui.authentication

import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * What the signup name and picture screens ask of their view model (LocationViewModel): the state
 * of each step, the name and picture input, and the one-shot navigation flags they acknowledge.
 */
interface SignupPictureViewModel {
    val nameViewState: StateFlow<SignupNameViewState>
    val pictureViewState: StateFlow<SignupPictureViewState>

    fun setName(name: String)

    fun setPictureUri(uri: Uri)

    fun requestName()

    fun stopNameLoading()

    fun startPictureLoading()

    fun clearPictureState()

    fun resetPicture()

    fun submit()

    fun cancelPicture()
}
