/*
 * Drives a profile screen by keeping a ProfileViewState that most handlers change through reduce,
 * while the UI reacts to its fields and flags. initialize must run first. It starts a feed of
 * events created by the identifier and launches loadProfile, which fetches the user and fills the
 * state through updateUser. updateUser records currentUserId, which the relation collector and the
 * block, unblock, report, share and dial handlers read, so those handlers return early until a
 * profile has loaded. resolveLink builds the profile deep link once and caches it in referralLink,
 * and both the QR code path and the share-link path reuse it. Handlers set navigation and dialog
 * flags, and separate reset calls clear them after the UI consumes them.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.BlockMember
import app.analytics2.CreateShareLinkEvent
import app.analytics2.PhoneNumberClicked
import app.analytics2.QrCodeClickedEvent
import app.analytics2.ReportMemberEvent
import app.analytics2.ShareProfileEvent
import app.analytics2.UnblockMemberEvent
import app.analytics2.ViewLinkInProfileEvent
import app.analytics2.ViewProfileEvent
import app.analytics2.Zap
import app.analytics2.ConnectWithMemberEvent
import app.analytics2.EntityType
import app.billing.ClipboardHelper
import app.billing.DeepLinkHandler
import app.display.shareLink
import app.feed.ChatDetails
import app.feed.EventFilter
import app.feed.SearchController2
import app.labels.ScreenName
import app.model2.DistanceFormat
import app.model2.Pleb
import app.model2.RelationState
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import app.ui.painter.QrCodePainter
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * sdk supplies user data, relation updates, the event and user list controllers, and the
 * moderation calls. The initial state is a default ProfileViewState.
 */
