/*
 * Refreshes membership status by asking SubscriptionManager to restore earlier purchases.
 */
package app.subscriptions

import app.billing.SubscriptionManager

class MembershipRefresher(
    private val membershipManager: SubscriptionManager,
) : MembershipStatusProvider {

    override suspend fun refreshMemberships() {
        membershipManager.restorePurchases()
    }
}
