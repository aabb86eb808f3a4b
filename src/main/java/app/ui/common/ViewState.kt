package app.ui.common

/**
 * Marks the state class of a screen that a ReducerViewModel holds.
 */
interface ViewState
