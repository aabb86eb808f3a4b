/*
 * Holds immutable screen state that the view model replaces through copy in each reduce step.
 */
package app.ui.connections

import app.model2.LoadState
import app.model2.Pleb
import app.ui.common.ViewState

data class ConnectionsViewState(
    val users: List<Pleb> = emptyList(),
    val state: LoadState = LoadState.Idle,
    val searchTerm: String = "",
    val navigateToChatWithChannelId: String? = null
) : ViewState
