/*
 * Immutable screen state, replaced through copy: nullable avatar URL and loading flag.
 */
package composables

import app.ui.common.ViewState

data class CongratulationsViewState(
    val avatar: String? = null,
    val loading: Boolean = false,
) : ViewState
