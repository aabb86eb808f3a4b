/*
 * An immutable snapshot of the edit-profile screen. Its defaults give an empty form with merchant
 * true, saving and navigation flags off, and a birthday year list computed from the clock.
 */
package app.editprofile

import app.model2.Gender
import app.model2.NewAddress
import app.model2.OpeningTimeDay
import app.model2.Weekday
import app.ui.common.PickerValue
import app.ui.common.ViewState
import java.util.Calendar
import java.util.Date

data class EditProfileViewState(
    val imageStates: List<EditProfileImageViewState> = emptyList(),
    val showPictureSourceAlert: Boolean = false,
    val indexOfPictureBeingEdited: Int = 0,
    val name: String = "",
    val slug: String = "",
    val slugError: String? = null,
    val email: String? = null,
    val ownerSlugError: String? = null,
    val merchant: Boolean = true,
    val bio: String = "",
    val nostr: String = "",
    val twitterSlug: String = "",
    val profession: String = "",
    val website: String = "",
    val city: String = "",
    val interests: String = "",
    val address: String = "",
    val addressQuery: String = "",
    val suggestedAddresses: List<NewAddress> = emptyList(),
    val newAddress: NewAddress? = null,
    val phoneNumber: String = "",
    val merchantOwnerSlug: String? = null,
    val birthday: PickerValue? = null,
    val birthdayPickerValues: List<PickerValue> = Calendar.getInstance().apply { time = Date() }.let {
        // The year list is computed whenever the state is built without birthdayPickerValues. For
        // current year N, ages 18 through 99 give years N-18 down to N-99, which is 82 entries.
        val currentYear = it.get(Calendar.YEAR)
        (18 until 100).map { i ->
            val year = currentYear - i
            PickerValue(year.toString(), year.toString())
        }.toMutableList().apply {
            // A placeholder with a null first argument and "-" is inserted at index 0, which makes
            // 83 entries in all.
            add(0, PickerValue(null, "-"))
        }.toList()
    },
    val gender: Gender? = null,
    val openingTimes: Map<String, OpeningTimeDay> = emptyMap(),
    val saveEnabled: Boolean = false,
    val saving: Boolean = false,
    val navigateBack: Boolean = false
)
    : ViewState {

    // A chosen newAddress takes precedence over the stored address, which is used only while
    // newAddress is null.
    val displayAddress: String
        get() = newAddress?.name ?: address

    // With imageUris [a, null, b], index 0 gives true, and index 1 gives false because that slot
    // has no uri.
    val hasMultipleValidSuggestions: Boolean
        get() = imageStates.getOrNull(indexOfPictureBeingEdited)?.imageUri != null && imageStates.count { it.imageUri != null } > 1
}
