/*
 * Immutable screen state: the tabs to show and a purchasing-in-progress flag.
 */
package app.subscriptions

import app.chat.SubscriptionsChoiceTab
import app.ui.common.ViewState

data class SubscriptionsChoiceViewState(
    val tabs: List<SubscriptionsChoiceTab> = emptyList(),
    val purchasing: Boolean = false,
) : ViewState