class ProfileViewModel(
    private val sdk: ChatRepository,
    private val clipboardManager: ClipboardHelper,
    private val deepLinkManager: DeepLinkHandler,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<ProfileViewState>(ProfileViewState()), LinkPreview2 {

    /**
     * Assigned only in the first pass of initialize. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventsRepository: SearchController2
    /**
     * Empty until initialize runs. Its blankness is the guard that lets initialize run its setup,
     * so a blank identifier leaves the guard open for another call.
     */
    private var currentIdentifier: String = ""
    /**
     * Null until updateUser runs. The filter in init reads it at each emission, so it follows
     * whichever user updateUser set last.
     */
    private var currentUserId: String? = null
    /**
     * Once set, ensureReferralLink and onShareLink reuse this value instead of calling createLink
     * again.
     */
    private var referralLink: String? = null
    /**
     * A non-null value marks subscribeUser as already done.
     */
    private var chatDetails: ChatDetails? = null

    init {
        // Follow relation changes of the displayed user
        viewModelScope.launch {
            sdk.connectionUpdates
                .filterNotNull()
                .filter { it.userId == currentUserId }
                .map { it.connection }
                .collect { relationState ->
                    reduce { it.copy(connection = relationState) }
                }
        }
    }

    /**
     * Returns null when no user is loaded. For example, a merchant with id abc gives the slug
     * "merchant/abc" and the metadata id=abc, kind=merchant. Each result is also stored in
     * referralLink as a side effect.
     */
    private suspend fun resolveLink(): String? {
        val state = currentState
        val user = state.user ?: return null
        val kind = if (user.merchant) "merchant" else "user"
        val target = "$kind/${user.id}"
        val metadata: Map<String, String> = mapOf("id" to user.id, "kind" to kind)
        return deepLinkManager
            .createLink(
                slug = target,
                title = user.name,
                delinkedParams = metadata,
            )
            .also { referralLink = it }
    }

    /**
     * Runs only for the signed-in user's own profile. drop(1) skips the first emission of names,
     * because loadProfile has just applied the fetched user. Null emissions are ignored.
     */
    private fun observeUser(user: Pleb) {
        if (!user.isCurrentUser) return
        viewModelScope.launch {
            sdk.names.drop(1).collect { walletUser -> walletUser?.let { updateUser(it) } }
        }
    }

    private fun setLinkValue(linkValue: String) {
        reduce { it.copy(qrCodePainter = QrCodePainter(linkValue)) }
    }

    private fun updateUser(user: Pleb) {
        currentUserId = user.id
        reduce {
            it.copy(
                user = user,
                pictures = user.images.filterIsInstance<String>(),
                badge = user.tier,
                nostrBadge = user.nostrPlan,
                name = user.name,
                slug = user.slug,
                twitter = user.twitterSlug?.let { handle -> "https://x.com/$handle" },
                age = user.age,
                distance = if (user.isCurrentUser) null else user.formatDistance(DistanceFormat.Long),
                profession = user.profession,
                city = user.city,
                bio = user.bio,
                interests = user.interests?.split(" ")?.filter { interest -> interest.isNotBlank() }?.joinToString(", "),
                website = user.website,
                nostr = user.nostr,
                address = user.address,
                phoneNumber = user.phoneNumber,
                openingTimes = user.openingTimes,
                zapAddressPaymentUrl = user.lightningAddress,
                email = user.email,
                connection = user.connection,
                editProfileEnabled = user.isCurrentUser,
                moderationEnabled = !user.isCurrentUser,
                geoUri = user.coordinates?.let { "geo:${it.latitude},${it.longitude}" },
            )
        }
    }

    /**
     * loading is set before the fetch and reset in finally, so the spinner stops on failure too.
     * Any exception skips the remaining steps, including tracking and the state update.
     */
    private fun loadProfile(trackingSource: ScreenName, showQRCode: Boolean) {
        viewModelScope.launch {
            reduce { it.copy(loading = true) }
            try {
                val user = sdk.getUser(currentIdentifier)

                sdk.badgeTracker.removeUserConnection(user.id)

                tracking.dispatch(
                    ViewProfileEvent(
                        reference = trackingSource,
                        itemId = currentIdentifier,
                        entityType = user.role,
                    )
                )

                // observeUser runs before updateUser, and updateUser must run before the QR
                // branch, because ensureReferralLink needs currentState.user.
                observeUser(user)
                updateUser(user)
                if (showQRCode) {
                    tracking.dispatch(
                        QrCodeClickedEvent(
                            reference = trackingSource,
                            id = currentIdentifier,
                        )
                    )

                    ensureReferralLink()
                }
            } catch (_: Exception) {
                // Failures are ignored; loading is reset below
            } finally {
                reduce { it.copy(loading = false) }
            }
        }
    }

    /**
     * Does nothing while no user is loaded. A cached link is applied at once; otherwise the link
     * is resolved in a coroutine, and a null result leaves the painter unchanged.
     */
    fun ensureReferralLink() {
        currentState.user ?: return
        val existedLink = referralLink
        if (existedLink != null) {
            setLinkValue(existedLink)
        } else {
            viewModelScope.launch {
                try {
                    val link = resolveLink() ?: return@launch
                    setLinkValue(link)
                } catch (_: Exception) {
                    // Failures are ignored
                }
            }
        }
    }

    /**
     * The address serves as both clipboard label and text. Nothing happens when the address is
     * null.
     */
    override fun copyWalletAddress() {
        val uaddress = currentState.address ?: return
        clipboardManager.copyToClipboard(label = uaddress, text = uaddress)
    }

    /**
     * The block call runs first, and BlockMember is dispatched only if that call returns without
     * throwing.
     */
    override fun onRemoveUser() {
        val userId = currentUserId ?: return
        viewModelScope.launch {
            try {
                sdk.blockUser(userId)

                tracking.dispatch(BlockMember(userId))

                // The screen closes only after the block call succeeds, as after an unblock.
                reduce { it.copy(navigateBack = true) }
            } catch (_: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Unblocks currentUserId and tracks the unblock only after the call succeeds. The navigateBack
     * it sets is cleared by onDismiss.
     */
    override fun onFollow() {
        val userId = currentUserId ?: return
        viewModelScope.launch {
            try {
                sdk.unblockUser(userId)

                tracking.dispatch(
                    UnblockMemberEvent(
                        reference = ScreenName.ProfileDetails,
                        itemId = userId,
                    )
                )

                reduce { it.copy(navigateBack = true) }
            } catch (_: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Only dispatches tracking with the loaded user's id. Nothing is tracked before a profile
     * loads.
     */
    override fun onWebsiteClicked(website: String) {
        currentState.user?.let {
            tracking.dispatch(
                ViewLinkInProfileEvent(
                    url = website,
                    merchantId = it.id,
                )
            )
        }
    }

    /**
     * Reports currentUserId. ReportMemberEvent is sent only after reportUser returns.
     */
    override fun onVerify() {
        val userId = currentUserId ?: return
        viewModelScope.launch {
            try {
                sdk.reportUser(userId)
                tracking.dispatch(
                    ReportMemberEvent(
                        reference = ScreenName.ProfileDetails,
                        itemId = userId,
                    )
                )
                // The block-after-report confirmation shows only if the report call succeeded.
                // onDialogDismissed hides it.
                reduce { it.copy(blockAfterReportConfirmationVisible = true) }
            } catch (_: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Tracking is dispatched before the send flow is requested. zapUrl is passed unchanged as the
     * single recipient, and onClearLoading clears the request.
     */
    override fun onZapClicked(zapUrl: String) {
        tracking.dispatch(
            Zap(
                source = ScreenName.ProfileDetails,
                app = null,
                entityType = EntityType.User,
            )
        )
        reduce {
            it.copy(
                navigateToSendFlowData =
                    NavigateToSendFlowData(
                        WalletSendFlowData.SingleRecipient(zapUrl)
                    )
            )
        }
    }

    /**
     * ShareProfileEvent is dispatched even when shareLink is null and nothing is shared.
     */
    override fun onShareUser(context: Context) {
        val userId = currentUserId ?: return
        tracking.dispatch(ShareProfileEvent(userId))
        // shareLink is set only by onShareLink and cleared by onCloseSheet. While it is null,
        // nothing is shared.
        currentState.shareLink?.let {
            shareLink(context, it)
        }
    }

    override fun onDialogDismissed() {
        reduce { it.copy(blockAfterReportConfirmationVisible = false) }
    }

    /**
     * Shows the unblock confirmation, and onHideQrCode hides it again.
     */
    override fun onShowQrCode() {
        reduce { it.copy(unblockConfirmationVisible = true) }
    }

    /**
     * Creates the feed controller and calls search before loadProfile and before the two
     * collectors attach. A null count is shown as 0.
     */
    override fun initialize(identifier: String, trackingSource: ScreenName, showQRCode: Boolean) {
        if (currentIdentifier.isBlank()) {
            val createEventsFeed =
                sdk.createEventListController(
                    eventFilter = EventFilter.CreatedBy(identifier),
                )
            eventsRepository = createEventsFeed
            eventsRepository.search()
            currentIdentifier = identifier

            loadProfile(trackingSource, showQRCode)

            // Load in feed content
            viewModelScope.launch {
                eventsRepository.getItems().collect { page ->
                    reduce { it.copy(events = page) }
                }
            }

            // Observe post count
            viewModelScope.launch {
                eventsRepository.getCount().collect { count ->
                    reduce { it.copy(eventCount = count?.toInt() ?: 0) }
                }
            }
        }
    }

    /**
     * Shows the block confirmation, and onLoaded hides it.
     */
    override fun onRetry() {
        reduce { it.copy(blockConfirmationVisible = true) }
    }

    /**
     * Clears the navigateBack flag set by onRemoveUser or onFollow, so a consumed navigation is
     * not repeated.
     */
    override fun onDismiss() {
        reduce { it.copy(navigateBack = false) }
    }

    override fun onLoaded() {
        reduce { it.copy(blockConfirmationVisible = false) }
    }

    /**
     * After this, onShareUser shares nothing until onShareLink sets a link again.
     */
    override fun onCloseSheet() {
        reduce { it.copy(shareLink = null) }
    }

    /**
     * Established and RequestReceived both open the chat with the id carried by the relation.
     * Declined tracks a connect event and opens the connection flow with the user. Every other
     * state, and a null user, does nothing. onReset and onClearData clear the two navigation
     * fields.
     */
    override fun onUserChanged(user: Pleb?) {
        when (user?.connection) {
            is RelationState.Established ->
                reduce {
                    it.copy(
                        navigateToChatWithChannelId = (user.connection as RelationState.Established).id
                    )
                }
            is RelationState.RequestReceived ->
                reduce {
                    it.copy(
                        navigateToChatWithChannelId = (user.connection as RelationState.RequestReceived).id
                    )
                }
            is RelationState.Declined -> {
                tracking.dispatch(
                    ConnectWithMemberEvent(ScreenName.ProfileDetails, userId = user.id)
                )
                reduce { it.copy(navigateToConnectionFlowWithUser = user) }
            }
            is RelationState.Removed,
            is RelationState.Blocked,
            is RelationState.NotConnected,
            is RelationState.Unknown,
            null -> Unit
        }
    }

    /**
     * CreateShareLinkEvent is tracked on every call. A cached link is set at once; otherwise
     * shareLink becomes whatever resolveLink returns, null included.
     */
    override fun onShareLink() {
        val user = currentState.user ?: return
        tracking.dispatch(CreateShareLinkEvent(ScreenName.ProfileDetails, user.id))
        val existedLink = referralLink
        if (existedLink != null) {
            reduce { it.copy(shareLink = existedLink) }
        } else {
            viewModelScope.launch {
                try {
                    val link = resolveLink()
                    reduce { it.copy(shareLink = link) }
                } catch (_: Exception) {
                    // Failures are ignored
                }
            }
        }
    }

    override fun onClearData() {
        reduce { it.copy(navigateToConnectionFlowWithUser = null) }
    }

    /**
     * The userId of the first call is captured by the collector, so later calls with another id do
     * not change the filter.
     */
    override fun subscribeUser(userId: String) {
        // The member list is subscribed once; later calls keep the first subscription.
        if (chatDetails == null) {
            val subscribeToUser =
                sdk.createUserListController(
                    connectionsOnly = false,
                    online = null,
                    sortByDistance = false,
                    query = null,
                )
            chatDetails = subscribeToUser
            subscribeToUser.search(null)

            // Keep the merchant list and its count in sync with the subscription: the loaded
            // members whose merchant owner is this user.
            viewModelScope.launch {
                val details = chatDetails ?: return@launch
                details.recipients.collect { update ->
                    reduce { it.copy(merchants = update.users.filter { user -> user.merchantOwner?.id == userId }) }
                    // This reduce reads the merchants set by the previous one. For example, five
                    // loaded users of which two are owned by userId give a merchantCount of 2.
                    reduce { it.copy(merchantCount = it.merchants.size) }
                }
            }
        }
    }

    /**
     * Requires a loaded user. The click is tracked even without a phone number, and ACTION_DIAL
     * opens the dialer with the number filled in but places no call.
     */
    override fun onOpenLink(context: Context) {
        val userId = currentUserId ?: return
        tracking.dispatch(PhoneNumberClicked(userId))

        val number = currentState.phoneNumber
        number?.let {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")))
        }
    }

    /**
     * Clears the send flow request set by onZapClicked.
     */
    override fun onClearLoading() {
        reduce { it.copy(navigateToSendFlowData = null) }
    }

    override fun onHideQrCode() {
        reduce { it.copy(unblockConfirmationVisible = false) }
    }

    /**
     * Clears the chat navigation set by onUserChanged.
     */
    override fun onReset() {
        reduce { it.copy(navigateToChatWithChannelId = null) }
    }
}
