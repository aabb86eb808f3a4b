/*
 * Serializable wallet snapshot pairing a balanceMsat amount with an lnurl string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletDto(val balanceMsat: Long, val lnurl: String)
