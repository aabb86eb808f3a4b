/*
 * Two membership groups built by MembershipListLoader: offering-based plebs, fixed sats.
 */
package app.subscriptions

import app.chat.Membership

data class MembershipsList(
    val plebs: List<Membership>,
    val sats: List<Membership>,
)
