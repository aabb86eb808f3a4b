/*
 * Calls the load-more callback for each true value it is given and ignores every false value.
 */
package app.ui.common

import kotlinx.coroutines.flow.FlowCollector

internal class BottomReachedCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            onLoadMore()
        }
    }
}
