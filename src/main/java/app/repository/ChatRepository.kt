/*
 * Acts as the app's data layer: each public method calls the remote API through one ApiClient,
 * turns the response into app models with lazily built mappers, and where needed writes the result
 * to the local user store. The stored user row is shared state. It holds the tokens the API client
 * reads through the credentials adapter and the profile that getCurrentUser maps on every call, so
 * methods that map data for the current user expect verifyOtp or signUp to have stored one first.
 * The create…Controller factories hand out list and detail controllers and keep most of them in
 * private lists or a map. Mutating calls such as blockUser, createConversation, deleteConnection,
 * the payments and the post edits then push their result into every registered controller, and
 * connection changes are also published through connectionUpdates.
 */
package app.repository

import app.settings3.SettingsRepository
import app.database.DatabaseProvider
import app.database.User2
import app.database.UserRepository
import app.feed.ConnectionRepository
import app.feed.ConnectionSdk
import app.feed.ConnectionRepositoryImpl
import app.feed.UserListViewModelContract
import app.feed.UserListViewModel
import app.feed.ConnectionsFetcher
import app.feed.EventKind
import app.feed.SearchController2
import app.feed.SearchPaginator
import app.feed.EventListFilters
import app.feed.EventFilter
import app.feed.FeedSource
import app.feed.GuestListStore
import app.feed.GuestListViewModel
import app.feed.GeofenceFetcher
import app.feed.GeofencePosts
import app.feed.GeofencePostsFetcher
import app.feed.GeofencePostsLoader
import app.feed.GeofenceSource
import app.feed.GeofenceSourceImpl
import app.feed.GroupChatActions
import app.feed.GroupChatController
import app.feed.GroupChatControllerImpl
import app.feed.CoordinatesStore
import app.feed.EventPreviewStore
import app.feed.EventApi
import app.feed.PostList
import app.feed.RecipientSearchContract
import app.feed.RecipientsControllerImpl
import app.feed.RecipientsFetcher
import app.feed.SearchSdk
import app.feed.SortOrder
import app.feed.TransactionController
import app.feed.TransactionPoller
import app.feed.TransactionSdk
import app.feed.PagedListLoader
import app.feed.EventListViewModel
import app.feed.TransactionsFetcher
import app.feed.ChatDetails
import app.feed.RecipientListStore
import app.feed.SelectionContract
import app.feed.WalletControllerImpl
import app.feed.WalletFetcher
import app.forms.EventForm
import app.forms.GroupForm
import app.forms.GroupUpdateForm
import app.forms.OtpForm
import app.forms.PostForm
import app.model2.Attachment2
import app.model2.Attachment3
import app.model2.AuthMode
import app.model2.BadgeData
import app.model2.ChatType
import app.model2.Coordinates
import app.model2.Environment
import app.model2.Event
import app.model2.EventPreview
import app.model2.EventPreviews
import app.model2.Gender
import app.model2.GroupChat
import app.model2.OpeningTimeDay
import app.model2.PaymentDirection
import app.model2.Pleb
import app.model2.Post
import app.model2.Recipient
import app.model2.RecipientType
import app.model2.RelationState
import app.model2.Secrets
import app.model2.SendTarget
import app.model2.UpdatedConnectionForUser
import app.model2.UserCount
import app.model2.UsersList
import app.model2.WalletLatestRecipient
import app.model2.WalletSearchRecipient
import app.model2.WalletTransaction
import app.network.endpoints.ApiClient
import app.network.endpoints.CredentialsStoreAdapter
import app.network.endpoints.CredentialsStoreItem
import app.wallet.mapper.AttachmentMapper
import app.wallet.mapper.BadgeDataMapper
import app.wallet.mapper.EventMapper
import app.wallet.mapper.EventsBannerMapper
import app.wallet.mapper.GeocodingMapper
import app.wallet.mapper.GeofenceMapper
import app.wallet.mapper.GroupChatMapper
import app.wallet.mapper.MerchantOwnerMapper
import app.wallet.mapper.PlaceMapper
import app.wallet.mapper.PostMapper
import app.wallet.mapper.RewardsStatusMapper
import app.wallet.mapper.UserMapper
import app.wallet.mapper.WalletDtoMapper
import com.quanotra.shared.remote.dto.EditPostRequest
import com.quanotra.shared.remote.dto.SaveSurveyRequest
import com.quanotra.shared.remote.dto.SendOtpRequest
import com.quanotra.shared.remote.dto.SurveyDto
import com.quanotra.shared.remote.dto.UpdateEventRequest
import com.quanotra.shared.remote.dto.UpdateHideDistanceRequest
import com.quanotra.shared.remote.dto.UpdateLocationRequest
import com.quanotra.shared.remote.dto.UpdateUserDetailsRequest
import io.ktor.http.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.plus
import kotlinx.serialization.json.Json

/**
 * databaseDriverFactory is used only to build the local UserRepository. environment configures
 * both the ApiClient and secrets, and enableDebugLogs goes only to the ApiClient.
 */
