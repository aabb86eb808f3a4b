/*
 * Exercises ApiClient end to end against a StandInServer: sign-up by one-time code, profile edits,
 * events, payments and token refresh. The server reads its clock through the now property and
 * writes its messages into log. Tests move time by changing now, and they read the sent code from
 * log. signUp runs the code exchange for a member with its own Store and client and saves the
 * returned tokens; the tests then call the API as that member. The server is stopped after each
 * test.
 */
package app.network.endpoints

import android.app.Application
import app.feed.EventKind
import app.feed.EventListFilters
import app.feed.SortOrder
import app.forms.EventForm
import app.forms.OtpForm
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import app.model2.ErrorType
import app.model2.NetworkError
import app.model2.PaymentDirection
import app.wallet.mapper.AttachmentMapper
import com.quanotra.shared.remote.dto.SaveSurveyRequest
import com.quanotra.shared.remote.dto.SendOtpRequest
import com.quanotra.shared.remote.dto.SurveyDto
import com.quanotra.shared.remote.dto.UpdateUserDetailsRequest
import io.ktor.client.plugins.ClientRequestException
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** ApiClient against the stand-in backend of stubs/server, started here on a free localhost port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * The server reads this property through a lambda on each use, so adding to it, as the refresh
     * test does, moves server time without a restart.
     */
    private var now = Clock.System.now()
    /**
     * The server's log callback and codeSentTo both lock on this list before touching it.
     */
    private val log = mutableListOf<String>()
    /**
     * Started when the test instance is built, and JUnit builds one instance per test method, so
     * each test has its own server and can reuse names like Alice.
     */
    private val server = StandInServer(now = { now }, log = { synchronized(log) { log += it } }).start()
    /**
     * Lenient and ignoring unknown keys, so replies with fields the DTOs lack still decode; the
     * same instance goes to the client and to EventForm.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Keeps the credentials in memory; clearCredentials is how the refresh test takes the refresh
     * token away.
     */
    private class Store : CredentialsStoreAdapter {
        var item: CredentialsStoreItem? = null
        override fun getAccessToken() = item?.accessToken.orEmpty()
        override fun getCredentials() = item
        override fun saveCredentials(credentials: CredentialsStoreItem) { item = credentials }
        override fun clearCredentials() { item = null }
    }

    private class Member(val api: ApiClient, val store: Store, val id: String)

    @After
    fun stop() = server.stop()

    private fun client(store: Store) = ApiClient(Environment(baseUrl = server.baseUrl), false, json, store)

    /** The code is read from the stand-in's log, as a person reads it from the mail. */
    private fun codeSentTo(email: String): String = synchronized(log) {
        /**
         * Only the newest log line is searched, so this must run right after the sendOtp it reads
         * for. The pattern takes the four digits after the colon, and the !! fails the test if
         * that line is not a code for this email.
         */
        Regex("one-time code for $email .*: (\\d{4})").find(log.last())!!.groupValues[1]
    }

    private fun signUp(name: String): Member = runBlocking {
        val store = Store()
        val api = client(store)
        val email = "${name.lowercase()}@mail.test"
        val otpId = api.sendOtp(SendOtpRequest.createWithEmail(email, AuthMode.Signup)).data.otpId
        val data = api.verifyOtp(OtpForm.createSignUp(otpId, codeSentTo(email), name, 52.37, 4.90, null)).data
        assertTrue(data.isSignup)
        // The tokens from the verify reply go into the store before the client's bearer tokens are
        // cleared, so each Member starts with stored credentials, which the refresh test reads
        // back.
        store.saveCredentials(CredentialsStoreItem(data.accessToken, data.getStreamToken, data.refreshToken))
        api.clearBearerTokens()
        Member(api, store, data.user.id)
    }

    @Test
    fun signUpByCodeThenUpdateTheProfile() = runBlocking {
        val alice = signUp("Alice")
        val profile = alice.api.getProfile().data
        assertEquals("Alice", profile.name)
        assertNull(profile.subscription) // a new member has not paid

        // Every field must be passed; the nulls and the empty openingTimes map are sent along with
        // the changed name, bio, yob and city.
        val details = UpdateUserDetailsRequest(
            name = "Alice B", bio = "Runs a node", profession = null, website = null, yob = 1990, gender = null,
            city = "Amsterdam", interests = null, nostrPublicKey = null, twitterSlug = null, address = null,
            phoneNumber = null, openingTimes = emptyMap(), merchantOwnerSlug = null,
        )
        // The update's reply already carries the new name; rereading the profile checks that bio
        // and city were stored too.
        assertEquals("Alice B", alice.api.updateUserDetails(details).data.name)
        val reread = alice.api.getProfile().data
        assertEquals("Runs a node", reread.bio)
        assertEquals("Amsterdam", reread.city)
    }

    @Test
    fun aWrongCodeFailsWithInvalidOtp() = runBlocking {
        val api = client(Store())
        val otpId = api.sendOtp(SendOtpRequest.createWithEmail("bob@mail.test", AuthMode.Signup)).data.otpId
        // Picks a code that surely differs from the sent one: 1111 if the sent code is 0000,
        // otherwise 0000.
        val wrong = if (codeSentTo("bob@mail.test") == "0000") "1111" else "0000"
        try {
            api.verifyOtp(OtpForm.createSignUp(otpId, wrong, "Bob", null, null, null))
            fail("a wrong code was accepted")
        } catch (e: ClientRequestException) {
            // The cast throws if the cause is not a NetworkError, and the test then errors instead
            // of failing on this assertion.
            assertEquals(ErrorType.InvalidOTP, (e.cause as NetworkError).type)
        }
    }

    @Test
    fun anEventIsCreatedAndRsvped() = runBlocking {
        val alice = signUp("Alice")
        val bob = signUp("Bob")
        // Starts one day after now and ends 120 minutes later, in the Europe/Amsterdam zone.
        val form = EventForm.create(
            "Meetup", now + 1.days, now + 1.days + 120.minutes, "Cafe", "Dam 1", Coordinates(52.373, 4.893),
            "Sats and coffee", null, true, "Europe/Amsterdam", null, null, null, AttachmentMapper(), json,
        )
        val created = alice.api.createEventPreview(form).data
        assertEquals(alice.id, created.createdBy)

        val filters = EventListFilters(EventKind.Upcoming, SortOrder.Distance, coordinates = Coordinates(52.37, 4.90))
        // Bob, a different member from the creator, sees exactly this one event in the first page
        // of up to 20 upcoming events sorted by distance.
        assertEquals(listOf(created.id), bob.api.getEvents(0, 20, filters).data.events.map { it.event.id })

        // The event read by id is expected to give a count of 1 together with Bob's RSVP, while
        // the summary below is expected to give 0; the test pins both values.
        val attending = bob.api.getEventById(created.id).data
        assertEquals(1L, attending.event.rsvpCount)
        assertTrue(attending.userRsvp != null)
        assertEquals(0L, bob.api.getEventSummary(created.id).data.event.rsvpCount)
    }

    @Test
    fun aPaymentMovesSatsBetweenTwoUsers() = runBlocking {
        val alice = signUp("Alice")
        val bob = signUp("Bob")
        alice.api.saveSurvey(SaveSurveyRequest(SurveyDto("a friend", 5, null))) // the survey earns 1k sats
        // Amounts are in millisatoshis: 1_000_000 msat is the 1,000 sats the survey pays.
        assertEquals(1_000_000L, alice.api.getWallet().data.balanceMsat)

        val invoice = bob.api.generateInvoice(250_000).data
        val paid = alice.api.payRecipient(invoice.bolt11, 0, "coffee", null, false).data
        // The paid amount is negative, as seen from Alice, the payer.
        assertEquals(-250_000L, paid.amountMsat)
        // 1_000_000 - 250_000 leaves 750_000 msat with Alice, and Bob, who took no survey, holds
        // just the 250_000.
        assertEquals(750_000L, alice.api.getWallet().data.balanceMsat)
        assertEquals(250_000L, bob.api.getWallet().data.balanceMsat)

        val received = bob.api.getTransactions(0, 20, PaymentDirection.Received).data.single()
        // Matched to Bob's invoice by payment hash; it starts unread, and the same hash then marks
        // it read and fetches it back as read.
        assertEquals(invoice.paymentHash, received.paymentHash)
        assertEquals(false, received.read)
        assertTrue(bob.api.markTransactionAsRead(received.paymentHash))
        assertTrue(bob.api.getTransaction(received.paymentHash).data.read)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val alice = signUp("Alice")
        val before = alice.store.item!!
        now += 20.minutes // past the access token's lifetime

        // The call still succeeds after the access token expired, and afterwards the store holds
        // both a new access token and a new refresh token.
        assertEquals("Alice", alice.api.getProfile().data.name)
        val after = alice.store.item!!
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)

        // Without a stored refresh token the 401 stands.
        alice.store.clearCredentials()
        alice.api.clearBearerTokens()
        // With no tokens stored or held, the call is rejected with status 401, raised as a
        // ClientRequestException.
        try {
            alice.api.getProfile()
            fail("a call without tokens went through")
        } catch (e: ClientRequestException) {
            assertEquals(401, e.response.status.value)
        }
    }
}
