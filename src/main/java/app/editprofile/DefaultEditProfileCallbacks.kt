package app.editprofile

import android.content.Context
import android.net.Uri
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Weekday
import app.ui.common.PickerValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Default implementation in which every callback ignores its arguments and changes nothing.
 */
class DefaultEditProfileCallbacks : EditProfileCallbacks {

    /**
     * Each read builds a fresh flow holding a default EditProfileViewState. Separate readers never
     * share an instance, and no later value is emitted.
     */
    override val state: StateFlow<EditProfileViewState>
        get() = MutableStateFlow(EditProfileViewState())

    override fun onPictureEdited(index: Int) {}

    override fun onAddPictureClicked() {}

    override fun onImagePicked(uri: Uri, context: Context) {}

    override fun onDeletePictureClicked() {}

    override fun onBirthdayChanged(birthday: PickerValue?) {}

    override fun onAddressSearchClicked() {}

    override fun onOpeningTimeDayChanged(dayOfWeek: Weekday, openingTimeDay: OpeningTimeDay) {}

    override fun onOpeningHourRemoved(dayOfWeek: Weekday, index: Int) {}

    override fun onOpeningTimeSlotChanged(dayOfWeek: Weekday, openingTimeSlot: OpeningTimeSlot, index: Int) {}

    override fun onSaveClicked() {}

    override fun setName(name: String) {}

    override fun setSlug(slug: String) {}

    override fun setBio(bio: String) {}

    override fun setNostr(nostr: String) {}

    override fun setTwitterSlug(twitterSlug: String) {}

    override fun setProfession(profession: String) {}

    override fun setWebsite(website: String) {}

    override fun setCity(city: String) {}

    override fun setInterests(interests: String) {}

    override fun setPhoneNumber(phoneNumber: String) {}

    override fun setMerchantOwnerSlug(merchantOwnerSlug: String) {}
}
