/*
 * Wraps a RewardsStatusDto under a top-level data key when serialized.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RewardsStatusResponse(val data: RewardsStatusDto)
