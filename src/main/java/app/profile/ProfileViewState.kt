package app.profile

import app.model2.Badge
import app.model2.Coordinates
import app.model2.MerchantOwner
import app.model2.RelationState
import app.model2.User
import app.qrcode.BitcoinQrCodePainter
import app.ui.common.ViewState
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quanotra.model.NavigateToSendFlowData
import java.net.URLEncoder
import java.util.Locale

/**
 * Every field has a default, so ProfileViewState() is the state before anything has loaded; the
 * two getters below derive display values from it.
 */
data class ProfileViewState(
  val loading: Boolean = false,
  val user: User? = null,
  val pictures: List<ProfilePic> = listOf(),
  val merchants: List<ChatMerchant> = listOf(),
  val qrCodePainter: BitcoinQrCodePainter? = null,
  val badge: Badge? = null,
  val nostrBadge: Badge? = null,
  val name: String = "",
  val age: Int? = null,
  val slug: String = "",
  val shareLink: String? = null,
  val twitter: String? = null,
  val distance: String? = null,
  val bio: String? = null,
  val profession: String? = null,
  val city: String? = null,
  val interests: String? = null,
  val website: String? = null,
  val nostr: String? = null,
  val coordinates: Coordinates? = null,
  val address: String? = null,
  val phoneNumber: String? = null,
  val openingTimes: Map<String, String> = mapOf(),
  val zapAddressPaymentUrl: String? = null,
  val connection: RelationState? = null,
  val editProfileEnabled: Boolean = false,
  val moderationEnabled: Boolean = false,
  val blockConfirmationVisible: Boolean = false,
  val unblockConfirmationVisible: Boolean = false,
  val blockAfterReportConfirmationVisible: Boolean = false,
  val navigateBack: Boolean = false,
  val navigateToChatWithChannelId: String? = null,
  val navigateToConnectionFlowWithUser: User? = null,
  val navigateToSendFlowData: NavigateToSendFlowData? = null,
  val events: List<Event> = listOf(),
  val eventCount: Int = 0,
  val merchantCount: Int = 0,
  val merchantOwner: MerchantOwner? = null
) : ViewState {
  // International format for the default locale's country; null if the number can't be parsed
  val formattedPhoneNumber: String?
    get() = phoneNumber?.let {
      try {
        val util = PhoneNumberUtil.getInstance()
        // Numbers without a leading + are read as local to the device's country, so the same input
        // can format differently under another locale; this local phoneNumber shadows the
        // property.
        val phoneNumber = util.parse(it, Locale.getDefault().country)
        util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
      } catch (e: Exception) {
        // Any parse failure yields null instead of throwing while the UI reads the getter.
        null
      }
    }

  // geo: URI for the address, only when both coordinates and address are known
  val geoUri: String?
    get() = coordinates
      ?.let { coordinates -> address
        ?.let { address -> "geo:${coordinates.latitude},${coordinates.longitude}?q=${URLEncoder.encode(address, "UTF-8")}"}
      }
}
