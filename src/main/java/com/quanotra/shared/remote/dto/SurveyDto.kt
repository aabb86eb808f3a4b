package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Survey answers. All three fields are optional and go over the wire as
 * `what`, `when` and `who`.
 */
@Serializable
data class SurveyDto(
    @SerialName("what") val surveyWhat: String? = null,
    @SerialName("when") val surveyWhen: Int? = null,
    @SerialName("who") val surveyWho: String? = null,
)
