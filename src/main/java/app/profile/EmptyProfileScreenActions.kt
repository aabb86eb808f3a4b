package app.profile

import android.content.Context
import app.labels.ScreenName
import app.model2.MockData
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every callback here does nothing. Only buildState returns data, taken from MockData's Pleb
 * fixture (getMeetupEvent).
 */
class EmptyProfileScreenActions : LinkPreview2 {
	/**
	 * The callbacks are empty, so resuming, sharing or initializing starts no loading.
	 */
	override fun onReset() = Unit

	override fun onOpenLink(context: Context) = Unit

	override fun subscribeUser(userId: String) = Unit

	override fun onShowQrCode() = Unit

	override fun onHideQrCode() = Unit

	override fun onUserChanged(user: Pleb?) = Unit

	override fun onFollow() = Unit

	override fun onClearData() = Unit

	override fun onVerify() = Unit

	override fun onRemoveUser() = Unit

	override fun copyWalletAddress() = Unit

	override fun initialize(identifier: String, trackingSource: ScreenName, showQRCode: Boolean) = Unit

	/**
	 * Each call creates a new MutableStateFlow, so callers never share state. loading is false
	 * and editProfileEnabled is true, so the state describes a finished load of the
	 * user's own profile.
	 */
	fun buildState() = MutableStateFlow(
		ProfileViewState(
			loading = false,
			pictures = MockData.getMeetupEvent().images,
			badge = MockData.getMeetupEvent().tier,
			nostrBadge = MockData.getMeetupEvent().nostrPlan,
			name = MockData.getMeetupEvent().name,
			twitter = MockData.getMeetupEvent().twitterSlug?.let { "https://x.com/$it" },
			age = MockData.getMeetupEvent().age,
			bio = MockData.getMeetupEvent().bio,
			profession = MockData.getMeetupEvent().profession,
			city = MockData.getMeetupEvent().city,
			interests = MockData.getMeetupEvent().interests,
			website = MockData.getMeetupEvent().website,
			nostr = MockData.getMeetupEvent().nostr,
			coordinates = MockData.getMeetupEvent().coordinates,
			address = MockData.getMeetupEvent().address,
			phoneNumber = MockData.getMeetupEvent().phoneNumber,
			openingTimes = MockData.getMeetupEvent().openingTimes,
			zapAddressPaymentUrl = MockData.getMeetupEvent().lightningAddress,
			connection = MockData.getMeetupEvent().connection,
			editProfileEnabled = true,
			merchantOwner = MockData.getMeetupEvent().merchantOwner
		)
	)

	override fun onShareUser(context: Context) = Unit

	override fun onRetry() = Unit

	override fun onDismiss() = Unit

	override fun onLoaded() = Unit

	override fun onDialogDismissed() = Unit

	override fun onZapClicked(zapUrl: String) = Unit

	override fun onShareLink() = Unit

	override fun onCloseSheet() = Unit

	override fun onWebsiteClicked(website: String) = Unit

	override fun onClearLoading() = Unit
}
