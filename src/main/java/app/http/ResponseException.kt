/*
 * Pairs a Ktor HTTP response with a throwable, keeping both private.
 */
package app.http

import io.ktor.client.statement.HttpResponse

class ResponseException(
    private val response: HttpResponse,
    private val cause: Throwable
)
