package app.feed

/**
 * A class that represents the state of a data.
 */
sealed class DataState {
    object Empty : DataState()
    object Loading : DataState()
    /**
     * The payload is untyped, so consumers must cast it to the expected type.
     */
    data class Data(val data: Any) : DataState()
    data class Error(val error: Exception) : DataState()
}
