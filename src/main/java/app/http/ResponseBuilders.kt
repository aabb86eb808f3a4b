package app.http

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

/**
 * Each call fills a fresh HeadersBuilder through the block and returns its build() result.
 */
inline fun buildResponse(block: HeadersBuilder.() -> Unit): Headers {
    val builder = HeadersBuilder()
    builder.block()
    return builder.build()
}
