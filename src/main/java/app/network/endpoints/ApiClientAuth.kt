package app.network.endpoints

import app.forms.RefreshTokenWrappedResponse
import app.model2.ErrorType
import app.model2.NetworkError
import com.quanotra.shared.remote.dto.NetworkErrorDto
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.auth.providers.BearerTokens

/** The stored tokens, or null when no user is stored. */
internal fun loadBearerTokens(store: CredentialsStoreAdapter): BearerTokens? =
    store.getCredentials()?.let { BearerTokens(it.accessToken, it.refreshToken) }

/**
 * Hands the stored refresh token to refreshTokenProvider and stores what comes back. A missing
 * stored token or an unreadable answer gives null, and the failed request stays failed.
 */
internal suspend fun refreshBearerTokens(
    store: CredentialsStoreAdapter,
    refreshTokenProvider: suspend (String?) -> RefreshTokenWrappedResponse?,
): BearerTokens? {
    val tokens = refreshTokenProvider(store.getCredentials()?.refreshToken)?.response?.data ?: return null
    store.saveCredentials(CredentialsStoreItem(tokens.accessToken, tokens.getStreamToken, tokens.refreshToken))
    return BearerTokens(tokens.accessToken, tokens.refreshToken)
}

/**
 * A failed response that carries the server's error body gets it as the exception's cause, a
 * NetworkError typed by code and message, which is where the view models look for it.
 */
internal fun HttpCallValidator.Config.handleResponseValidation() {
    handleResponseExceptionWithRequest { cause, _ ->
        if (cause !is ResponseException || cause.cause != null) return@handleResponseExceptionWithRequest
        val error = try {
            cause.response.body<NetworkErrorDto>()
        } catch (e: Exception) {
            return@handleResponseExceptionWithRequest
        }
        val code = error.errorCode ?: cause.response.status.value
        cause.initCause(NetworkError(code, error.msg, ErrorType.fromCodeAndMessage(code, error.msg)))
    }
}
