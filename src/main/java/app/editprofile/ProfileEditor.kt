/*
 * Backs the profile edit form: it loads the current user into EditProfileViewState, changes that
 * state through reduce on each form callback, and sends it back through ChatRepository when the
 * profile is saved. Picture uploads and deletions each run on their own. Both use
 * indexOfPictureBeingEdited, which onImageIndexChanged must set first, and both rebuild the image
 * slots from the user the server returns. The saving flag shows that a request is running and
 * blocks new picture selection. currentSlug holds the slug as loaded, so saving can tell whether
 * the user changed it.
 */
package app.editprofile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.EditProfileEvent
import app.analytics2.EditProfilePictureEvent
import app.display.nullIfBlank
import app.display.toTodayDate
import app.display.toTodayStartDate
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.model2.Attachment2
import app.model2.ErrorType
import app.model2.NetworkError
import app.model2.NewAddress
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Pleb
import app.model2.Weekday
import app.repository.ChatRepository
import app.searchaddress.SearchAddressListener
import app.ui.common.PickerValue
import app.ui.common.ReducerViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

class ProfileEditor(
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher
): ReducerViewModel<EditProfileViewState>(EditProfileViewState()), EditProfileCallbacks, SearchAddressListener {
    /**
     * Stays empty until the initial load succeeds, so before that any non-empty slug counts as
     * changed when saving.
     */
    private var currentSlug = ""

    init {
        viewModelScope.launch {
            try {
                val self = sdk.getCurrentUser()
                // Prefills an empty phone field with the device region's calling code, e.g. "+49"
                // for region DE.
                val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().country)
                currentSlug = self.slug
                reduce {
                    it.copy(
                        imageStates = generateImageStates(self),
                        name = self.name,
                        slug = self.slug,
                        email = self.email,
                        merchant = self.merchant,
                        bio = self.bio ?: "",
                        nostr = self.nostr ?: "",
                        twitterSlug = self.twitterSlug ?: "",
                        profession = self.profession ?: "",
                        website = self.website ?: "",
                        city = self.city ?: "",
                        interests = self.interests ?: "",
                        address = self.address ?: "",
                        phoneNumber = self.phoneNumber?.nullIfBlank() ?: "+$countryCode",
                        merchantOwnerSlug = self.merchantOwner?.slug?.let { s -> if (s.isNotBlank()) { s.takeIf { "@" in it } ?: "$s@" } else null },
                        birthday = self.yob?.let { y -> currentState.birthdayPickerValues.firstOrNull { it.id == y.toInt().toString() } },
                        gender = self.gender,
                        openingTimes = self.openingTimes,
                        saveEnabled = true
                    )
                }
            } catch (e: Exception) {
                // ignored: the form keeps its empty state
            }
        }
    }

    /**
     * Returns one slot per existing image plus one empty slot, capped at 21 for merchants and 3
     * otherwise. For example, a non-merchant with 1 image gets min(3, 2) = 2 slots: the image URL
     * and null.
     */
    private fun generateImageStates(self: Pleb): List<EditProfileImageViewState> {
        val size = if (self.merchant) {
            21
        } else {
            3
        }
        // one slot per existing image plus an empty one, capped at the maximum
        return (0 until minOf(size, self.images.size + 1)).map {
          EditProfileImageViewState(imageUrl = self.images.getOrNull(it))
        }
    }

    override fun onLocationSelected(address: NewAddress) {
        reduce { it.copy(newAddress = address) }
    }

    override fun onNostrChanged(nostr: String) {
        reduce { it.copy(nostr = nostr) }
    }

    override fun onWebsiteChanged(website: String) {
        reduce { it.copy(website = website) }
    }

    override fun onTwitterSlugChanged(twitterSlug: String) {
        // The pattern only matches input with no "@", so "abc" is accepted while "@abc" is dropped
        // and the field keeps its old value.
        if (Pattern.compile("^[^@]*$").matcher(twitterSlug).find()) {
            reduce { it.copy(twitterSlug = twitterSlug) }
        }
    }

    override fun onBioChanged(bio: String) {
        reduce { it.copy(bio = bio) }
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        reduce { it.copy(phoneNumber = phoneNumber) }
    }

    override fun onImageSelected(uri: Uri, context: Context) {
        // The index and previous slot are read before the reduce so the background job and the
        // rollback refer to the slot that was tapped.
        val idx = currentState.indexOfPictureBeingEdited
        val previous = currentState.imageStates.getOrNull(idx)
        // Shows the local URI at once and sets saving, which makes onImageIndexChanged ignore taps
        // until the upload ends.
        reduce {
            it.copy(
                imageStates = it.imageStates.mapIndexed { index, state -> if (index == idx) EditProfileImageViewState(imageUrl = null, imageUri = uri) else state },
                saving = true
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The image is scaled down to at most 1500 and sent as JPEG bytes for the slot at
                // idx.
                val bitmap = uri.loadBitmap(context).scaleToMax(1500)
                val attachment = Attachment2(bitmap.toJpegBytes(), "image/jpeg", "avatar.jpg")
                val user = sdk.uploadProfilePicture(idx, attachment)
                
                tracking.dispatch(EditProfilePictureEvent.INSTANCE)
                
                // The slots are rebuilt from the returned user rather than kept from local state,
                // so the server's image list wins.
                reduce { it.copy(imageStates = generateImageStates(user), saving = false) }
            } catch(e: Exception) {
                // On any failure only the edited slot is rolled back to its previous state; if
                // there was no previous slot, the URI preview stays.
                reduce { it.copy(imageStates = it.imageStates.mapIndexed { index, state -> if (index == idx && previous != null) previous else state }, saving = false) }
            }
        }

    }

    override fun onOpeningDayChanged(dayOfWeek: Weekday, openingTimeDay: OpeningTimeDay) {
        val openingTimes = currentState.openingTimes.toMutableMap()
        // Entries are keyed by the weekday's apiValue, and the whole day replaces any existing
        // entry.
        openingTimes[dayOfWeek.apiValue] = openingTimeDay
        reduce { it.copy(openingTimes = openingTimes) }
    }

    override fun onMerchantOwnerSlugChanged(merchantOwnerSlug: String) {
        reduce { it.copy(merchantOwnerSlug = merchantOwnerSlug, ownerSlugError = null) }
    }

    override fun onProfessionChanged(profession: String) {
        reduce { it.copy(profession = profession) }
    }

    override fun onBirthdayChanged(birthday: PickerValue?) {
        reduce { it.copy(birthday = birthday) }
    }

    override fun clearSavedFlag() {
        // Only closes the picture source prompt; no other field changes.
        reduce {
            it.copy(showPictureSourceAlert = false)
        }
    }

    /**
     * Deletes the profile picture at indexOfPictureBeingEdited and rebuilds the slots from the
     * returned user; on failure only saving is cleared.
     */
    override fun refreshOpeningHours() {
        viewModelScope.launch {
            reduce { it.copy(saving = true) }
            try {
                val id = currentState.indexOfPictureBeingEdited
                val self = sdk.deleteProfilePicture(id)
                reduce { it.copy(imageStates = generateImageStates(self), saving = false) }
            } catch(e: Exception) {
                reduce { it.copy(saving = false) }
            }
        }
    }

    override fun onReset() {
        reduce { it.copy(navigateBack = false) }
    }

    override fun onOpeningSlotChanged(dayOfWeek: Weekday, openingTimeSlot: OpeningTimeSlot, atIndex: Int) {
        val openingTimes = currentState.openingTimes.toMutableMap()
        // With no entry for this weekday yet, a new non-24h day with just this slot is created.
        val openingTimeDay = openingTimes[dayOfWeek.apiValue]
        var correctedOpeningTimeSlot = openingTimeSlot
        openingTimeDay?.let { day ->
            val isValid = openingTimeSlot.toTodayStartDate().time <= (day.hours.getOrNull(atIndex)?.let {
                it.toTodayDate()
            }?.time ?: 0) &&
                    openingTimeSlot.toTodayDate().time >= (day.hours.getOrNull(atIndex)?.let {
                        it.toTodayStartDate()
                    }?.time ?: 0)
            // a slot outside the previous bounds keeps its own times (a slot holds no previous
            // bounds of its own)
            if (!isValid) {
                correctedOpeningTimeSlot = correctedOpeningTimeSlot.copy()
            }
            openingTimes[dayOfWeek.apiValue] = day.copy(hours = day.hours.toMutableList().apply {
                // An index past the end appends rather than inserting at that position: with 2
                // slots, atIndex 5 lands at index 2.
                if (atIndex < day.hours.size) {
                    this[atIndex] = correctedOpeningTimeSlot
                } else {
                    this.add(correctedOpeningTimeSlot)
                }
            })
        } ?: run {
            openingTimes[dayOfWeek.apiValue] = OpeningTimeDay(h24 = false, hours = listOf(
                correctedOpeningTimeSlot
            ))
        }
        reduce { it.copy(openingTimes = openingTimes) }
    }

    override fun onSlugChanged(slug: String) {
        reduce { it.copy(slug = slug, slugError = null) }
    }

    override fun onCityChanged(city: String) {
        reduce { it.copy(city = city) }
    }

    override fun onInterestsChanged(interests: String) {
        reduce { it.copy(interests = interests) }
    }

    override fun onImageIndexChanged(index: Int) {
        // While an upload, deletion or save is running, taps do not change the index or open the
        // prompt.
        if (currentState.saving) return
        reduce { it.copy(showPictureSourceAlert = true, indexOfPictureBeingEdited = index) }
    }

    override fun onNameChanged(name: String) {
        reduce { it.copy(name = name) }
    }

    override fun saveProfile() {
        viewModelScope.launch {
            // Any later edits made while the request runs are not sent, because the form is read
            // into form once.
            reduce { it.copy(saving = true) }

            try {
                val form = currentState
                val displayName = form.name
                // the slug is only sent when it differs from the loaded one
                val slug = form.slug.takeIf { it != currentSlug }
                // Blank text fields become null before they are sent.
                val bio = form.bio.nullIfBlank()
                val nostr = form.nostr.nullIfBlank()
                val twitter = form.twitterSlug.nullIfBlank()
                val profession = form.profession.nullIfBlank()
                val website = form.website.nullIfBlank()
                val yearOfBirth = form.birthday?.id
                val gender = form.gender
                val city = form.city.nullIfBlank()
                val interests = form.interests.nullIfBlank()
                // A newly picked location's name overrides the loaded address text.
                val address = form.newAddress?.name ?: form.address
                val phone = try {
                    // The number is parsed against the device region; it is sent unchanged only if
                    // valid, and becomes null if invalid or unparseable.
                    PhoneNumberUtil.getInstance().parse(form.phoneNumber, Locale.getDefault().country).takeIf {
                        PhoneNumberUtil.getInstance().isValidNumber(it)
                    }?.let { form.phoneNumber }
                } catch (e: Exception) {
                    null
                }
                val openingTimes = form.openingTimes
                // Removes the "@" suffix added at load: "shop@" becomes "shop", while "@x" and
                // blanks become null.
                val merchantSlug = form.merchantOwnerSlug?.takeIf { it.isNotBlank() }?.substringBefore("@")?.takeIf { it.isNotBlank() }

                sdk.updateUserDetails(
                    displayName,
                    slug,
                    bio,
                    profession,
                    website,
                    yearOfBirth,
                    gender,
                    city,
                    interests,
                    nostr,
                    twitter,
                    address,
                    phone,
                    openingTimes,
                    merchantSlug
                )

                tracking.dispatch(EditProfileEvent.INSTANCE)

                // navigateBack stays true until onReset clears it.
                reduce { it.copy(saving = false, navigateBack = true) }
            } catch (e: Exception) {
                // Only a NetworkError wrapped as the cause maps to a field message:
                // SlugAlreadyTaken sets slugError and InvalidMerchantOwner sets ownerSlugError.
                // Other failures just clear saving, and both errors are cleared again when their
                // field is edited.
                reduce { it.copy(slugError = (e.cause as? NetworkError)?.takeIf { it.type == ErrorType.SlugAlreadyTaken }?.errorMessage,
                    ownerSlugError = (e.cause as? NetworkError)?.takeIf { it.type == ErrorType.InvalidMerchantOwner }?.errorMessage, saving = false) }
            }
        }
    }

    override fun onOpeningSlotRemoved(dayOfWeek: Weekday, atIndex: Int) {
        val openingTimes = currentState.openingTimes.toMutableMap()
        val openingTimeDay = openingTimes[dayOfWeek.apiValue]
        openingTimeDay?.let { day ->
            openingTimes[dayOfWeek.apiValue] = day.copy(hours = day.hours.toMutableList().apply {
                // atIndex must be within the day's hours list. If the weekday has no entry,
                // nothing changes.
                removeAt(atIndex)
            })
            reduce { it.copy(openingTimes = openingTimes) }
        }
    }
}
