/*
 * Serializable record holding one address string, encoded under the property name address by
 * default.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRedeemRequest(
    val address: String
)
