/*
 * Pairs a hint text with an image resource for subscription info.
 */
package app.chat

data class SubscriptionInfoHint(
    val text: String,
    val imageResId: Int
)
