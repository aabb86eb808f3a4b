/*
 * Wraps one Ktor HttpClient that every suspend method of ApiClient uses to call the backend. Each
 * method sets an HTTP method, turns an Endpoint into a full URL through buildUrl, attaches a JSON
 * or multipart body where needed, and decodes the reply into a response DTO, a status code or a
 * success flag. The client is built once per instance and shares its plugins across all calls: a
 * per-request locale header, JSON content negotiation, optional full logging, bearer
 * authentication backed by a CredentialsStoreAdapter, and a 30-second timeout. Because
 * expectSuccess is on, failing statuses surface as exceptions rather than as return values, and
 * token refresh loops back into this class through the private refreshToken call.
 */
package app.network.endpoints

import app.feed.EventListFilters
import app.forms.EventForm
import app.forms.GroupForm
import app.forms.GroupUpdateForm
import app.forms.OtpForm
import app.forms.PostForm
import app.forms.RefreshTokenWrappedResponse
import app.locale.LocaleProvider
import app.model2.Attachment2
import app.model2.ChatType
import app.model2.Coordinates
import app.model2.Environment
import app.model2.PaymentDirection
import com.quanotra.shared.remote.dto.BadgeResponse
import com.quanotra.shared.remote.dto.BlockUserRequest
import com.quanotra.shared.remote.dto.ClaimEventRequest
import com.quanotra.shared.remote.dto.CreateConversationRequest
import com.quanotra.shared.remote.dto.CreateConversationResponse
import com.quanotra.shared.remote.dto.CreatePostResponse
import com.quanotra.shared.remote.dto.EditPostRequest
import com.quanotra.shared.remote.dto.EventDetailResponse
import com.quanotra.shared.remote.dto.EventsBannerResponse
import com.quanotra.shared.remote.dto.EventsResponse
import com.quanotra.shared.remote.dto.FeedResponse
import com.quanotra.shared.remote.dto.GeofencesResponse
import com.quanotra.shared.remote.dto.GroupChatDataResponse
import com.quanotra.shared.remote.dto.PlacesAutocompletionResponse
import com.quanotra.shared.remote.dto.PlacesGeocodingResponse
import com.quanotra.shared.remote.dto.PostsResponse
import com.quanotra.shared.remote.dto.ProfileDetailsResponse
import com.quanotra.shared.remote.dto.RefreshTokenRequest
import com.quanotra.shared.remote.dto.RefreshTokenResponse
import com.quanotra.shared.remote.dto.RegisterPushTokenRequest
import com.quanotra.shared.remote.dto.RemoveMemberGroupChatDataResponse
import com.quanotra.shared.remote.dto.ReportUserRequest
import com.quanotra.shared.remote.dto.RewardsStatusResponse
import com.quanotra.shared.remote.dto.SaveSurveyRequest
import com.quanotra.shared.remote.dto.SendOtpRequest
import com.quanotra.shared.remote.dto.SendOtpResponse
import com.quanotra.shared.remote.dto.UnlockConversationRequest
import com.quanotra.shared.remote.dto.UnlockConversationResponse
import com.quanotra.shared.remote.dto.UpdateEventPreviewResponse
import com.quanotra.shared.remote.dto.UpdateEventRequest
import com.quanotra.shared.remote.dto.UpdateEventResponse
import com.quanotra.shared.remote.dto.UpdateHideDistanceRequest
import com.quanotra.shared.remote.dto.UpdateLocationRequest
import com.quanotra.shared.remote.dto.UpdateUserDetailsRequest
import com.quanotra.shared.remote.dto.UserConnectionsResponse
import com.quanotra.shared.remote.dto.UserDetailsResponse
import com.quanotra.shared.remote.dto.UsersCountResponse
import com.quanotra.shared.remote.dto.VerifyOtpResponse
import com.quanotra.shared.remote.dto.WalletGenerateInvoiceRequest
import com.quanotra.shared.remote.dto.WalletGenerateInvoiceResponse
import com.quanotra.shared.remote.dto.WalletLatestRecipientsResponse
import com.quanotra.shared.remote.dto.WalletPayBulkRequest
import com.quanotra.shared.remote.dto.WalletPayRecipientRequest
import com.quanotra.shared.remote.dto.WalletResponse
import com.quanotra.shared.remote.dto.WalletScanBulkRequest
import com.quanotra.shared.remote.dto.WalletScanRecipientRequest
import com.quanotra.shared.remote.dto.WalletScanRecipientResponse
import com.quanotra.shared.remote.dto.WalletSearchRecipientRequest
import com.quanotra.shared.remote.dto.WalletSearchRecipientResponse
import com.quanotra.shared.remote.dto.WalletTransactionMarkAsReadRequest
import com.quanotra.shared.remote.dto.WalletTransactionResponse
import com.quanotra.shared.remote.dto.WalletTransactionsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.headers
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Holds no mutable state of its own beyond the HttpClient. environment supplies the base URL for
 * every request, while json and sessionPersistence are plain constructor parameters that are read
 * only while the client is built.
 */
