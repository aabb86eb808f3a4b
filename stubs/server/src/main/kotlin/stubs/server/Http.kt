/*
 * Turns each HTTP exchange into a Call and each result into a Reply. Call reads the method, bearer
 * token, body and decoded query once when it is built, and parses JSON or multipart form data
 * lazily on first use, failing with 400. Handlers report failures by throwing HttpError through
 * badRequest, notFound or forbidden. Reply.error turns such an error into a JSON body with
 * statusCode and message, and ok encodes any serializable value with the shared lenient Json.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

val json = Json { ignoreUnknownKeys = true; isLenient = true }

/** A failed request: the status, and the body the app reads as NetworkErrorDto (statusCode, message). */
class HttpError(val status: Int, message: String, val code: Int = status) : Exception(message)

fun badRequest(message: String): Nothing = throw HttpError(400, message)
fun notFound(what: String): Nothing = throw HttpError(404, "$what not found")
fun forbidden(message: String): Nothing = throw HttpError(403, message)

class Reply(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String = "application/json") {
    companion object {
        val NoContent = Reply(204)
        fun error(e: HttpError) = Reply(
            e.status,
            buildJsonObject { put("statusCode", e.code); put("message", e.message) }.toString().toByteArray(),
        )
    }
}

inline fun <reified T> ok(value: T, status: Int = 200) = Reply(status, json.encodeToString(value).toByteArray())

/** One part of a multipart/form-data body; fileName is set for file parts. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = bytes.decodeToString()
}

/** One request, with the groups its route's path pattern matched. */
class Call(exchange: HttpExchange, val params: List<String>) {
    val method: String = exchange.requestMethod
    private val contentType: String = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
    val bearer: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
    val body: ByteArray = exchange.requestBody.readBytes()
    val isJson: Boolean get() = contentType.startsWith("application/json")
    private val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    /** Set once the access token has been checked. */
    lateinit var userId: String

    fun query(name: String): String? = query[name]
    fun int(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default
    fun double(name: String): Double? = query[name]?.toDoubleOrNull()
    fun bool(name: String): Boolean? = query[name]?.toBooleanStrictOrNull()

    fun <T> json(deserializer: DeserializationStrategy<T>): T =
        try { json.decodeFromString(deserializer, body.decodeToString()) } catch (e: Exception) { badRequest("Malformed body: ${e.message}") }

    val jsonObject: JsonObject by lazy {
        try { json.parseToJsonElement(body.decodeToString()).jsonObject } catch (e: Exception) { badRequest("Malformed body") }
    }

    val parts: List<Part> by lazy {
        if (!contentType.startsWith("multipart/form-data")) badRequest("A multipart/form-data body is expected")
        parseMultipart(body, contentType.substringAfter("boundary=").substringBefore(';').trim('"'))
    }

    fun field(name: String): String? = parts.firstOrNull { it.name == name && it.fileName == null }?.text
    fun fields(name: String): List<String> = parts.filter { it.name == name && it.fileName == null }.map { it.text }
    fun files(name: String): List<Part> = parts.filter { it.name == name && it.fileName != null }
    fun requireField(name: String): String = field(name) ?: badRequest("$name is required")
}

/** Splits a multipart body at its boundary; ISO-8859-1 keeps every byte as one char. */
private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).takeWhile { !it.startsWith("--") }.mapNotNull { section ->
        val headerEnd = section.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = section.substring(0, headerEnd).trim().split("\r\n")
            .map { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers.filter { it.first == "content-disposition" }.joinToString(";") { it.second }
            .split(';', ',').map { it.trim() }
        fun param(key: String) = disposition.firstOrNull { it.startsWith("$key=") }?.substringAfter('=')?.trim('"')
        val content = section.substring(headerEnd + 4).removeSuffix("\r\n")
        Part(
            name = param("name") ?: return@mapNotNull null,
            fileName = param("filename"),
            contentType = headers.firstOrNull { it.first == "content-type" }?.second,
            bytes = content.toByteArray(Charsets.ISO_8859_1),
        )
    }
}
