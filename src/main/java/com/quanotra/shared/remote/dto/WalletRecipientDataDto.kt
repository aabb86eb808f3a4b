/*
 * Holds the decoded JSON for a wallet payment recipient: optional send limits in millisatoshis, an
 * LNURL or invoice target, and an optional internal wallet user. Fields left out of the JSON take
 * the defaults shown. The JSON keys "id", "name" and "type" fill the bulk fields.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletRecipientDataDto(
  val maxSendableMsatPerRecipient: Long? = null,
  val maxSendableMsat: Long? = null,
  val minSendableMsat: Long? = null,
  val fixedAmountMsat: Long? = null,
  @SerialName("id")
  val bulkId: String? = null,
  val lnurl: String? = null,
  val invoice: String? = null,
  @SerialName("name")
  val bulkName: String? = null,
  @SerialName("type")
  val bulkType: String? = null,
  val recipientsCount: Long = 1L,
  val commentAllowed: Long = 250L,
  val opaFeesInPercent: Double = 0.0,
  val walletInternal: WalletInternalDto? = null,
  val lockedFunds: WalletLockedFundsDto? = null,
) {
  @Serializable
  data class WalletInternalDto(
    val user: WalletInternalUserDto,
  ) {
    /**
     * The JSON key "_id" fills id, and id, name and slug have no defaults, so decoding fails when
     * any of them is missing.
     */
    @Serializable
    data class WalletInternalUserDto(
      @SerialName("_id")
      val id: String,
      val name: String,
      val slug: String,
      val publicThumbnailURL: String?,
    )
  }
}
