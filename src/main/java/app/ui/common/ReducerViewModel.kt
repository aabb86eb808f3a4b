package app.ui.common

import androidx.lifecycle.ViewModel
import kotlin.reflect.KFunction1

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base ViewModel class that implements the reducer pattern.
 * 
 * @param initialState The initial state of the view model
 */
abstract class ReducerViewModel<ViewState : app.ui.common.ViewState>(
    initialState: ViewState
) : ViewModel() {
    /**
     * Mutable state flow that holds the current state.
     */
    private val _mutableState = MutableStateFlow(initialState)
    
    /**
     * Read-only state flow that exposes the current state.
     */
    val state: StateFlow<ViewState> = _mutableState.asStateFlow()
    
    /**
     * Gets the current state.
     * 
     * @return The current state
     */
    protected val currentState: ViewState
        get() = _mutableState.value
    
    /**
     * Reduces the current state to a new state using the provided reducer function.
     * 
     * @param reducer Function that takes the current state (as receiver and as argument, so callers
     * write `copy(...)`, `it.copy(...)` or `state -> state.copy(...)`) and returns a new state
     */
    fun reduce(reducer: ViewState.(ViewState) -> ViewState) {
        // update may call the reducer more than once under contention, so it must be free of side
        // effects. An equal result does not notify collectors.
        _mutableState.update { state ->
            state.reducer(state)
        }
    }

    /**
     * Same as reduce; the view models call it under both names.
     */
    fun setState(reducer: ViewState.(ViewState) -> ViewState) = reduce(reducer)

    /**
     * Same as reduce, for a function reference such as `reduce(::clearLocation)`.
     */
    fun reduce(reducer: KFunction1<ViewState, ViewState>) = reduce { reducer(it) }
}
