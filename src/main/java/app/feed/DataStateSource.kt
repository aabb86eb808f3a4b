/*
 * Exposes one StateFlow of DataState for any non-null value type.
 */
package app.feed

import kotlinx.coroutines.flow.StateFlow

interface DataStateSource<T : Any> {
    val state: StateFlow<DataState<T>>
}
