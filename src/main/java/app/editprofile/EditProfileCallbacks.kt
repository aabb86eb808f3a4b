/*
 * Sets the contract between the edit profile screen and its view model: the screen reads one
 * StateFlow of view state and reports each edit or action through a method, with field edits
 * passing the whole new value.
 */
package app.editprofile

import android.content.Context
import android.net.Uri
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Weekday
import app.ui.common.PickerValue
import kotlinx.coroutines.flow.StateFlow

/**
 * What the edit profile screen asks of its view model.
 */
interface EditProfileCallbacks {
    val state: StateFlow<EditProfileViewState>

    fun onNostrChanged(nostr: String)
    fun onWebsiteChanged(website: String)
    fun onTwitterSlugChanged(twitterSlug: String)
    fun onBioChanged(bio: String)
    fun onPhoneNumberChanged(phoneNumber: String)
    fun onImageSelected(uri: Uri, context: Context)
    fun onOpeningDayChanged(dayOfWeek: Weekday, openingTimeDay: OpeningTimeDay)
    fun onMerchantOwnerSlugChanged(merchantOwnerSlug: String)
    fun onProfessionChanged(profession: String)
    fun onBirthdayChanged(birthday: PickerValue?)
    fun clearSavedFlag()
    fun refreshOpeningHours()
    fun onReset()
    /**
     * A single slot is addressed by its weekday and its position atIndex among that day's slots,
     * both here and in onOpeningSlotRemoved.
     */
    fun onOpeningSlotChanged(dayOfWeek: Weekday, openingTimeSlot: OpeningTimeSlot, atIndex: Int)
    fun onSlugChanged(slug: String)
    fun onCityChanged(city: String)
    fun onInterestsChanged(interests: String)
    fun onImageIndexChanged(index: Int)
    fun onNameChanged(name: String)
    fun saveProfile()
    fun onOpeningSlotRemoved(dayOfWeek: Weekday, atIndex: Int)
}
