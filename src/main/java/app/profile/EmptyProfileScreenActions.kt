package app.profile

import android.content.Context
import app.labels.ScreenName
import app.model2.MockData
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every callback here does nothing. Only buildState returns data, taken from MockData's user
 * profile.
 */
class EmptyProfileScreenActions : LinkPreview2 {
	/**
	 * Lifecycle callbacks are empty, so resuming or attaching starts no loading.
	 */
	override fun onResume() = Unit

	override fun onContextReady(context: Context) = Unit

	override fun onUserClick(userId: String) = Unit

	override fun onExpand() = Unit

	override fun onCollapse() = Unit

	override fun onTabSelected(pleb: Pleb) = Unit

	override fun onLogout() = Unit

	override fun onSettingsClick() = Unit

	override fun onReportClick() = Unit

	override fun onBlockClick() = Unit

	override fun onAddClick() = Unit

	override fun onTrack(identifier: String, trackingSource: ScreenName, enabled: Boolean) = Unit

	/**
	 * Each call creates a new MutableStateFlow, so callers never share state. isLoading and
	 * isFetching are false and isOwnProfile is true, so the state describes a finished load of the
	 * user's own profile.
	 */
	override fun buildState() = MutableStateFlow(
		ProfileViewState(
			isLoading = false,
			faceImage = MockData.getUserProfile().images,
			tier = MockData.getUserProfile().tier,
			nostrBadge = MockData.getUserProfile().nostrPlan,
			name = MockData.getUserProfile().name,
			twitterSlug = MockData.getUserProfile().twitterSlug,
			age = MockData.getUserProfile().age,
			bio = MockData.getUserProfile().bio,
			profession = MockData.getUserProfile().profession,
			city = MockData.getUserProfile().city,
			interests = MockData.getUserProfile().interests,
			website = MockData.getUserProfile().website,
			nostr = MockData.getUserProfile().nostr,
			details = MockData.getUserProfile().details,
			coordinates = MockData.getUserProfile().coordinates,
			address = MockData.getUserProfile().address,
			phoneNumber = MockData.getUserProfile().phoneNumber,
			openingTimes = MockData.getUserProfile().openingTimes,
			zapAddress = MockData.getUserProfile().zapAddress,
			connectionStatus = MockData.getUserProfile().connection,
			isFetching = false,
			isOwnProfile = true,
			merchantOwnerInfo = MockData.getUserProfile().merchantOwner
		)
	)

	override fun onAttach(context: Context) = Unit

	override fun onRetry() = Unit

	override fun onDismiss() = Unit

	override fun onLoaded() = Unit

	override fun onEditClick() = Unit

	override fun onZapClick(zapUrl: String) = Unit

	override fun onShare() = Unit

	override fun onRefresh() = Unit

	override fun onWebsiteClick(website: String) = Unit

	override fun onPause() = Unit
}