class ChatRepository(
    databaseDriverFactory: DatabaseProvider,
    private val environment: Environment,
    private val enableDebugLogs: Boolean
) {
    /**
     * Written by observeCurrentUser's onEach with every mapped value, including null.
     * getCurrentUser does not use it and reads the database instead.
     */
    private var currentUser: Pleb? = null

    /**
     * Local store for the signed-in user row, its tokens, its device location and its
     * subscription; most methods below read or write the user through it.
     */
    private val database = UserRepository(databaseDriverFactory)

    /**
     * Bridges the API client's token handling to the local user row. Every call reads the database
     * again, so tokens written by submitOtp or saveCredentials are seen on the next request.
     */
    private val credentialsStore = object : CredentialsStoreAdapter {
        override fun getAccessToken(): String = database.findUser()?.token.orEmpty()

        override fun getCredentials(): CredentialsStoreItem? {
            val user = database.findUser() ?: return null
            // The item is built as access, stream, refresh, while saveTokens takes access,
            // refresh, stream; keep both orders in step when changing either.
            return CredentialsStoreItem(user.token, user.getStreamToken, user.refreshToken)
        }

        override fun saveCredentials(credentials: CredentialsStoreItem) {
            database.saveTokens(credentials.accessToken, credentials.refreshToken, credentials.streamToken)
        }

        override fun clearCredentials() {
            // Clearing credentials deletes every stored user, so afterwards isLoggedIn returns
            // false and updateLocation does nothing.
            database.clearUsers()
        }
    }

    /**
     * ignoreUnknownKeys lets responses carry fields the DTOs lack without failing to decode. The
     * same instance goes to the ApiClient, the UserMapper and EventForm.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Built eagerly at construction with the credentials adapter above, so it must come after
     * credentialsStore and json in declaration order.
     */
    private val api = ApiClient(environment, enableDebugLogs, json, credentialsStore)

    /**
     * The mappers are built on first use. attachmentMapper is shared by the event and post
     * mappers, and userMapper is shared by the wallet mapper.
     */
    private val merchantOwnerMapper by lazy { MerchantOwnerMapper() }
    private val userMapper by lazy { UserMapper(json, merchantOwnerMapper) }
    private val attachmentMapper by lazy { AttachmentMapper() }
    private val badgeMapper by lazy { BadgeDataMapper() }
    private val eventMapper by lazy { EventMapper(attachmentMapper) }
    private val eventsBannerMapper by lazy { EventsBannerMapper() }
    private val placeMapper by lazy { PlaceMapper() }
    private val geocodingMapper by lazy { GeocodingMapper() }
    private val geofenceMapper by lazy { GeofenceMapper() }
    private val groupChatMapper by lazy { GroupChatMapper() }
    private val rewardsMapper by lazy { RewardsStatusMapper() }
    private val postMapper by lazy { PostMapper(attachmentMapper) }
    private val walletMapper by lazy { WalletDtoMapper(userMapper) }

    /**
     * The controller lists are registries that the methods below loop over to push changes.
     * Controllers are added by the create… factories, and this class never removes them.
     */
    private val feedControllers = mutableListOf<GuestListViewModel>()
    private val userListControllers = mutableListOf<RecipientListStore>()

    /**
     * Built on first access. Its userConnections and eventConnections are passed into every user
     * and event mapping, and it calls back into the registered controllers through
     * createBadgeTracker.
     */
    val badgeTracker: ConnectionRepository by lazy { createBadgeTracker() }

    private val connectionListControllers = mutableListOf<UserListViewModel>()
    private val eventListControllers = mutableListOf<SearchPaginator>()

    val geofenceSource: GeofenceSource by lazy { createGeofenceSource() }

    private val groupChatControllers = mutableListOf<GroupChatControllerImpl>()
    /**
     * One posts loader per geofence id. getGeofencePosts reuses an existing entry, and createPost,
     * editPost and deletePost only touch a loader that already exists.
     */
    private val geofencePostsLoaders = LinkedHashMap<String, GeofencePostsLoader>()

    /**
     * Built on first access. logout, sendPayment and payInvoice touch it, so any of them will
     * create it if nothing else has.
     */
    val walletController: SelectionContract by lazy { createWalletController() }

    private val transactionListControllers = mutableListOf<EventListViewModel>()

    /**
     * Copied from environment once, at construction.
     */
    val secrets = Secrets(
        environment.branchUniversalLinkDomain,
        environment.branchUniversalLinkTestDomain,
        environment.revenueCatAppId,
        environment.getStreamApiKey,
        environment.mixpanelToken
    )

    /**
     * Holds only the latest connection change. A collector that subscribes late sees just the most
     * recent UpdatedConnectionForUser, or null if there has been none.
     */
    private var connectionUpdatesFlow = MutableStateFlow<UpdatedConnectionForUser?>(null)
    val connectionUpdates: StateFlow<UpdatedConnectionForUser?> = connectionUpdatesFlow

    /**
     * The tracker fetches badge data through loadBadgeData and calls back here to undo a
     * connection in the registered lists.
     */
    private fun createBadgeTracker(): ConnectionRepository = ConnectionRepositoryImpl(object : ConnectionSdk {
        override suspend fun fetchConnectionIds(): BadgeData = loadBadgeData()

        override fun removeUserConnection(userId: String) {
            // A removed user connection is reset in every feed and user list; connection lists and
            // group chats are left unchanged here.
            for (controller in feedControllers) {
                controller.resetUser(userId)
            }
            for (controller in userListControllers) {
                controller.resetRecipient(userId)
            }
        }

        override fun removeEventConnection(eventId: String) {
            // A removed event connection makes each registered event list update that event by its
            // id.
            for (controller in eventListControllers) {
                controller.updateEventById(eventId)
            }
        }
    }, SettingsRepository.requireInstance())

    private fun createGeofenceSource(): GeofenceSource = GeofenceSourceImpl(object : GeofenceFetcher {
        override suspend fun fetchGeofences(coordinates: Coordinates) = getGeofences(coordinates)
    })

    /**
     * The wallet controller gets login checks, wallet loading, and a factory for per-direction
     * transaction lists; the lists it creates are registered so logout and the payment methods
     * reach them.
     */
    private fun createWalletController(): SelectionContract = WalletControllerImpl(object : WalletFetcher {
        override suspend fun checkLoggedIn(): Boolean = isLoggedIn()

        override suspend fun loadWallet() = getWallet()

        override fun createTransactionsController(direction: PaymentDirection?): PagedListLoader =
            createTransactionListController(direction)
    })

    private fun createTransactionListController(direction: PaymentDirection?): PagedListLoader {
        val controller = EventListViewModel(object : TransactionsFetcher {
            override suspend fun checkLoggedIn(): Boolean = isLoggedIn()

            // The transaction list counts pages from 1, the server from 0.
            override suspend fun loadTransactions(page: Int, pageSize: Int, direction: PaymentDirection?) =
                getTransactions(page - 1, pageSize, direction)
        }, direction)
        // Registered so that logout resets it, markTransactionAsRead updates it, and payments
        // restart it.
        transactionListControllers.add(controller)
        return controller
    }

    private fun createGeofencePostsLoader(geofenceId: String): GeofencePosts {
        val fetcher = object : GeofencePostsFetcher {
            override suspend fun fetchPosts(page: Int) = loadGeofencePosts(geofenceId, page)
        }
        val loader = GeofencePostsLoader(fetcher, geofenceId)
        // Stored before returning, so the next getGeofencePosts call for the same id returns this
        // loader.
        geofencePostsLoaders[geofenceId] = loader
        return loader
    }

    /**
     * Without a caller-supplied value, the badge request asks for 21 entries.
     */
    private suspend fun loadBadgeData(limit: Int = 21): BadgeData {
        val data = api.getBadge(limit).data
        return badgeMapper.mapBadgeData(data)
    }

    /**
     * page is passed through unchanged. pageSize defaults to 21, but createNearbyEventsController
     * asks for 100.
     */
    private suspend fun getEvents(page: Int, pageSize: Int = 21, filters: EventListFilters): EventPreviews {
        val user = getCurrentUser()
        val data = api.getEvents(page, pageSize, filters).data
        // Events the mapper cannot map are dropped, while data.count is passed on unchanged, so
        // the count can exceed the list length.
        val events = data.events.mapNotNull { eventMapper.mapEventPreview(it.event, badgeTracker.eventConnections, user) }
        return EventPreviews(events, data.count)
    }

    /**
     * Results the wallet mapper cannot map are dropped.
     */
    private suspend fun searchRecipients(query: String): List<WalletSearchRecipient> =
        api.searchRecipient(query).data.mapNotNull { walletMapper.searchRecipient(it) }

    /**
     * Maps each member with the badge tracker's user connections and the current user, then builds
     * the chat from the returned DTO, in the same way as getGroupChat and updateGroupChat.
     */
    private suspend fun makeGroupChatAdmin(groupChatId: String, userId: String): GroupChat {
        val user = getCurrentUser()
        val response = api.createGroupChat(groupChatId, userId)
        val members = response.data.groupChat.members.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
        return groupChatMapper.mapGroupChat(response.data.groupChat, members, user)
    }

    private suspend fun removeGroupChatMember(groupChatId: String, userId: String): GroupChat? {
        // A response without a group chat yields null, and in that case the current user is not
        // read at all.
        val dto = api.removeGroupMember(groupChatId, userId).data.groupChat ?: return null
        val user = getCurrentUser()
        val members = dto.members.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
        return groupChatMapper.mapGroupChat(dto, members, user)
    }

    private suspend fun getGeofences(coordinates: Coordinates) =
        api.getGeofences(coordinates).data.geofences.map { geofenceMapper.mapGeofence(it) }

    /**
     * The chat type goes to the API as its value field.
     */
    private suspend fun getGroupChat(groupChatId: String, type: ChatType): GroupChat {
        val user = getCurrentUser()
        val response = api.getGroupChat(groupChatId, type.value)
        val members = response.data.groupChat.members.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
        return groupChatMapper.mapGroupChat(response.data.groupChat, members, user)
    }

    private suspend fun updateGroupChat(
        groupChatId: String,
        type: ChatType,
        name: String?,
        memberIds: List<String>?,
        picture: Attachment2?,
        isPrivate: Boolean?
    ): GroupChat {
        val user = getCurrentUser()
        // Every argument may be null; the form is built from whatever is given, and the response
        // carries the full chat, which is mapped in place of a local merge.
        val form = GroupUpdateForm.create(name, memberIds, picture, isPrivate)
        val response = api.sendMessage(groupChatId, type, form)
        val members = response.data.groupChat.members.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
        return groupChatMapper.mapGroupChat(response.data.groupChat, members, user)
    }

    private suspend fun leaveGroupChat(groupChatId: String) {
        val user = getCurrentUser()
        // Leaving is a member removal for the current user's own id; the response is not mapped.
        api.removeGroupMember(groupChatId, user.id)
    }

    private suspend fun deleteGroupChat(groupChatId: String, type: ChatType) {
        // No result is returned; the response content is ignored.
        api.updateEventDetails(groupChatId, type)
    }

    /**
     * The page comes from the geofence loader. pageSize defaults to 21, and posts the mapper
     * cannot map are dropped.
     */
    private suspend fun loadGeofencePosts(geofenceId: String, page: Int, pageSize: Int = 21): PostList {
        val user = getCurrentUser()
        val posts = api.getPosts(page, pageSize, geofenceId).data.posts.mapNotNull {
            postMapper.mapPost(it, user)
        }
        return PostList(posts)
    }

    private suspend fun submitOtp(form: OtpForm) {
        // Shared by verifyOtp and signUp. Tokens are written first, then the client's bearer
        // tokens are cleared, then the mapped user row is saved.
        val response = api.verifyOtp(form)
        val user = userMapper.toLocalUser(response.data.user)
        database.saveTokens(response.data.accessToken, response.data.refreshToken, response.data.getStreamToken)
        api.clearBearerTokens()
        database.saveUser(user)
    }

    /**
     * pageSize defaults to 20 here, unlike the 21 used by the feed and event loaders.
     */
    private suspend fun getConnections(page: Int, pageSize: Int = 20, query: String?): List<Pleb> {
        val user = getCurrentUser()
        return api.getUserConnections(page, pageSize, query).data.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
    }

    /**
     * Shared by the user list controllers, through ProfileLookup, and by getUserCount. The feed
     * request's second argument is always null here.
     */
    private suspend fun getUsers(
        coordinates: Coordinates?,
        page: Int,
        connectionsOnly: Boolean,
        online: Boolean?,
        sortByDistance: Boolean,
        pageSize: Int = 21,
        query: String? = null,
        cursor: String? = null
    ): UsersList {
        try {
            val user = getCurrentUser()
            val data = api.getFeed(
                coordinates, null, connectionsOnly, online, sortByDistance, page, pageSize, query, cursor
            ).data
            val users = data.users.map {
                userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
            }
            return UsersList(users, data.count)
        } catch (e: Exception) {
            // The stack trace is printed and the exception rethrown, so callers still receive the
            // failure.
            e.printStackTrace()
            throw e
        }
    }

    private suspend fun getWallet() = walletMapper.wallet(api.getWallet().data)

    private suspend fun getLatestRecipients(): List<WalletLatestRecipient> =
        api.getLatestRecipients().data.mapNotNull { walletMapper.latestRecipient(it) }

    /**
     * page is already zero-based here; the transaction list's page minus one arrives as this
     * argument.
     */
    private suspend fun getTransactions(
        page: Int,
        pageSize: Int,
        direction: PaymentDirection?
    ): List<WalletTransaction> {
        val user = getCurrentUser()
        return api.getTransactions(page, pageSize, direction).data.mapNotNull {
            walletMapper.transaction(it, user)
        }
    }

    /**
     * Clears the stored user and tokens, the client's bearer tokens, the wallet state and every
     * registered transaction list. Feeds, user lists, event lists and group chats are left as they
     * are.
     */
    suspend fun logout() {
        database.clearUsers()
        api.clearBearerTokens()
        walletController.clear()
        for (controller in transactionListControllers) {
            controller.reset()
        }
    }

    suspend fun markTransactionAsRead(transactionId: String) {
        val success = api.markTransactionAsRead(transactionId)
        // On failure the exception is thrown before any list is touched, so the transaction lists
        // only change after the server accepted the request.
        if (!success) {
            throw Exception("Failed to mark transaction as read")
        }
        for (controller in transactionListControllers) {
            controller.updateTransaction(transactionId)
        }
    }

    suspend fun sendPayment(
        userId: String,
        type: RecipientType,
        amount: Long,
        note: String?,
        isPrivate: Boolean?
    ): WalletTransaction {
        val user = getCurrentUser()
        // The API receives amount times 1000; for example, 5 is sent as 5000. A null note is sent
        // as an empty string.
        val response = api.payBulk(userId, type.apiValue, 1000 * amount, note.orEmpty(), isPrivate)
        walletController.refresh()
        // Every list whose direction is not Received restarts, including lists with a null
        // direction, because a sent payment can appear in them.
        transactionListControllers
            .filter { it.direction != PaymentDirection.Received }
            .forEach { it.start() }
        // The wallet refresh and the list restarts happen before mapping, so they still run when
        // requireNotNull throws for an unmappable response.
        return requireNotNull(walletMapper.transaction(response.data, user))
    }

    suspend fun payInvoice(
        invoice: String,
        amount: Long,
        recipientId: String?,
        note: String?,
        isPrivate: Boolean?
    ): WalletTransaction {
        val user = getCurrentUser()
        // Unlike sendPayment, the amount is passed on as given, without multiplying by 1000.
        val response = api.payRecipient(invoice, amount, note.orEmpty(), recipientId, isPrivate)
        walletController.refresh()
        transactionListControllers
            .filter { it.direction != PaymentDirection.Received }
            .forEach { it.start() }
        return requireNotNull(walletMapper.transaction(response.data, user))
    }

    suspend fun refreshProfile(): Pleb {
        val response = api.getProfile()
        database.saveUser(userMapper.toLocalUser(response.data))
        // The user is saved and then read back, so the returned profile is the stored form, the
        // same one getCurrentUser produces.
        return userMapper.localToUser(database.getUser())
    }

    suspend fun reportUser(userId: String) {
        val success = api.reportUser(userId)
        if (!success) {
            throw Exception("Failed to report user")
        }
    }

    /**
     * If the event cannot be mapped, this throws an IllegalArgumentException instead of returning
     * null.
     */
    suspend fun getEvent(eventId: String): Event {
        val user = getCurrentUser()
        val data = api.getEventDetail(eventId).data
        return eventMapper.mapEvent(data.event, data.userRsvp, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
    }

    suspend fun saveSurvey(answer: String?, rating: String?, comment: String?) {
        // rating is parsed as an integer; "4" becomes 4, and a non-numeric or null rating is sent
        // as null. The returned user replaces the stored one.
        val request = SaveSurveyRequest(SurveyDto(answer, rating?.toIntOrNull(), comment))
        val response = api.saveSurvey(request)
        val user = userMapper.toLocalUser(response.data)
        database.saveUser(user)
    }

    suspend fun scan(payload: Recipient): SendTarget {
        // The when is an expression without an else branch, so it covers every Recipient subtype.
        // A bulk recipient sends its id and type, and a single recipient sends its recipient
        // value.
        val response = when (payload) {
            is Recipient.BulkRecipient -> api.scanBulk(payload.id, payload.type.apiValue)
            is Recipient.SingleRecipient -> api.scanRecipient(payload.recipient)
        }
        return requireNotNull(walletMapper.recipientData(response.data))
    }

    suspend fun autocompletePlaces(query: String) =
        api.autocompletePlace(query).data.map { placeMapper.mapPlace(it) }

    suspend fun getEventsBanner() = run {
        // Uses the stored coordinates, not effectiveCoordinates, and throws an
        // IllegalStateException when the user has none.
        val coordinates = getCurrentUser().coordinates
            ?: throw IllegalStateException("User has no coordinates")
        val response = api.getEventsBanner(coordinates)
        eventsBannerMapper.mapBanner(response.data)
    }

    suspend fun sendEmailOtp(email: String, mode: AuthMode): String {
        val request = SendOtpRequest.createWithEmail(email.lowercase(), mode)
        return api.sendOtp(request).data.otpId
    }

    suspend fun sendPhoneOtp(phone: String, mode: AuthMode): String {
        val request = SendOtpRequest.createWithNostr(phone, mode)
        return api.sendOtp(request).data.otpId
    }

    /**
     * Maps the response exactly as getEvent does, with the user's RSVP, and throws on an
     * unmappable event.
     */
    suspend fun unattendEvent(eventId: String): Event {
        val user = getCurrentUser()
        val data = api.getEventSummary(eventId).data
        return eventMapper.mapEvent(data.event, data.userRsvp, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
    }

    suspend fun unblockUser(userId: String) {
        val success = api.unblockUser(userId)
        if (!success) {
            throw Exception("Failed to unblock user")
        }
    }

    suspend fun registerPushToken(token: String) {
        api.registerPushToken(token)
    }

    /**
     * Same mapping and failure rule as getEvent and unattendEvent.
     */
    suspend fun attendEvent(eventId: String): Event {
        val user = getCurrentUser()
        val data = api.getEventById(eventId).data
        return eventMapper.mapEvent(data.event, data.userRsvp, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
    }

    suspend fun saveLocation(coordinates: Coordinates) {
        // Writes only the local row; no request is made. updateLocation calls this after the
        // server update.
        database.updateDeviceLocation(coordinates.latitude, coordinates.longitude)
    }

    suspend fun updateEvent(
        eventId: String,
        name: String,
        startDate: Instant,
        endDate: Instant?,
        venue: String?,
        address: String,
        coordinates: Coordinates,
        description: String,
        link: String?,
        published: Boolean,
        timeZone: String,
        picture: Attachment2?,
        createdBy: String?
    ): Event {
        val user = getCurrentUser()
        val request = UpdateEventRequest.create(
            name, startDate, endDate, venue, address, coordinates, description, link, published, timeZone, createdBy
        )
        // The picture is uploaded at index 0 in a separate call before the update request; if the
        // upload throws, the update is never sent.
        if (picture != null) {
            api.uploadEventPicture(eventId, 0, picture)
        }
        val data = api.updateEvent(eventId, request).data
        // The update response has no RSVP, so null is passed for it.
        val event = eventMapper.mapEvent(data, null, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
        val preview = eventMapper.toPreview(event)
        // Each registered event list gets the preview form of the updated event.
        for (controller in eventListControllers) {
            controller.replaceEvent(preview)
        }
        return event
    }

    suspend fun blockUser(userId: String) {
        val success = api.blockUser(userId)
        if (!success) {
            throw Exception("Failed to block user")
        }
        // A blocked user is removed from feeds, user lists and connection lists, but only after
        // the server reports success; group chats are not changed.
        for (controller in feedControllers) {
            controller.removeUser(userId)
        }
        for (controller in userListControllers) {
            controller.removeRecipient(userId)
        }
        for (controller in connectionListControllers) {
            controller.removeUser(userId)
        }
    }

    /**
     * The user table keeps no push token, so the token is registered on the server; a null token
     * registers nothing.
     */
    suspend fun savePushToken(token: String?) {
        if (token != null) registerPushToken(token)
    }

    suspend fun checkInToEvent(eventId: String): Event {
        val user = getCurrentUser()
        // The check-in sends the current user's id with the event id; as with updateEvent, the
        // response is mapped without an RSVP.
        val data = api.claimEvent(eventId, user.id).data
        return eventMapper.mapEvent(data, null, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
    }

    suspend fun updateUserDetails(
        name: String,
        slug: String?,
        bio: String?,
        profession: String?,
        website: String?,
        yob: String?,
        gender: Gender?,
        city: String?,
        interests: String?,
        nostr: String?,
        twitter: String?,
        address: String?,
        phone: String?,
        openingTimes: Map<String, OpeningTimeDay>,
        merchantOwnerSlug: String?
    ) {
        // Text fields are trimmed; a year of birth that is not an integer is sent as null.
        val request = UpdateUserDetailsRequest(
            name.trim(),
            slug?.trim(),
            bio?.trim(),
            profession?.trim(),
            website?.trim(),
            yob?.toIntOrNull(),
            gender?.label,
            city?.trim(),
            interests?.trim(),
            nostr?.trim(),
            twitter?.trim(),
            address?.trim(),
            phone?.trim(),
            openingTimes.mapValues { userMapper.toOpeningTimeDayDto(it.value) },
            merchantOwnerSlug?.trim()
        )
        // The server's returned user replaces the stored one, so local fields follow the server,
        // not the request.
        val response = api.updateUserDetails(request)
        database.saveUser(userMapper.toLocalUser(response.data))
    }

    /**
     * Stores the store product of the active membership on the user row; null (no active
     * membership) stores "", which reads back as no local subscription.
     */
    suspend fun saveMembershipProduct(productId: String?) {
        database.updateSubscription(productId ?: "")
    }

    suspend fun updateHideDistance(hideDistance: Boolean) {
        // The stored user is replaced with the server's response, as in updateUserDetails.
        val response = api.updateHideDistance(UpdateHideDistanceRequest(hideDistance))
        database.saveUser(userMapper.toLocalUser(response.data))
    }

    fun createConnectionListController(): UserListViewModelContract {
        val controller = UserListViewModel(object : ConnectionsFetcher {
            // The page and query are forwarded, with getConnections' default page size of 20.
            override suspend fun fetchUsers(page: Int, query: String?) = getConnections(page, query = query)
        })
        // Registered so that blockUser and deleteConnection remove users from it and
        // createConversation updates it.
        connectionListControllers.add(controller)
        return controller
    }

    suspend fun updateLocation(coordinates: Coordinates) {
        // Without a stored user this returns before any request, so a signed-out device neither
        // calls the API nor saves the location.
        if (database.findUser() == null) {
            return
        }
        val response = api.updateLocation(UpdateLocationRequest(coordinates.latitude, coordinates.longitude))
        database.saveUser(userMapper.toLocalUser(response.data))
        saveLocation(coordinates)
    }

    suspend fun createConversation(userId: String, message: String) {
        val currentUserId = database.getUser().id
        // A response without a conversation id is treated as failure, which throws before any
        // controller or flow is changed.
        val data = api.createConversation(userId, message).data.takeIf { it.conversationId != null }
        // The new relation state is derived from the target id, the response and the stored user's
        // id, then pushed to feeds, user lists, connection lists and group chats.
        val state = data?.let { userMapper.connectionStatus(userId, it, currentUserId) }
            ?: throw Exception("Failed to create conversation")
        for (controller in feedControllers) {
            controller.setUserConnection(userId, state)
        }
        for (controller in userListControllers) {
            controller.assignConnection(userId, state)
        }
        for (controller in connectionListControllers) {
            controller.updateConnection(userId, state)
        }
        for (controller in groupChatControllers) {
            controller.updateConnection(userId, state)
        }
        // Published last, after every registered controller has been updated.
        connectionUpdatesFlow.emit(UpdatedConnectionForUser(userId, state))
    }

    fun getGeofencePosts(geofenceId: String): GeofencePosts =
        geofencePostsLoaders[geofenceId] ?: createGeofencePostsLoader(geofenceId)

    /**
     * Returns the profile read back from the store after saving the server's response.
     */
    suspend fun uploadProfilePicture(index: Int, picture: Attachment2): Pleb {
        val response = api.uploadProfilePicture(index, picture)
        database.saveUser(userMapper.toLocalUser(response.data))
        return getCurrentUser()
    }

    suspend fun createEvent(
        name: String,
        startDate: Instant,
        endDate: Instant?,
        venue: String?,
        address: String,
        coordinates: Coordinates,
        description: String,
        link: String?,
        published: Boolean,
        timeZone: String,
        picture: Attachment2?,
        createdBy: String?,
        pictures: List<Attachment3>?
    ): EventPreview {
        val user = getCurrentUser()
        val form = EventForm.create(
            name, startDate, endDate, venue, address, coordinates, description, link, published, timeZone, picture,
            createdBy, pictures, attachmentMapper, json
        )
        // The form carries the json instance and attachmentMapper for the attachment fields.
        val data = api.createEventPreview(form).data
        val preview = eventMapper.mapEventPreview(data, badgeTracker.eventConnections, user)
            ?: throw IllegalArgumentException("Failed to parse event")
        // Every registered event list is told of the new preview; the list of my published events
        // reloads to show it.
        for (controller in eventListControllers) {
            controller.onEventUpdated(preview)
        }
        return preview
    }

    /**
     * One request, mapped by the rewards mapper.
     */
    suspend fun getRewardsStatus() = rewardsMapper.mapRewardsStatus(api.getRewardsStatus().data)

    /**
     * Not registered in any list, so event changes made through this repository are not pushed to
     * it.
     */
    fun createNearbyEventsController(): CoordinatesStore = EventPreviewStore(object : EventApi {
        override suspend fun fetchEventPreviews(coordinates: Coordinates): EventPreviews {
            val filters = EventListFilters(EventKind.Upcoming, SortOrder.Distance, coordinates = coordinates)
            // Asks for page 0 with 100 previews of upcoming events, sorted by distance from the
            // given coordinates.
            return getEvents(0, 100, filters)
        }
    })

    fun createEventListController(eventFilter: EventFilter): SearchController2 {
        val controller = SearchPaginator(ProfileSource(), eventFilter)
        // Registered, so it receives created, updated and deleted events, plus badge-driven
        // updates from the tracker.
        eventListControllers.add(controller)
        return controller
    }

    suspend fun verifyOtp(otpId: String, code: String) {
        submitOtp(OtpForm.create(otpId, code))
    }

    /**
     * Read straight from the local store.
     */
    suspend fun getRefreshToken(): String? = database.getRefreshToken()

    suspend fun signUp(
        otpId: String,
        code: String,
        name: String,
        latitude: Double?,
        longitude: Double?,
        picture: Attachment2?
    ) {
        // The name is trimmed before the form is built; the coordinates and picture are passed as
        // given.
        submitOtp(OtpForm.createSignUp(otpId, code, name.trim(), latitude, longitude, picture))
    }

    suspend fun createGroupChat(
        name: String,
        memberIds: List<String>,
        picture: Attachment2?,
        isPrivate: Boolean
    ): GroupChat {
        // Members are mapped and the chat is built the same way as in getGroupChat.
        val user = getCurrentUser()
        val form = GroupForm.create(name, memberIds, picture, isPrivate)
        val response = api.getGroupChatBatch(form)
        val members = response.data.groupChat.members.map {
            userMapper.remoteToUser(it.user, it.connection, badgeTracker.userConnections, user)
        }
        return groupChatMapper.mapGroupChat(response.data.groupChat, members, user)
    }

    /**
     * Reads and maps the stored row on every call; nothing is cached.
     */
    suspend fun getCurrentUser(): Pleb = userMapper.localToUser(database.getUser())

    fun createGroupChatController(groupChatId: String, type: ChatType): GroupChatController {
        // The id and type are bound here, so each action the controller runs targets this one
        // chat.
        val controller = GroupChatControllerImpl(groupChatId, type, object : GroupChatActions {
            override suspend fun leave() {
                leaveGroupChat(groupChatId)
            }

            override suspend fun load() = getGroupChat(groupChatId, type)

            override suspend fun delete() {
                deleteGroupChat(groupChatId, type)
            }

            override suspend fun update(
                name: String?,
                memberIds: List<String>?,
                picture: Attachment2?,
                isPrivate: Boolean?
            ) = updateGroupChat(groupChatId, type, name, memberIds, picture, isPrivate)

            override suspend fun removeMember(userId: String) = removeGroupChatMember(groupChatId, userId)

            override suspend fun makeAdmin(userId: String) = makeGroupChatAdmin(groupChatId, userId)
        })
        // Registered so createConversation and deleteConnection can update member connection
        // states.
        groupChatControllers.add(controller)
        return controller
    }

    fun createFeedController(): GuestListStore {
        // The child controllers come from the registering factories, so each child is also in
        // userListControllers and eventListControllers and gets those updates directly, besides
        // what the feed receives. The event window ends 720 hours, which is 30 days, from creation
        // time.
        val controller = GuestListViewModel(
            createUserListController(false, null, false, null),
            createEventListController(EventFilter.HomeNearby(Clock.System.now().plus(720, DateTimeUnit.HOUR)))
        )
        feedControllers.add(controller)
        return controller
    }

    suspend fun createPost(geofenceId: String, text: String, attachments: List<Attachment2>): Post {
        val user = getCurrentUser()
        val form = PostForm.create(text, attachments)
        val data = api.createPost(geofenceId, form).data
        val post = postMapper.mapPost(data.post, user)
            ?: throw IllegalArgumentException("Failed to parse post")
        // The loader is updated only if one is already registered for this geofence.
        geofencePostsLoaders[geofenceId]?.addPost(post)
        return post
    }

    suspend fun getUser(userId: String): Pleb {
        val user = getCurrentUser()
        val data = api.getUserDetails(userId).data
        // Maps another user with the badge connections and the current user as context.
        return userMapper.remoteToUser(data.user, data.connection, badgeTracker.userConnections, user)
    }

    /**
     * Null while no user is stored, e.g. after logout.
     */
    suspend fun observeCurrentUser(): Flow<Pleb?> =
        database.observeUser()
            .map { it?.let { user -> userMapper.localToUser(user) } }
            .onEach { currentUser = it }
            .distinctUntilChanged()

    fun createUserListController(
        connectionsOnly: Boolean,
        online: Boolean?,
        sortByDistance: Boolean,
        query: String?
    ): ChatDetails {
        // Registered, so blockUser, createConversation, deleteConnection and the badge tracker
        // reach it.
        val controller = RecipientListStore(connectionsOnly, online, sortByDistance, query, ProfileLookup())
        userListControllers.add(controller)
        return controller
    }

    /**
     * The poller is not registered; it fetches through getTransaction, starting from the given
     * transaction.
     */
    fun createTransactionController(transaction: WalletTransaction): TransactionController =
        TransactionPoller(object : TransactionSdk {
            override suspend fun fetchTransaction(id: String) = getTransaction(id)
        }, transaction)

    /**
     * Not registered; it loads recent recipients and searches through the private wallet helpers.
     */
    fun createRecipientsController(): RecipientSearchContract = RecipientsControllerImpl(object : RecipientsFetcher {
        override suspend fun loadLatest() = getLatestRecipients()

        override suspend fun search(query: String) = searchRecipients(query)
    })

    suspend fun getUserCount(coordinates: Coordinates): UserCount = coroutineScope {
        // Both counts are requested concurrently in this scope; a failure in either cancels the
        // other and is thrown from here.
        val totalCount = async { getUsers(null, 0, false, null, false).count }
        val nearbyCount = async { getUsers(coordinates, 0, false, null, false).count }
        val total = totalCount.await()
        val nearby = nearbyCount.await()
        // The threshold is 21 nearby users. For example, nearby 25 gives Nearby(25), while nearby
        // 20 gives Total(total), even if total is larger.
        if (nearby >= 21L) UserCount.Nearby(nearby) else UserCount.Total(total)
    }

    suspend fun deleteAccount() {
        val status = api.deleteAccount()
        // Local data is only cleared when the server accepted the deletion.
        if (!status.isSuccess()) {
            return
        }
        // logout clears the stored user, the tokens and the wallet state.
        logout()
    }

    suspend fun deleteConnection(userId: String) {
        val success = api.deactivate(userId)
        if (!success) {
            throw Exception("Failed to delete connection")
        }
        // The relation state becomes Declined in feeds, user lists and group chats, but the user
        // is removed outright from connection lists.
        for (controller in feedControllers) {
            controller.setUserConnection(userId, RelationState.Declined)
        }
        for (controller in userListControllers) {
            controller.assignConnection(userId, RelationState.Declined)
        }
        for (controller in connectionListControllers) {
            controller.removeUser(userId)
        }
        for (controller in groupChatControllers) {
            controller.updateConnection(userId, RelationState.Declined)
        }
    }

    suspend fun deleteEvent(eventId: String) {
        api.previewEvent(eventId)
        // After the request returns, the event is dropped from every feed and every event list.
        for (controller in feedControllers) {
            controller.removeEvent(eventId)
        }
        for (controller in eventListControllers) {
            controller.removeEvent(eventId)
        }
    }

    suspend fun getTransaction(transactionId: String): WalletTransaction {
        val user = getCurrentUser()
        val response = api.getTransaction(transactionId)
        // If the transaction cannot be mapped, this throws an IllegalArgumentException.
        return walletMapper.transaction(response.data, user)
            ?: throw IllegalArgumentException("Failed to parse transaction")
    }

    suspend fun deletePost(geofenceId: String, postId: String) {
        api.deletePost(geofenceId, postId)
        // The loader is changed only if one exists for this geofence.
        geofencePostsLoaders[geofenceId]?.removePost(postId)
    }

    suspend fun deleteProfilePicture(index: Int): Pleb {
        val response = api.getUserProfile(index)
        // The stored user is replaced from the response, and the returned profile is read back
        // from the store.
        database.saveUser(userMapper.toLocalUser(response.data))
        return getCurrentUser()
    }

    suspend fun editPost(geofenceId: String, postId: String, text: String): Post {
        val user = getCurrentUser()
        val request = EditPostRequest.create(text)
        val data = api.editPost(geofenceId, postId, request).data
        val post = postMapper.mapPost(data.post, user)
            ?: throw IllegalArgumentException("Failed to parse post")
        // The edited post is handed to the existing loader, if any.
        geofencePostsLoaders[geofenceId]?.updatePost(post)
        return post
    }

    /**
     * Checks only for a stored row; token validity is not checked.
     */
    suspend fun isLoggedIn(): Boolean = database.findUser() != null

    /**
     * Null users are dropped, so signing out emits nothing here, and the same id is not repeated.
     */
    suspend fun observeCurrentUserId(): Flow<String> =
        observeCurrentUser().mapNotNull { it?.id }.distinctUntilChanged()

    suspend fun joinGroupChat(groupChatId: String) {
        val user = getCurrentUser()
        // Sends the chat id with the current user's id; no result is returned.
        api.markConversationRead(groupChatId, user.id)
    }

    suspend fun generateInvoice(amount: Long) = run {
        // The server gets amount times 1000, while the mapper receives the original amount; for
        // example, 2 is sent as 2000 and mapped with 2.
        val response = api.generateInvoice(1000 * amount)
        walletMapper.invoice(response.data, amount)
    }

    /**
     * One request, mapped by the geocoding mapper.
     */
    suspend fun geocodePlace(query: String) = run {
        val response = api.geocodePlace(query)
        geocodingMapper.mapGeocoding(response.data)
    }

    /**
     * A cold flow: each collector starts its own observation of the stored user.
     */
    val names: Flow<Pleb?> = NameMappingFlow(database.observeUser())
    /**
     * Emits true exactly when names emits a profile, so a missing user or an empty id gives false.
     * Each collection collects the stored user again through names.
     */
    val isConnected: Flow<Boolean> = PresenceFlow(names)

    /**
     * Gives the registered event lists the current user's location and id, and event pages through
     * getEvents with its default page size of 21.
     */
    private inner class ProfileSource : SearchSdk {
        // Every call reads the current user again. Nothing is cached between currentCoordinates() and
        // currentUserId(), so using both costs two reads.
        override suspend fun currentCoordinates(): Coordinates? = getCurrentUser().effectiveCoordinates
        override suspend fun currentUserId(): String = getCurrentUser().id
        // kind is passed on as the page number.
        override suspend fun fetchEvents(kind: Int, filters: EventListFilters) = getEvents(kind, filters = filters)
    }

    /**
     * Argument mapping: mineOnly becomes connectionsOnly, published becomes online, conferences
     * becomes sortByDistance, and sort becomes the cursor.
     */
    private inner class ProfileLookup : FeedSource {
        override suspend fun currentCoordinates(): Coordinates? = getCurrentUser().effectiveCoordinates
        /**
         * getUsers takes kind (the page) as its second argument, so the arguments are reordered
         * here rather than passed through in fetchUsers' order.
         */
        override suspend fun fetchUsers(
            coordinates: Coordinates?,
            mineOnly: Boolean,
            published: Boolean?,
            conferences: Boolean,
            kind: Int,
            query: String?,
            sort: String?
        ) = getUsers(coordinates, kind, mineOnly, published, conferences, query = query, cursor = sort)
    }

    // Maps the stored user to a profile; profiles without an id are emitted as null.
    private inner class NameMappingFlow(
        private val upstream: Flow<User2?>
    ) : Flow<Pleb?> {
        /**
         * Each collection wraps the downstream collector, so no state is shared between
         * collectors.
         */
        override suspend fun collect(collector: FlowCollector<Pleb?>) {
            upstream.collect(NameMappingCollector(collector))
        }

        private inner class NameMappingCollector(
            private val downstream: FlowCollector<Pleb?>
        ) : FlowCollector<User2?> {
            /**
             * A null row stays null; a mapped profile whose id is empty is also emitted as null.
             */
            override suspend fun emit(value: User2?) {
                downstream.emit(
                    value
                        ?.let { userMapper.localToUser(it) }
                        ?.takeIf { it.id.isNotEmpty() }
                )
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no repository reference and works on any Flow of
     * profiles.
     */
    class PresenceFlow(
        private val upstream: Flow<Pleb?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PresenceCollector(collector))
        }

        private class PresenceCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Pleb?> {
            override suspend fun emit(value: Pleb?) {
                // Emits once for each upstream value, without dropping repeats, so consecutive
                // equal values appear twice.
                downstream.emit(value != null)
            }
        }
    }

    /**
     * Each invocation makes a new request; the count is not cached.
     */
    inner class UsersCountLoader {
        suspend operator fun invoke(): Long = api.getUsersCount().data.count
    }

    inner class FeedCountLoader(
        private val coordinates: Coordinates?
    ) {
        suspend operator fun invoke(): Long {
            // Without coordinates this returns 0 and makes no request.
            val c = coordinates ?: return 0L
            // Asks for page 0 with a page size of 1, and reads only the count from the response.
            return api
                .getFeed(c, 33800, false, null, false, 0, 1, null, null)
                .data
                .count
        }
    }
}
