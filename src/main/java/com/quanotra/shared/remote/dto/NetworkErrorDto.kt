/*
 * Decodes an error body from JSON as a throwable whose text is message, else error, else empty.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkErrorDto constructor(
    @SerialName("statusCode")
    val errorCode: Int? = null,
    @SerialName("message")
    private val errorMessage: String? = null,
    private val error: String? = null
) : Throwable(errorMessage ?: error ?: "") {
    /**
     * Yields an empty string when both message and error are null.
     */
    val msg get() = (errorMessage ?: error).orEmpty()
}
