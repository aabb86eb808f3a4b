/*
 * Collects a sign-up name, a profile picture and the device location into view state for the name
 * and picture steps, then passes on a finished signup. Two private MutableStateFlows back the
 * exposed name and picture StateFlows, and each change replaces the whole state through small copy
 * extensions. A coroutine started at construction copies the detector's latest location into a
 * third flow, which only submit reads. submit reads the current name, picture and location when it
 * runs, so it picks up whatever setName and setPictureUri last stored.
 */
package ui.authentication

import android.location.Location
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ProfileNameAddedEvent
import app.analytics2.ProfilePictureStepEvent
import app.billing.Syncable
import app.chat.AuthState
import app.model2.Coordinates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocationViewModel(
    private val locationDetector: Syncable,
    private val tracking: TrackerDispatcher
) : ViewModel(), SignupPictureViewModel {

    private val nameState = MutableStateFlow(SignupNameViewState())
    override val nameViewState: StateFlow<SignupNameViewState> = nameState

    private val pictureState = MutableStateFlow(SignupPictureViewState())
    override val pictureViewState: StateFlow<SignupPictureViewState> = pictureState

    private val location = MutableStateFlow<Coordinates?>(null)

    init {
        // Keeps the latest detected location; a failed detection clears it.
        viewModelScope.launch {
            locationDetector.getState().collect { state ->
                val value = (state as Result<Location>).getOrNull()?.let { Coordinates(it.latitude, it.longitude) }
                location.update { value }
            }
        }
    }

    /**
     * Each reducer gets the current value, and its result replaces the whole state in one
     * assignment.
     */
    private fun updateName(reducer: (SignupNameViewState) -> SignupNameViewState) {
        nameState.value = reducer(nameState.value)
    }

    private fun updatePicture(reducer: (SignupPictureViewState) -> SignupPictureViewState) {
        pictureState.value = reducer(pictureState.value)
    }

    /**
     * These extensions return copies and never change the receiver, so a state only changes when a
     * helper assigns the result.
     */
    private val SignupNameViewState.withName: (String) -> SignupNameViewState get() = { copy(text = it) }
    private val SignupPictureViewState.withName: (String) -> SignupPictureViewState get() = { copy(name = it) }

    /**
     * Name loading is expressed through its navigation flag, picture loading through the source
     * alert flag: setting one starts loading and clearing it stops loading.
     */
    private val SignupNameViewState.isLoading: SignupNameViewState get() = copy(navigateToPicture = true)
    private val SignupNameViewState.stopLoading: SignupNameViewState get() = copy(navigateToPicture = false)
    private val SignupNameViewState.clear: SignupNameViewState get() = SignupNameViewState()

    private val SignupPictureViewState.isLoading: SignupPictureViewState get() = copy(showSourceAlert = true)
    private val SignupPictureViewState.stopLoading: SignupPictureViewState get() = copy(showSourceAlert = false)
    /**
     * Unlike stopLoading, this also drops the chosen picture, so a later submit sends a null
     * picture.
     */
    private val SignupPictureViewState.stopLoadingAndClosed: SignupPictureViewState get() = copy(picture = null, showSourceAlert = false)
    private val SignupPictureViewState.withUri: (Uri) -> SignupPictureViewState get() = { copy(picture = it) }
    private val SignupPictureViewState.doNotShowDialog: SignupPictureViewState get() = copy(navigateToEmailInput = null)
    private val SignupPictureViewState.clear: SignupPictureViewState get() = SignupPictureViewState()
    private val SignupPictureViewState.withSignup: (AuthState.Signup) -> SignupPictureViewState get() = { copy(navigateToEmailInput = it) }

    override fun setName(name: String) {
        // Both steps get the same string. For example, "Sam" becomes text in the name state and
        // name in the picture state.
        updateName { it.withName(name) }
        updatePicture { it.withName(name) }
    }

    override fun setPictureUri(uri: Uri) {
        updatePicture { it.withUri(uri) }
    }

    override fun requestName() {
        // The event is dispatched on every call, even when loading is already on.
        tracking.dispatch(event = ProfileNameAddedEvent.INSTANCE)
        updateName { it.isLoading }
    }

    override fun stopNameLoading() {
        updateName { it.stopLoading }
    }

    override fun startPictureLoading() {
        updatePicture { it.isLoading }
    }

    override fun clearPictureState() {
        updatePicture { it.stopLoadingAndClosed }
    }

    override fun resetPicture() {
        updatePicture { it.doNotShowDialog }
    }

    /**
     * Returns both states to their defaults, which drops any pending signup and picture but keeps
     * the stored location.
     */
    fun resetAll() {
        updateName { it.clear }
        updatePicture { it.clear }
    }

    override fun submit() {
        // With no location detected yet, coordinates is null. With no picture chosen, picture is
        // null and the event below reports false.
        val signup = AuthState.Signup(
            name = nameViewState.value.text,
            picture = pictureViewState.value.picture,
            coordinates = location.value
        )

        tracking.dispatch(
            event = ProfilePictureStepEvent(
                pictureState.value.picture != null
            )
        )

        // The signup is handed on through navigateToEmailInput. resetPicture clears it, and
        // clearPictureState does not.
        updatePicture { it.withSignup(signup) }
    }

    /**
     * Keeps the chosen picture, unlike clearPictureState.
     */
    override fun cancelPicture() {
        updatePicture { it.stopLoading }
    }
}
