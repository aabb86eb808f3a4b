package app.subscriptions

import android.app.Activity
import app.chat.Membership
import kotlinx.coroutines.flow.StateFlow

/**
 * What the subscriptions choice screen asks of its presenter (SubscriptionsPresenter): the tabs and
 * purchasing state, a tap on a membership, a restore, and a sync when the screen comes back.
 */
interface PurchaseController {
    val state: StateFlow<SubscriptionsChoiceViewState>

    fun onMembershipSelected(activity: Activity, membership: Membership)

    fun syncSdk()

    fun restoreMemberships()
}
