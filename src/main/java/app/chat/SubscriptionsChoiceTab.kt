/*
 * One tab of subscription choices: header images, its memberships, and whether restore is allowed.
 */
package app.chat

data class SubscriptionsChoiceTab(
    val title: String,
    val imageResId: Int,
    val backgroundImageResId: Int,
    val memberships: List<Membership>,
    val restoreEnabled: Boolean
)
