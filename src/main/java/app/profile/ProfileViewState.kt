/*
 * Holds everything the profile screen shows: profile fields, merchant and event data, flags for
 * the block and unblock confirmation dialogs, and navigation request fields. The block and report
 * labels in this package read it through a Compose State holder, so any new value re-renders them.
 * The only computed member formats the stored phone number with libphonenumber.
 */
package app.profile

import app.feed.EventPreviewList
import app.model2.Badge
import app.model2.Coordinates
import app.model2.MerchantOwner
import app.model2.OpeningTimeDay
import app.model2.Pleb
import app.model2.RelationState
import app.ui.common.ViewState
import app.ui.painter.QrCodePainter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quanotra.model.NavigateToSendFlowData
import java.util.Locale

data class ProfileViewState(
    val loading: Boolean = false,
    val user: Pleb? = null,
    val pictures: List<String>? = null,
    val merchants: List<Pleb> = emptyList(),
    val qrCodePainter: QrCodePainter? = null,
    val badge: Badge? = null,
    val nostrBadge: Badge? = null,
    val name: String? = null,
    val age: Int? = null,
    val slug: String? = null,
    val shareLink: String? = null,
    val twitter: String? = null,
    val distance: String? = null,
    val profession: String? = null,
    val city: String? = null,
    val bio: String? = null,
    val interests: String? = null,
    val website: String? = null,
    val nostr: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val openingTimes: Map<String, OpeningTimeDay> = emptyMap(),
    val zapAddressPaymentUrl: String? = null,
    val email: String? = null,
    val connection: RelationState? = null,
    val editProfileEnabled: Boolean = false,

    val moderationEnabled: Boolean = false,

    val blockConfirmationVisible: Boolean = false,
    val unblockConfirmationVisible: Boolean = false,
    val blockAfterReportConfirmationVisible: Boolean = false,

    // Actions
    val navigateBack: Boolean = false,
    val navigateToChatWithChannelId: String? = null,
    val navigateToConnectionFlowWithUser: Pleb? = null,
    val navigateToSendFlowData: NavigateToSendFlowData? = null,
    val events: EventPreviewList? = null,
    val eventCount: Int = 0,
    val merchantCount: Int = 0,
    val geoUri: String? = null,
    val coordinates: Coordinates? = null,
    val merchantOwner: MerchantOwner? = null
) : ViewState {
  // International format for the default locale's country; null if the number can't be parsed
  val formattedPhoneNumber: String?
    get() = phoneNumber?.let {
      // Any parsing or formatting exception is caught here, so a malformed number gives null
      // instead of failing the caller.
      try {
        // The getter has no cache, so every read of formattedPhoneNumber parses the number again.
        val util = PhoneNumberUtil.getInstance()
        // The device's default country is only a region hint for numbers written without a leading
        // plus and country code. A number that already starts with a plus keeps its own country.
        val phoneNumber = util.parse(it, Locale.getDefault().country)
        util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
      } catch (e: Exception) {
        null
      }
    }
}
