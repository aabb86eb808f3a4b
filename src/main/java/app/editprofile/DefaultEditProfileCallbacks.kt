/*
 * A do-nothing implementation of EditProfileCallbacks: every method ignores its arguments and
 * returns without side effects, so input never changes what the state flow shows. Only the state
 * getter produces anything, and callers observe just a default EditProfileViewState from it.
 */
package app.editprofile

import android.content.Context
import android.net.Uri
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Weekday
import app.ui.common.PickerValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultEditProfileCallbacks : EditProfileCallbacks {

    /**
     * The getter builds a new MutableStateFlow on every read, so two reads never return the same
     * flow and each holds a fresh default state.
     */
    override val state: StateFlow<EditProfileViewState>
        get() = MutableStateFlow(EditProfileViewState())

    override fun onImageIndexChanged(index: Int) {}

    /**
     * There is no override modifier, so the interface does not declare this method and it is
     * reachable only through a DefaultEditProfileCallbacks reference.
     */
    fun onAddPictureClicked() {}

    override fun onImageSelected(uri: Uri, context: Context) {}

    override fun refreshOpeningHours() {}

    override fun onBirthdayChanged(birthday: PickerValue?) {}

    /**
     * Like onAddPictureClicked, this is not part of EditProfileCallbacks and is callable only on
     * this class.
     */
    fun onAddressSearchClicked() {}

    override fun onOpeningDayChanged(dayOfWeek: Weekday, openingTimeDay: OpeningTimeDay) {}

    override fun onOpeningSlotRemoved(dayOfWeek: Weekday, atIndex: Int) {}

    override fun onOpeningSlotChanged(dayOfWeek: Weekday, openingTimeSlot: OpeningTimeSlot, atIndex: Int) {}

    override fun saveProfile() {}

    override fun clearSavedFlag() {}

    override fun onReset() {}

    override fun onNameChanged(name: String) {}

    override fun onSlugChanged(slug: String) {}

    override fun onBioChanged(bio: String) {}

    override fun onNostrChanged(nostr: String) {}

    override fun onTwitterSlugChanged(twitterSlug: String) {}

    override fun onProfessionChanged(profession: String) {}

    override fun onWebsiteChanged(website: String) {}

    override fun onCityChanged(city: String) {}

    override fun onInterestsChanged(interests: String) {}

    override fun onPhoneNumberChanged(phoneNumber: String) {}

    override fun onMerchantOwnerSlugChanged(merchantOwnerSlug: String) {}
}
