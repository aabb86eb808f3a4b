/*
 * Base for sources whose state starts as Empty; subclasses push updates through mutableState while
 * callers only see a read-only StateFlow.
 */
package app.feed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class DataStateHolder<T:Any>(private val dataId: String): DataStateSource<T> {
    protected val mutableState: MutableStateFlow<DataState<T>> =
        MutableStateFlow(DataState.Empty)

    override val state: StateFlow<DataState<T>>
        get() = mutableState

}
