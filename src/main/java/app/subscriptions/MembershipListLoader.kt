/*
 * Builds the membership lists for the subscription screens: a fixed set of sign-up memberships
 * priced in SAT, plus memberships made from the packages that SubscriptionManager offers.
 * Offerings are matched by package identifier and turned into Membership objects through
 * MembershipFactory. If fetching or building them throws, only the fixed sign-up list is returned.
 */
package app.subscriptions

import app.billing.SubscriptionManager
import app.chat.MembershipFactory
import app.model2.Badge

class MembershipListLoader(
    private val membershipManager: SubscriptionManager,
    private val membershipMapper: MembershipFactory,
) : MembershipRepository {

    override suspend fun loadMemberships(): MembershipsList {
        // Built before the try so that both the success and the failure branch return it.
        // formattedPrice is a hand-written label, not derived from price, so changing a price
        // means updating the label too, e.g. 200_000.0 goes with "200k".
        val signUpMemberships = listOf(
            membershipMapper.createSignupMembership(
                description = "**Gigachad**",
                price = 200_000.0,
                currency = "SAT",
                formattedPrice = "200k",
                footer = "El Salvador Sponsor + Lifetime Membership",
                badge = Badge.Gigachad,
            ),
            membershipMapper.createSignupMembership(
                description = "**Forever** Nova **Forever**",
                price = 100_000.0,
                currency = "SAT",
                formattedPrice = "100k",
                footer = "Lifetime Membership",
                badge = Badge.Lifetime,
            ),
            membershipMapper.createSignupMembership(
                description = "**52,860 Blocks**",
                price = 30_000.0,
                currency = "SAT",
                formattedPrice = "30k",
                footer = "1 Year Membership",
                badge = null
            )
        )

        // Any Exception from fetchOfferings or createMembership is caught below, which leaves
        // plebs empty rather than failing the whole load.
        return try {
            val offerings = membershipManager.fetchOfferings()
            // find returns null when no package has the identifier, so packageToPurchase may be
            // null here.
            val lifetime = membershipMapper.createMembership(
                packageToPurchase = offerings.find { pkg ->  pkg.identifier == "lifetime99.99" },
                description = "**Forever** Nova **Forever**",
                isRecurring = false,
                mostPopular = false,
                badge = Badge.Lifetime,
            )
            val yearly = membershipMapper.createMembership(
                packageToPurchase = offerings.find { pkg ->  pkg.identifier == "plebs-yearly" },
                description = "All the **features**, all the **time**.",
                isRecurring = true,
                mostPopular = true,
                badge = null,
            )
            val monthly = offerings.find { pkg ->  pkg.identifier == "plebs" }
            // Entries stay in the order lifetime, yearly, monthly, and listOfNotNull drops any
            // entry that is null.
            MembershipsList(
                plebs = listOfNotNull(
                    lifetime,
                    yearly,
                    membershipMapper.createMembership(
                        packageToPurchase = monthly,
                        description = "All the **features**, all the **time**.",
                        isRecurring = true,
                        mostPopular = false,
                        badge = null,
                    ),
                ),
                sats = signUpMemberships
            )
        } catch (e: Exception) {
            MembershipsList(
                plebs = listOf(),
                sats = signUpMemberships
            )
        }
    }
}
