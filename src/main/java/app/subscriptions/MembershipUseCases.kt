package app.subscriptions

import android.app.Activity
import app.chat.Membership

// What the subscriptions screen asks of the membership store: the tiers to show, a purchase and a
// restore. MembershipListLoader, MembershipPurchaser and MembershipRefresher do the work.

interface MembershipRepository {
    suspend fun loadMemberships(): MembershipsList
}

interface MembershipAnalytics {
    suspend fun purchase(activity: Activity, membership: Membership)
}

interface MembershipStatusProvider {
    suspend fun refreshMemberships()
}
