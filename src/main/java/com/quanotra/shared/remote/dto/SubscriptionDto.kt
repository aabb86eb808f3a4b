/*
 * A serializable holder for a subscription that carries only its id string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDto(val id: String)
