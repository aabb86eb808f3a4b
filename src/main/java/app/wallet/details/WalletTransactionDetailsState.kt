/*
 * Holds the wallet transaction detail screen's state and derives navigation targets from the
 * loaded transaction. Each derived property is recomputed on every read. It is null while no
 * transaction is loaded, and null when the linked item has another type. bulk and fromBulk each
 * yield either an event target or a group target, depending on their type.
 */
package app.wallet.details

import app.chat.NavigateToChatData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.model2.RecipientType
import app.model2.WalletTransaction
import app.ui.common.ViewState

data class WalletTransactionDetailsState(
    val transaction: WalletTransaction? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
) : ViewState {

    val eventDetails: NavigateToEventData?
        get() = transaction?.bulk?.takeIf { it.type == RecipientType.Event }?.let {
            NavigateToEventData(it.id, ScreenName.WalletTransactionDetails)
        }

    val eventRefDetails: NavigateToEventData?
        get() = transaction?.fromBulk?.takeIf { it.type == RecipientType.Event }?.let {
            NavigateToEventData(it.id, ScreenName.WalletTransactionDetails)
        }

    /**
     * Uses the recipient's internal user, falling back to the sender's only when the recipient has
     * none.
     */
    val sheetDetails: NavigateToUserData?
        get() = (
            transaction
                ?.recipient
                ?.internalUser
                ?: transaction
                    ?.sender
                    ?.internalUser
            )
            ?.let {
                NavigateToUserData(it.id, ScreenName.WalletTransactionDetails)
            }

    /**
     * The chat id is the bulk id with a group: prefix, so id 42 gives group:42.
     */
    val groupDetails: NavigateToChatData?
        get() = transaction?.bulk
            ?.takeIf { it.type == RecipientType.Group }
            ?.let {
                NavigateToChatData("group:${it.id}", ScreenName.WalletTransactionDetails)
            }

    val groupRefDetails: NavigateToChatData?
        get() = transaction?.fromBulk
            ?.takeIf { it.type == RecipientType.Group }
            ?.let {
                NavigateToChatData("group:${it.id}", ScreenName.WalletTransactionDetails)
            }
}
