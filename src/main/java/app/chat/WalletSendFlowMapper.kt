package app.chat

import app.analytics2.EntityType
import com.quanotra.model.WalletSendFlowData

/**
 * Maps a WalletSendFlowData variant to EntityType for analytics tracking.
 *
 * Returns User for Empty.
 */
fun WalletSendFlowData.toRecipientType(): EntityType = when (this) {
    is WalletSendFlowData.SingleRecipient -> EntityType.User
    is WalletSendFlowData.BulkGroupChat -> EntityType.GroupChat
    is WalletSendFlowData.BulkEvent -> EntityType.Event
    is WalletSendFlowData.Empty -> EntityType.User
}
