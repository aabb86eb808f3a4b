package composables

import app.analytics.TrackerDispatcher
import app.analytics2.AccountSuccessfullyCreated
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import app.ui.common.ReducerViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CongratulationsViewModel @Inject constructor(
    private val sdk: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<CongratulationsViewState>(
    initialState = CongratulationsViewState()
) {

    /**
     * Follows the current user for the view model's whole lifetime. A null user clears the avatar.
     */
    init {
        viewModelScope.launch {
            sdk.observeCurrentUser().collect { data ->
                setState {
                    copy(avatar = data?.publicThumbnailURL)
                }
            }
        }
    }

    fun trackView() {
        // Dispatched before the coroutine starts, so every enabled tap records the event, even
        // when the survey save later fails. The timestamp is in epoch seconds.
        tracking.dispatch(
            AccountSuccessfullyCreated(settingsRepository.getAuthenticationType(), Instant.now().epochSecond)
        )
        viewModelScope.launch {
            // Disables the Continue button until the finally block below clears it.
            setState {
                copy(loading = true)
            }
            try {
                sdk.saveSurvey(null, null, null)
            } catch (e: Exception) {
                // A failed save is ignored; the loading flag is reset either way.
            } finally {
                setState {
                    copy(loading = false)
                }
            }
        }
    }

}
