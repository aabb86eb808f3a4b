/*
 * Implements PurchaseController with no-op actions and a state that always holds a default
 * SubscriptionsChoiceViewState.
 */
package app.subscriptions

import android.app.Activity
import app.chat.Membership
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("EmptyMethod")
class PurchaseHandler : PurchaseController {
    /**
     * The getter builds a new flow on every read.
     */
    override val state: StateFlow<SubscriptionsChoiceViewState>
        get() = MutableStateFlow(SubscriptionsChoiceViewState())

    override fun onMembershipSelected(activity: Activity, membership: Membership) {

    }

    override fun syncSdk() {}

    override fun restoreMemberships() {}
}
