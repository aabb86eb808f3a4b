/*
 * Stands in for Branch's link service (DeepLinkHandler's share links and link sessions; the real one can't be
 * had, and the maker's key is not ours). The Branch SDK can be pointed at another server (Branch.setAPIUrl, the
 * app's setting quanotra.branchApiUrl) but takes only an https address, so this serves HTTPS, on this machine only,
 * with a certificate for localhost that it makes when it starts (the JDK's keytool); [tls] trusts it, for the
 * client. It answers the calls the SDK makes for a session (v1/install, v1/open) and for a short link (v1/url), to
 * requests that carry its key (the app's setting quanotra.branchKey): a short link is https://<link domain>/<code>,
 * and a session opened with one gets back the data the link was made with, as Branch's "data" of a clicked link.
 * The SDK's other calls (close, events) get an empty answer, and what is not its API (the CDN's skip list) none.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BranchStandIn(private val key: String, private val linkDomain: String, port: Int = 0, private val log: (String) -> Unit = ::println) {
    private val password = "stand-in".toCharArray()

    /** Its own certificate, both to serve with and to trust. */
    val tls: SSLContext = selfSigned().let { store ->
        SSLContext.getInstance("TLS").apply {
            init(
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers,
                null,
            )
        }
    }

    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        httpsConfigurator = HttpsConfigurator(tls)
    }

    /** The address to point the SDK at (Branch.setAPIUrl and setCDNBaseUrl). */
    val apiUrl: String get() = "https://localhost:${server.address.port}/"

    /** Each short link's code and the data it was made with. */
    private val links = HashMap<String, JsonObject>()
    private var sessions = 0

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
    }

    fun start(): BranchStandIn = apply { server.start() }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun respond(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to synchronized(this) { handle(exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString()) }
        } catch (e: HttpError) {
            e.status to buildJsonObject { put("error", buildJsonObject { put("code", e.status); put("message", e.message) }) }
        } catch (e: Exception) {
            e.printStackTrace()
            500 to buildJsonObject { put("error", buildJsonObject { put("code", 500); put("message", e.toString()) }) }
        }
        log("Branch stand-in: ${exchange.requestMethod} ${exchange.requestURI.path} $status")
        val body = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun handle(path: String, text: String): JsonObject {
        if (!path.startsWith("/v1/")) notFound("Path $path")
        val body = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { badRequest("Malformed body") }
        if (body.string("branch_key") != key) forbidden("Invalid or missing Branch key")
        return when (path) {
            "/v1/install", "/v1/open" -> session(body, install = path == "/v1/install")
            "/v1/url" -> buildJsonObject { put("url", shortLink(body)) }
            else -> JsonObject(emptyMap())
        }
    }

    /** A new session; opened with one of its short links, its data is that link's. */
    private fun session(body: JsonObject, install: Boolean): JsonObject {
        val opened = listOf("android_app_link_url", "external_intent_uri", "link_identifier").firstNotNullOfOrNull { body.string(it) }
        val link = opened?.let { links[it.substringBefore('?').removePrefix("https://$linkDomain/")] }
        val data = buildJsonObject {
            link?.forEach { (name, value) -> put(name, value) }
            put("+clicked_branch_link", link != null)
            put("+is_first_session", install)
            if (link != null) put("~referring_link", opened)
        }
        sessions++
        log("Branch stand-in: session $sessions${if (link != null) " from $opened" else ""}")
        return buildJsonObject {
            put("session_id", "session-$sessions")
            put("link", "https://$linkDomain/a/$key")
            put("randomized_bundle_token", body.string("randomized_bundle_token") ?: "bundle-$sessions")
            put("randomized_device_token", body.string("randomized_device_token") ?: "device-$sessions")
            put("data", data.toString())
        }
    }

    /** Keeps the link's data (its params, with its analytics as ~name) under a new code, or its alias. */
    private fun shortLink(body: JsonObject): String {
        val params = when (val data = body["data"]) {
            is JsonObject -> data
            is JsonPrimitive -> data.contentOrNull?.let { json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())
            else -> JsonObject(emptyMap())
        }
        val alias = body.string("alias")?.takeIf { it.isNotEmpty() }
        val code = alias ?: "L${links.size + 1}${Integer.toHexString(params.hashCode())}"
        if (alias != null && code in links) throw HttpError(409, "Alias $code is taken")
        links[code] = buildJsonObject {
            params.forEach { (name, value) -> put(name, value) }
            for (name in listOf("campaign", "channel", "feature", "stage")) body.string(name)?.let { put("~$name", it) }
        }
        return "https://$linkDomain/$code".also { log("Branch stand-in: short link $it") }
    }

    private fun JsonObject.string(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

    /** A key and a certificate for localhost, made with the JDK's keytool. */
    private fun selfSigned(): KeyStore {
        val file = File.createTempFile("branch-stand-in", ".p12").apply { delete() }
        try {
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-dname", "CN=localhost",
                "-ext", "san=dns:localhost", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", String(password), "-keypass", String(password),
            ).redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0) { "keytool failed: $output" }
            return KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        } finally {
            file.delete()
        }
    }
}
