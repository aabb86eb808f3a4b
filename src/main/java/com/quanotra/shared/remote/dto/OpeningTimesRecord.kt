/*
 * Serializable record keyed by strings to OpeningTimeDayDto; if the field is absent, it decodes as
 * an empty map.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OpeningTimesRecord(
    val openingTimes: Map<String, OpeningTimeDayDto> = emptyMap(),
)
