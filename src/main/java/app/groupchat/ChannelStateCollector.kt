/*
 * Feeds each DataState the group chat controller emits into the presenter, replacing only the view
 * state's state field through the presenter's reduce call.
 */
package app.groupchat

import app.feed.DataState
import app.model2.GroupChat
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelStateCollector(
    private val presenter: GroupChatDetailsPresenter,
) : FlowCollector<DataState<GroupChat>> {
    override suspend fun emit(value: DataState<GroupChat>) {
        presenter.reduce { withChannel(value, this) }
    }

    private fun withChannel(value: DataState<GroupChat>, state: GroupChatDetailsViewState): GroupChatDetailsViewState = state.copy(state = value)
}
