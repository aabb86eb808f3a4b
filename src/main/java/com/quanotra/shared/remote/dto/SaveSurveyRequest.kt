/*
 * Wraps one SurveyDto under a survey key in serialized form.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SaveSurveyRequest(val survey: SurveyDto)
