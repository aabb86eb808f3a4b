package app.chat

import app.labels.ScreenName

/**
 * Data structure for navigating to a user screen.
 */
data class NavigateToUserData(
    val userId: String,
    val trackingSource: ScreenName,
    val showQRCode: Boolean = false
)
