/*
 * Serializable data class holding only an id and a name, both required.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRecipientDistanceFromMyselfDto(
    val id: String,
    val name: String,
)
