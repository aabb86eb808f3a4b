/*
 * Serializable response wrapping a list of user-with-connection entries under data.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserConnectionsResponse(val data: List<UserWithConnectionDto>)
