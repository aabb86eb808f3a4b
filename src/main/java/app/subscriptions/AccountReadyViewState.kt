/*
 * Holds the user count loaded by AccountReadyViewModel; null until it loads.
 */
package app.subscriptions

import app.model2.UserCount
import app.ui.common.ViewState

data class AccountReadyViewState(
    val plebsCount: UserCount? = null,
) : ViewState
