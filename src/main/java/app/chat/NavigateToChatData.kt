package app.chat

import app.labels.ScreenName

/**
 * Data structure for navigating to a chat screen.
 */
data class NavigateToChatData(
    val chatId: String,
    val trackingSource: ScreenName
)
