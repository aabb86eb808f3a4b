/*
 * Carries the user and screen source for opening the connect flow.
 */
package app.chat

import app.labels.ScreenName
import app.model2.Pleb

data class NavigateToConnectFlowData(
    val user: Pleb,
    val trackingSource: ScreenName
)
