/*
 * Runs a membership purchase through SubscriptionManager and reports it to analytics: a started
 * event before the purchase, and a completed event only when the purchase returns true.
 */
package app.subscriptions

import android.app.Activity
import app.analytics.TrackerDispatcher
import app.analytics2.PurchaseMembershipCompleted
import app.analytics2.PurchaseMembershipStarted
import app.billing.SubscriptionManager
import app.chat.Membership

class MembershipPurchaser(
    private val membershipManager: SubscriptionManager,
    private val tracking: TrackerDispatcher,
) : MembershipAnalytics {

    override suspend fun purchase(activity: Activity, membership: Membership) {
        tracking.dispatch(
            PurchaseMembershipStarted(
                storeProductId = membership.storeProductId,
                price = membership.price,
                currency = membership.currency,
            )
        )
        // requireNotNull throws IllegalArgumentException when the membership has no package, after
        // the started event was already sent; no exception in this method is caught.
        val purchaserResult = membershipManager.purchasePackage(
            activity = activity,
            packageModel = requireNotNull(membership.packageToPurchase)
        )
        // A false result sends no event.
        if (purchaserResult) {
            tracking.dispatch(
                PurchaseMembershipCompleted(
                    storeProductId = membership.storeProductId,
                    price = membership.price,
                    currency = membership.currency,
                )
            )
        }
    }
}
