/*
 * Serializable start state of a wallet send flow (nothing, one recipient, a group chat or an
 * event), each of which converts to a scan Recipient.
 */
package com.quanotra.model

import app.model2.Recipient
import app.model2.RecipientType
import kotlinx.serialization.Serializable

@Serializable
sealed class WalletSendFlowData {
    @Serializable
    object Empty : WalletSendFlowData()

    @Serializable
    data class SingleRecipient(val recipient: String) : WalletSendFlowData()

    @Serializable
    data class BulkGroupChat(val id: String) : WalletSendFlowData()

    @Serializable
    data class BulkEvent(val id: String) : WalletSendFlowData()

    /**
     * Empty maps to null, and both bulk cases become BulkRecipient, told apart only by
     * RecipientType.
     */
    val scanData: Recipient? get() = when (this) {
        is BulkEvent -> Recipient.BulkRecipient(id, RecipientType.Event)
        is BulkGroupChat -> Recipient.BulkRecipient(id, RecipientType.Group)
        is SingleRecipient -> Recipient.SingleRecipient(recipient)
        is Empty -> null
    }
}
