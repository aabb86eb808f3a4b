/*
 * Pairs a refresh-token response, which may be absent, with the HTTP status code returned.
 */
package app.forms

import com.quanotra.shared.remote.dto.RefreshTokenResponse
import io.ktor.http.HttpStatusCode

internal data class RefreshTokenWrappedResponse(
   val response: RefreshTokenResponse?,
   val statusCode: HttpStatusCode
)
