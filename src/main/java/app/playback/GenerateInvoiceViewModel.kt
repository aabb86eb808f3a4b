/*
 * Keeps the invoice screen's state and does the work behind the listener calls: seekTo stores the
 * amount, onPause asks the repository for an invoice for that amount, sends an analytics event and
 * stores the returned amount, bolt11 and payment hash as the result, and onStop clears that
 * result. The screen is expected to call onStop once it has acted on a non-null result.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.analytics2.WalletInvoiceGeneratedEvent
import app.repository.ChatRepository
import app.analytics.TrackerDispatcher
import app.ui.common.ReducerViewModel
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GenerateInvoiceViewModel @Inject constructor(
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<GenerateInvoiceState>(
    GenerateInvoiceState(),
), PlaybackListener {

    override fun onPause() {
        viewModelScope.launch {
            try {
                // Loading is raised before the request so the screen can show its spinner while
                // the call suspends.
                setState { copy(loading = true) }

                val amount = currentState.amount
                val res = sdk.generateInvoice(amount)
                tracking.dispatch(
                    WalletInvoiceGeneratedEvent(
                        currentState.amount.toInt(),
                    ),
                )

                setState {
                    copy(
                        result = NavigateToGeneratedInvoiceFlowData(
                            res.amount,
                            res.bolt11,
                            res.paymentHash,
                        )
                    )
                }
            } catch (e: Exception) {
            } finally {
                // Runs whether the request returns or throws, so loading is cleared and the button
                // shows its label again.
                setState { copy(loading = false) }
            }
        }
    }

    override fun onStop() {
        setState {
            copy(
                result = null,
            )
        }
    }

    override fun seekTo(amount: Long) {
        setState {
            copy(
                amount = amount,
            )
        }
    }
}
