/*
 * Stands in for the app's own backend, the REST server that app/network/endpoints/ApiClient.kt
 * calls (the real one can't be had). It serves every path of app.network.endpoints.Endpoint over
 * the app's own DTOs (com.quanotra.shared.remote.dto), on this machine only, with its whole state
 * in memory: one-time codes (written to this log in place of the mail or Nostr message), access
 * and refresh tokens, profiles and pictures, connections, blocks, reports, badges, rewards,
 * surveys, group chats, events, geofence posts, places from places.json, and a wallet per user in
 * which sats move between users (no Lightning network behind it).
 *
 * Every user starts without a subscription, and nothing here grants one but
 * grantSubscriptionForTest, which only a test calls.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** log takes what the stand-in reports, one-time codes among them (stdout by default). */
class StandInServer(port: Int = 0, now: () -> Instant = { Clock.System.now() }, log: (String) -> Unit = ::println) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val baseUrl: String get() = "http://localhost:${server.address.port}"
    private val backend = Backend(now, log) { baseUrl }

    private class Route(val method: String, pattern: String, val public: Boolean, val handle: Backend.(Call) -> Reply) {
        val regex = Regex("^" + pattern.replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
    }

    private val routes = listOf(
        Route("POST", "/auth/otp", true) { sendOtp(it) },
        Route("POST", "/auth/tokens", true) { authTokens(it) },
        Route("GET", "/files/{key}", true) { file(it) },
        Route("GET", "/profile", false) { getProfile(it) },
        Route("PATCH", "/profile", false) { patchProfile(it) },
        Route("DELETE", "/profile", false) { deleteAccount(it) },
        Route("POST", "/profile/push-tokens", false) { registerPushToken(it) },
        Route("POST", "/profile/pictures/{position}", false) { putProfilePicture(it) },
        Route("DELETE", "/profile/pictures/{position}", false) { deleteProfilePicture(it) },
        Route("GET", "/profile/connections", false) { myConnections(it) },
        Route("GET", "/badges", false) { badges(it) },
        Route("GET", "/rewards/status", false) { rewards(it) },
        Route("GET", "/users/count", false) { usersCount() },
        Route("GET", "/users/{id}", false) { getUser(it) },
        Route("DELETE", "/users/{id}/connection", false) { deleteConnection(it) },
        Route("POST", "/connections", false) { connect(it) },
        Route("PATCH", "/connections/{id}", false) { answerConnection(it) },
        Route("POST", "/blocks", false) { block(it, add = true) },
        Route("DELETE", "/blocks", false) { block(it, add = false) },
        Route("POST", "/reports", false) { report(it) },
        Route("GET", "/feed", false) { feed(it) },
        Route("POST", "/group-chats", false) { createChat(it) },
        Route("GET", "/group-chats/{id}", false) { getChat(it) },
        Route("POST", "/group-chats/{id}", false) { updateChat(it) },
        Route("DELETE", "/group-chats/{id}", false) { deleteChat(it) },
        Route("PUT", "/group-chats/{id}/admins/{userId}", false) { makeAdmin(it) },
        Route("PUT", "/group-chats/{id}/members/{userId}", false) { addMember(it) },
        Route("DELETE", "/group-chats/{id}/members/{userId}", false) { removeMember(it) },
        Route("POST", "/events", false) { createEvent(it) },
        Route("GET", "/events", false) { listEvents(it) },
        Route("GET", "/events/banner", false) { eventsBanner(it) },
        Route("GET", "/events/{id}", false) { getEvent(it) },
        Route("PATCH", "/events/{id}", false) { patchEvent(it) },
        Route("DELETE", "/events/{id}", false) { deleteEvent(it) },
        Route("POST", "/events/{id}/rsvp", false) { rsvp(it, attend = true) },
        Route("DELETE", "/events/{id}/rsvp", false) { rsvp(it, attend = false) },
        Route("POST", "/events/{id}/pictures/{position}", false) { putEventPicture(it) },
        Route("GET", "/wallet", false) { wallet(it) },
        Route("POST", "/wallet/invoices", false) { generateInvoice(it) },
        Route("GET", "/wallet/transactions", false) { transactions(it) },
        Route("POST", "/wallet/transactions/read", false) { markRead(it) },
        Route("GET", "/wallet/transactions/{hash}", false) { getTransaction(it) },
        Route("GET", "/wallet/recipients/latest", false) { latestRecipients(it) },
        Route("POST", "/wallet/recipients/search", false) { searchRecipients(it) },
        Route("POST", "/wallet/pay", false) { pay(it) },
        Route("POST", "/wallet/pay/bulk", false) { payBulk(it) },
        Route("POST", "/wallet/scan", false) { scan(it) },
        Route("POST", "/wallet/scan/bulk", false) { scanBulk(it) },
        Route("GET", "/geofences", false) { geofences(it) },
        Route("POST", "/geofences/{id}/posts", false) { createPost(it) },
        Route("GET", "/geofences/{id}/posts", false) { listPosts(it) },
        Route("PATCH", "/geofences/{id}/posts/{postId}", false) { editPost(it) },
        Route("DELETE", "/geofences/{id}/posts/{postId}", false) { deletePost(it) },
        Route("GET", "/places/autocompletion", false) { autocompletePlaces(it) },
        Route("GET", "/places/geocoding", false) { geocodePlace(it) },
    )

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> exchange.use { respond(it, handle(it)) } }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /** For tests only: the one way a user of the stand-in gets a subscription. */
    fun grantSubscriptionForTest(userId: String, productId: String) = synchronized(backend) {
        backend.user(userId).subscription = productId
    }

    private fun handle(exchange: HttpExchange): Reply = try {
        val path = exchange.requestURI.path
        val matching = routes.filter { it.regex.matches(path) }
        if (matching.isEmpty()) notFound("Path $path")
        val route = matching.firstOrNull { it.method == exchange.requestMethod } ?: throw HttpError(405, "Method not allowed")
        val call = Call(exchange, route.regex.find(path)!!.groupValues.drop(1))
        synchronized(backend) {
            if (!route.public) backend.authenticate(call)
            route.handle(backend, call).also { backend.syncChannels() }
        }
    } catch (e: HttpError) {
        Reply.error(e)
    } catch (e: Exception) {
        e.printStackTrace()
        Reply.error(HttpError(500, e.toString()))
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        if (reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.write(reply.body)
        }
    }
}

private fun Backend.file(call: Call): Reply = files[call.params[0]]?.let { Reply(200, it.bytes, it.mimeType) } ?: notFound("File")

/** Starts the stand-in on localhost, port quanotra.standin.port (8080 by default), until the process ends. */
fun main() {
    val server = StandInServer(System.getProperty("quanotra.standin.port", "8080").toInt()).start()
    println("Stand-in backend listening on ${server.baseUrl}")
    println("The app's base URL setting: -Dquanotra.baseUrl=${server.baseUrl} (default http://localhost:8080)")
}
