package app.feed

/**
 * A class that represents the state of a data.
 */
sealed class DataState<out T : Any> {
    object Empty : DataState<Nothing>()
    object Loading : DataState<Nothing>()
    data class Data<out T : Any>(val data: T) : DataState<T>()
    data class Error(val error: Exception) : DataState<Nothing>()
}
