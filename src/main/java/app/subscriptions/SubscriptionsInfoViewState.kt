/*
 * Holds the state of the subscriptions info screen: whether the account-ready alert shows, and the
 * hints listed with their text and icon resource.
 */
package app.subscriptions

import app.chat.SubscriptionInfoHint
import app.chat.session.AppResourceIds
import app.ui.common.ViewState

data class SubscriptionsInfoViewState(
    val accountReadyAlertVisible: Boolean = true,
    val hints: List<SubscriptionInfoHint> = listOf(
        SubscriptionInfoHint(
            text = "We don’t believe in\ntaking advertisers money.",
            imageResId = AppResourceIds.noAdvertisersIcon
        ),
        SubscriptionInfoHint(
            text = "We don’t believe in\nrestricting features.",
            imageResId = AppResourceIds.noRestrictionsIcon
        ),
        SubscriptionInfoHint(
            text = "We will never sell your data.",
            imageResId = AppResourceIds.noDataSellingIcon
        ),
        SubscriptionInfoHint(
            text = "We believe in\nfree markets.",
            imageResId = AppResourceIds.freeMarketsIcon
        )
    )
) : ViewState
