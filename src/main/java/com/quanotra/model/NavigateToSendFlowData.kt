/*
 * Serializable navigation payload wrapping send-flow data, which defaults to
 * WalletSendFlowData.Empty when none is given.
 */
package com.quanotra.model

import kotlinx.serialization.Serializable

@Serializable
data class NavigateToSendFlowData(
    val flowData: WalletSendFlowData = WalletSendFlowData.Empty
)
