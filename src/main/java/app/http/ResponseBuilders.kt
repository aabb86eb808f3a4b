package app.http

import headers.ContentType
import headers.PartHeaders

/**
 * Each call fills a fresh PartHeaders through the block and returns its build() result.
 */
inline fun buildResponse(block: PartHeaders.() -> Unit): ContentType {
    val builder = PartHeaders()
    builder.block()
    return builder.build()
}