class ApiClient(
    private val environment: Environment,
    private val verboseLogging: Boolean,
    json: Json,
    sessionPersistence: CredentialsStoreAdapter,
) {
    /**
     * Built eagerly at construction, so the Auth, logging and timeout setup stays fixed for the
     * lifetime of the instance; verboseLogging is a val read only here, so changing the logging
     * choice means creating a new ApiClient.
     */
    private val httpClient = HttpClient {
        // With expectSuccess set, Ktor throws a ClientRequestException for 4xx replies and a
        // ServerResponseException for 5xx replies before body() or status is reached. Every method
        // below can therefore throw on a failed call, in addition to any error raised by
        // handleResponseValidation.
        expectSuccess = true

        defaultRequest {
            // This block runs for each request, so the header carries whatever LocaleProvider
            // returns at send time rather than at construction; a language change applies to the
            // next call without rebuilding the client.
            header("x-locale", LocaleProvider.currentLocale())
        }

        HttpResponseValidator {
            // Custom checks are delegated to handleResponseValidation, which runs alongside the
            // default status check that expectSuccess enables.
            handleResponseValidation()
        }

        install(ContentNegotiation) {
            // Registers the injected Json instance for application/json. JSON requests below set
            // that content type explicitly because the converter is chosen by the request's
            // content type, and without it the DTO body would not be serialized.
            json(json)
        }

        if (verboseLogging) {
            // The Logging plugin is installed only when verboseLogging is true; LogLevel.ALL
            // prints the headers and bodies of every request and response to the default logger.
            install(Logging) {
                logger = Logger.DEFAULT
                level = LogLevel.ALL
            }
        }

        install(Auth) {
            bearer {
                // Ktor invokes loadTokens lazily, when a request first needs a token, and the
                // provider caches the result until clearBearerTokens clears it.
                loadTokens {
                    loadBearerTokens(sessionPersistence)
                }
                refreshTokens {
                    // Ktor calls refreshTokens after a 401 reply. The provider lambda receives the
                    // stored refresh token; when that is null it yields null without making any
                    // request, otherwise it posts the token through refreshToken on this same
                    // httpClient.
                    refreshBearerTokens(
                        sessionPersistence,
                        refreshTokenProvider = { storedToken: String? ->
                            storedToken?.let { token ->
                                this@ApiClient.refreshToken(token)
                            }
                        }
                    )
                }
            }
        }

        install(HttpTimeout) {
            // requestTimeoutMillis bounds the whole call, from sending the request to reading the
            // reply; passing 30 000 ms throws HttpRequestTimeoutException.
            requestTimeoutMillis = 30_000L
        }
    }

    private fun HttpRequestBuilder.buildUrl(endpoint: Endpoint) {
        // Concatenates the two strings with no separator and no encoding of its own, so baseUrl
        // and endpoint.path must between them supply exactly one slash. For example, a base
        // without a trailing slash plus the path "/profile" gives the base followed by "/profile".
        this.url("${environment.baseUrl}${endpoint.path}")
    }

    private fun FormBuilder.appendPictureFormPart(picture: Attachment2) {
        // Adds a single multipart field named picture that holds the raw bytes, with part headers
        // taken from the attachment's file name and MIME type; uploadProfilePicture uses this
        // helper.
        this.append("picture", picture.byteArray, headers {
            this[HttpHeaders.ContentDisposition] = "filename=${picture.fileName}"
            this[HttpHeaders.ContentType] = picture.mimeType
        })
    }

    private fun FormBuilder.appendPictureFormData(picture: Attachment2) {
        // Builds the same picture part as appendPictureFormPart; uploadEventPicture uses this
        // helper.
        this.append("picture", picture.byteArray, headers {
            this[HttpHeaders.ContentDisposition] = "filename=${picture.fileName}"
            this[HttpHeaders.ContentType] = picture.mimeType
        })
    }

    // region Authentication and Profile
    private suspend fun refreshToken(refreshToken: String): RefreshTokenWrappedResponse {
        // Sends the refresh token as a JSON body and returns both the decoded body and the status,
        // so the consuming code can act on the status even when no body decodes.
        val response = httpClient.request {
            buildUrl(Endpoint.AuthTokens)
            this.contentType(ContentType.Application.Json)
            this.setBody(RefreshTokenRequest(refreshToken))
            this.method = HttpMethod.Post
        }
        // An unreadable body still yields the status code
        val body = try {
            response.body<RefreshTokenResponse>()
        } catch (e: Exception) {
            null
        }
        // response is null whenever decoding failed, for example on an empty or non-JSON reply,
        // while statusCode always comes from the actual reply.
        return RefreshTokenWrappedResponse(
            response = body,
            statusCode = response.status
        )
    }

    fun clearBearerTokens() {
        // Reaches the installed Auth plugin and clears the cached tokens of the first bearer
        // provider, so the next authenticated request calls loadTokens again; if no bearer
        // provider is found, the ?. makes this a no-op.
        httpClient.plugin(Auth).providers.filterIsInstance<BearerAuthProvider>().firstOrNull()?.clearToken()
    }

    suspend fun verifyOtp(otpForm: OtpForm): VerifyOtpResponse {
        // Posts to the same AuthTokens endpoint as refreshToken, but as multipart form data built
        // by OtpForm.toFormData rather than as JSON. MultiPartFormDataContent supplies its own
        // multipart Content-Type with a boundary, so no contentType call is made.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.AuthTokens)
            this.setBody(MultiPartFormDataContent(otpForm.toFormData()))
        }.body()
    }

    suspend fun sendOtp(body: SendOtpRequest?): SendOtpResponse {
        // The request DTO passes through the JSON converter registered above because the content
        // type is set to application/json before the body.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.SendOtp)
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun getProfile(): ProfileDetailsResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Profile)
        }.body()
    }

    suspend fun getBadge(localUpdatedAt: Int): BadgeResponse {
        // localUpdatedAt is forwarded into Endpoint.BadgeData, which places it in the URL; this
        // GET sends no body.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.BadgeData(localUpdatedAt))
        }.body()
    }

    suspend fun getRewardsStatus(): RewardsStatusResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.RewardsStatus)
        }.body()
    }

    suspend fun deleteAccount(): HttpStatusCode {
        // Returns the raw status instead of a body. Because expectSuccess throws on 4xx and 5xx,
        // callers only receive statuses that passed validation and must catch exceptions to see
        // failures.
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.Profile)
        }.status
    }

    suspend fun saveSurvey(body: SaveSurveyRequest?): ProfileDetailsResponse {
        // saveSurvey, updateLocation, updateHideDistance and updateUserDetails all PATCH the same
        // Profile endpoint with different JSON bodies, and each decodes the updated profile from
        // the reply; only the body type tells them apart.
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Profile)
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun updateLocation(body: UpdateLocationRequest?): ProfileDetailsResponse {
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Profile)
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun updateHideDistance(body: UpdateHideDistanceRequest?): ProfileDetailsResponse {
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Profile)
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun updateUserDetails(body: UpdateUserDetailsRequest?): ProfileDetailsResponse {
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Profile)
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun getUserDetails(targetUserId: String): UserDetailsResponse {
        // Fetches another user's details; targetUserId goes unchanged into Endpoint.User2 and no
        // body is sent.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.User2(targetUserId))
        }.body()
    }

    suspend fun getUsersCount(): UsersCountResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.UsersCount)
        }.body()
    }

    suspend fun uploadProfilePicture(
        position: Int,
        picture: Attachment2,
    ): ProfileDetailsResponse {
        // position selects the picture slot in Endpoint.ProfilePictures. The body is a one-field
        // multipart form from appendPictureFormPart, and the reply is decoded as the whole updated
        // profile.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.ProfilePictures(position))
            this.setBody(MultiPartFormDataContent(formData { this.appendPictureFormPart(picture) }))
        }.body()
    }

    suspend fun deactivate(connectionId: String): Boolean {
        // Issues a DELETE on the connection and reduces the outcome to a Boolean. With
        // expectSuccess on, a 4xx or 5xx reply throws instead of yielding false, so callers need
        // to handle both outcomes.
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.UserConnection(connectionId))
        }.status.isSuccess()
    }

    suspend fun getUserProfile(position: Int): ProfileDetailsResponse {
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.ProfilePictures(position))
        }.body()
    }

    suspend fun registerPushToken(token: String): Boolean {
        // Wraps the push token in a JSON request and keeps only whether the status was 2xx; the
        // reply body is never read.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.PushTokens)
            this.contentType(ContentType.Application.Json)
            this.setBody(RegisterPushTokenRequest(token))
        }.status.isSuccess()
    }
    // endregion

    // region Profile Blocks
    suspend fun unblockUser(blockedUserId: String): Boolean {
        // Sends a DELETE that carries a JSON body. blockUser posts the same BlockUserRequest to
        // the same Blocks endpoint, so only the HTTP method tells blocking and unblocking apart.
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.Blocks)
            this.contentType(ContentType.Application.Json)
            this.setBody(BlockUserRequest(blockedUserId))
        }.status.isSuccess()
    }
    // endregion

    // region Profile Blocks Report
    suspend fun reportUser(userId: String): Boolean {
        // ReportUserRequest is built here from userId alone, and the result is only whether the
        // reply status was 2xx.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.Report)
            this.contentType(ContentType.Application.Json)
            this.setBody(ReportUserRequest(userId))
        }.status.isSuccess()
    }
    // endregion

    // region Profile Blocks
    suspend fun blockUser(blockedUserId: String): Boolean {
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.Blocks)
            this.contentType(ContentType.Application.Json)
            this.setBody(BlockUserRequest(blockedUserId))
        }.status.isSuccess()
    }
    // endregion

    // region Profile Connections
    suspend fun getUserConnections(
        page: Int,
        limit: Int,
        filter: String?,
    ): UserConnectionsResponse {
        // page, limit and the optional filter are all handed to Endpoint.ProfileConnections; a
        // null filter is passed through as null, and the endpoint decides how to encode it.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.ProfileConnections(page, limit, filter))
        }.body()
    }
    // endregion

    // region Connections
    suspend fun createConversation(
        targetUserId: String,
        message: String,
    ): CreateConversationResponse {
        // Starts a conversation and sends its first message in one call; the named arguments map
        // targetUserId to userId and message to initialMessage.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.Connections)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                CreateConversationRequest(
                    userId = targetUserId,
                    initialMessage = message
                )
            )
        }.body()
    }

    suspend fun unlockConversation(connectionId: String): UnlockConversationResponse {
        // PATCHes the connection with an UnlockConversationRequest built from its defaults, so the
        // connection id in the path is the only per-call data sent.
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Connection(connectionId))
            this.contentType(ContentType.Application.Json)
            this.setBody(UnlockConversationRequest())
        }.body()
    }
    // endregion

    // region Group Chat
    suspend fun getGroupChat(id: String, channelType: String): GroupChatDataResponse {
        // channelType is a raw string here, whereas sendMessage derives the same
        // Endpoint.GroupChat argument from ChatType.value.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.GroupChat(id, channelType = channelType))
        }.body()
    }

    suspend fun getGroupChatBatch(groupForm: GroupForm): GroupChatDataResponse {
        // Fetches group chat data with a POST whose multipart body comes from
        // GroupForm.toFormData, and decodes the same GroupChatDataResponse type as getGroupChat.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.GroupChats)
            this.setBody(MultiPartFormDataContent(groupForm.toFormData()))
        }.body()
    }

    suspend fun createGroupChat(id: String, chatType: String): GroupChatDataResponse {
        // A PUT with no body against Endpoint.GroupChatAdmins; id and chatType only shape the URL.
        return httpClient.request {
            this.method = HttpMethod.Put
            buildUrl(Endpoint.GroupChatAdmins(id, chatType))
        }.body()
    }

    suspend fun deletePost(geofenceId: String, postId: String): Boolean {
        // Both ids go into the path through Endpoint.Post, the same endpoint that editPost
        // PATCHes. The outcome is reduced to a Boolean, and expectSuccess still throws on failing
        // statuses.
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.Post(geofenceId, postId))
        }.status.isSuccess()
    }

    suspend fun removeGroupMember(id: String, userId: String): RemoveMemberGroupChatDataResponse {
        // Both ids go into Endpoint.GroupChatMember in its two-argument form, and the reply is
        // decoded as a RemoveMemberGroupChatDataResponse.
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.GroupChatMember(id, userId))
        }.body()
    }

    suspend fun markConversationRead(
        chatId: String,
        channelType: String,
    ) {
        // The reply is discarded, so only an exception signals failure. The third
        // Endpoint.GroupChatMember argument, true, distinguishes this URL from the two-argument
        // form that removeGroupMember uses.
        httpClient.request {
            this.method = HttpMethod.Put
            buildUrl(Endpoint.GroupChatMember(chatId, channelType, true))
        }
    }

    suspend fun sendMessage(
        id: String,
        chatType: ChatType,
        groupUpdateForm: GroupUpdateForm,
    ): GroupChatDataResponse {
        // Posts the message as multipart data from GroupUpdateForm.toFormData, with chatType
        // converted to its string value for the URL, and decodes the refreshed group chat data.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.GroupChat(id, channelType = chatType.value))
            this.setBody(MultiPartFormDataContent(groupUpdateForm.toFormData()))
        }.body()
    }
    // endregion

    // region Events
    suspend fun previewEvent(eventId: String): UpdateEventPreviewResponse {
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.Event(eventId))
        }.body()
    }

    suspend fun getEvents(
        page: Int,
        limit: Int,
        filters: EventListFilters,
    ): EventsResponse {
        // EventListFilters is handed whole to Endpoint.Events along with page and limit; that
        // endpoint decides how each filter becomes part of the URL.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Events(page, limit, filters))
        }.body()
    }

    suspend fun getEventDetail(eventId: String): EventDetailResponse {
        // A plain GET on Endpoint.Event; updateEvent and claimEvent PATCH the same endpoint.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Event(eventId))
        }.body()
    }

    suspend fun getEventById(eventId: String): EventDetailResponse {
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.EventRsvp(eventId))
        }.body()
    }

    suspend fun createEventPreview(eventForm: EventForm): UpdateEventPreviewResponse {
        // Posts the multipart form from EventForm.toFormData to the CreateEvent endpoint and
        // decodes the reply as an UpdateEventPreviewResponse.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.CreateEvent)
            this.setBody(MultiPartFormDataContent(eventForm.toFormData()))
        }.body()
    }

    suspend fun updateEventDetails(
        eventId: String,
        updateEventType: ChatType,
    ): HttpResponse {
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(
                Endpoint.GroupChat(
                    id = eventId,
                    confirm = true,
                    channelType = updateEventType.value
                )
            )
        }
    }


    suspend fun editPost(
        id: String,
        postId: String,
        body: EditPostRequest?,
    ): CreatePostResponse {
        // id is the first path component for Endpoint.Post, matching the geofenceId that
        // deletePost passes in that position; the JSON body holds the edits.
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Post(id, postId))
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun updateEvent(
        eventId: String,
        body: UpdateEventRequest?,
    ): UpdateEventResponse {
        // Sends the changes as JSON in an UpdateEventRequest. claimEvent hits the same endpoint
        // with the same method, and only the body type separates them.
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Event(eventId))
            this.contentType(ContentType.Application.Json)
            this.setBody(body)
        }.body()
    }

    suspend fun uploadEventPicture(
        id: String,
        position: Int,
        picture: Attachment2,
    ): UpdateEventResponse {
        // id and position pick the event and the picture slot in Endpoint.EventPictures; the
        // single picture field comes from appendPictureFormData.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.EventPictures(id, position))
            this.setBody(MultiPartFormDataContent(formData { this.appendPictureFormData(picture) }))
        }.body()
    }

    suspend fun claimEvent(
        eventId: String,
        code: String,
    ): UpdateEventResponse {
        // Wraps only the code in a ClaimEventRequest and PATCHes Endpoint.Event, decoding the same
        // UpdateEventResponse that updateEvent returns.
        return httpClient.request {
            this.method = HttpMethod.Patch
            buildUrl(Endpoint.Event(eventId))
            this.contentType(ContentType.Application.Json)
            this.setBody(ClaimEventRequest(code))
        }.body()
    }

    suspend fun getEventsBanner(coordinates: Coordinates): EventsBannerResponse {
        // The coordinates go into the GET URL through Endpoint.EventsBanner; no body is sent.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.EventsBanner(coordinates))
        }.body()
    }

    suspend fun getEventSummary(eventId: String): EventDetailResponse {
        return httpClient.request {
            this.method = HttpMethod.Delete
            buildUrl(Endpoint.EventRsvp(eventId))
        }.body()
    }
    // endregion

    // region Wallet
    suspend fun generateInvoice(amount: Long): WalletGenerateInvoiceResponse {
        // amount is a Long passed unchanged into WalletGenerateInvoiceRequest. No conversion or
        // range check happens here, so zero or negative values reach the server as given.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletGenerateInvoice)
            this.contentType(ContentType.Application.Json)
            this.setBody(WalletGenerateInvoiceRequest(amount))
        }.body()
    }

    suspend fun getWallet(): WalletResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Wallet)
        }.body()
    }

    suspend fun getTransactions(
        page: Int,
        limit: Int,
        direction: PaymentDirection?,
    ): WalletTransactionsResponse {
        return httpClient.request {
            // A null direction is forwarded as is to Endpoint.WalletTransactions, which decides
            // whether the listing is narrowed by PaymentDirection.
            this.method = HttpMethod.Get
            buildUrl(Endpoint.WalletTransactions(page, limit, direction))
        }.body()
    }

    suspend fun getLatestRecipients(): WalletLatestRecipientsResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.WalletLatestRecipients)
        }.body()
    }

    suspend fun payBulk(
        sessionId: String,
        recipient: String,
        amount: Long,
        description: String,
        isPrivate: Boolean?,
    ): WalletTransactionResponse {
        // The request is built with positional arguments in the order recipient, sessionId,
        // amount, description, isPrivate, which differs from this method's parameter order.
        // Because recipient and sessionId are both strings, reordering WalletPayBulkRequest's
        // constructor would swap them with no compile error.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletPayBulk)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                WalletPayBulkRequest(
                    recipient,
                    sessionId,
                    amount,
                    description,
                    isPrivate
                )
            )
        }.body()
    }

    suspend fun payRecipient(
        recipient: String,
        amount: Long,
        description: String,
        sessionId: String?,
        isPrivate: Boolean?,
    ): WalletTransactionResponse {
        // Named arguments map recipient to data, description to comment, sessionId to userId and
        // isPrivate to anonymous; sessionId and isPrivate may be null and are passed through
        // unchanged.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletPayRecipient)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                WalletPayRecipientRequest(
                    data = recipient,
                    amount = amount,
                    comment = description,
                    userId = sessionId,
                    anonymous = isPrivate
                )
            )
        }.body()
    }

    suspend fun getTransaction(paymentHash: String): WalletTransactionResponse {
        // paymentHash goes into the path through Endpoint.WalletTransaction, and the reply is
        // decoded as a single transaction.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.WalletTransaction(paymentHash))
        }.body()
    }

    suspend fun markTransactionAsRead(recipient: String): Boolean {
        // The recipient is wrapped in WalletTransactionMarkAsReadRequest; only a 2xx status counts
        // as success, and the body is ignored.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletTransactionMarkAsRead)
            this.contentType(ContentType.Application.Json)
            this.setBody(WalletTransactionMarkAsReadRequest(recipient))
        }.status.isSuccess()
    }

    suspend fun searchRecipient(address: String): WalletSearchRecipientResponse {
        // The address travels as searchTerm in a JSON POST body rather than in the URL.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletUsersSearch)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                WalletSearchRecipientRequest(
                    searchTerm = address,
                )
            )
        }.body()
    }

    suspend fun scanBulk(
        sessionId: String,
        recipient: String,
    ): WalletScanRecipientResponse {
        // scanBulk adds the sessionId to a scan that scanRecipient sends with the recipient alone;
        // both decode a WalletScanRecipientResponse.
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletScanBulk)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                WalletScanBulkRequest(
                    sessionId = sessionId,
                    recipient = recipient
                )
            )
        }.body()
    }

    suspend fun scanRecipient(recipient: String): WalletScanRecipientResponse {
        return httpClient.request {
            this.method = HttpMethod.Post
            buildUrl(Endpoint.WalletScanRecipient)
            this.contentType(ContentType.Application.Json)
            this.setBody(
                WalletScanRecipientRequest(
                    recipient = recipient
                )
            )
        }.body()
    }
    // endregion

    // region Posts
    suspend fun createPost(
        id: String,
        postForm: PostForm,
    ): CreatePostResponse {
        // Uses the post shorthand, which fixes the method to POST. id goes into
        // Endpoint.CreatePost, and the post content is sent as multipart data from
        // PostForm.toFormData.
        return httpClient.post {
            buildUrl(Endpoint.CreatePost(id))
            this.setBody(MultiPartFormDataContent(postForm.toFormData()))
        }.body()
    }

    suspend fun getPosts(
        page: Int,
        limit: Int,
        id: String,
    ): PostsResponse {
        // page, limit and id are forwarded positionally to Endpoint.Posts, so their order must
        // match that constructor.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Posts(page, limit, id))
        }.body()
    }
    // endregion

    // region Map
    suspend fun geocodePlace(input: String): PlacesGeocodingResponse {
        // The raw input is passed to Endpoint.PlacesGeocoding. Any URL encoding of the text has to
        // happen there, since buildUrl only concatenates strings; autocompletePlace follows the
        // same path.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.PlacesGeocoding(input))
        }.body<PlacesGeocodingResponse>()
    }

    suspend fun autocompletePlace(input: String): PlacesAutocompletionResponse {
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.PlacesAutocompletion(input))
        }.body<PlacesAutocompletionResponse>()
    }
    // endregion

    // region Geofences and Feed
    suspend fun getGeofences(coordinates: Coordinates): GeofencesResponse {
        // The coordinates are placed into the GET URL through Endpoint.Geofence, and the reply
        // lists the matching geofences.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(Endpoint.Geofence(coordinates))
        }.body()
    }

    suspend fun getFeed(
        coordinates: Coordinates?,
        radius: Int?,
        full: Boolean,
        unreadOnly: Boolean?,
        unread: Boolean,
        page: Int,
        limit: Int,
        sort: String?,
        id: String?,
    ): FeedResponse {
        // Every argument is passed to Endpoint.Feed by name, so the three booleans full, unread
        // and unreadOnly cannot be swapped by position, even though only unreadOnly is nullable.
        // Null coordinates, radius, sort and id go through unchanged for the endpoint to handle.
        return httpClient.request {
            this.method = HttpMethod.Get
            buildUrl(
                Endpoint.Feed(
                    coordinates = coordinates,
                    radius = radius,
                    full = full,
                    unreadOnly = unreadOnly,
                    unread = unread,
                    page = page,
                    limit = limit,
                    sort = sort,
                    id = id
                )
            )
        }.body()
    }
    // endregion
}
