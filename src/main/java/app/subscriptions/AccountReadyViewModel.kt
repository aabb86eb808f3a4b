package app.subscriptions

import androidx.lifecycle.viewModelScope
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AccountReadyViewModel @Inject constructor(
    private val sdk: ChatRepository
) : ReducerViewModel<AccountReadyViewState>(AccountReadyViewState()), AccountReadyActions {

    /**
     * Runs once per view model. The count is looked up by the current pleb's effective
     * coordinates, so the pleb must be loaded first; without coordinates there is no count.
     */
    init {
        viewModelScope.launch {
            try {
                val pleb = sdk.getCurrentUser()
                val plebsCount = sdk.getUserCount(pleb.effectiveCoordinates ?: return@launch)
                setState {
                    copy(plebsCount = plebsCount)
                }
            } catch (e: Exception) {
                // The count is optional; on failure the state stays without it.
            }
        }
    }
}
