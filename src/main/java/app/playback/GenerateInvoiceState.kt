package app.playback

import app.ui.common.ViewState
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData

/**
 * State of the generate-invoice screen. result is set once an invoice was created and cleared
 * after the screen has navigated to it.
 */
data class GenerateInvoiceState(
    val amount: Long = 0,
    val maxAmount: Long = MAX_INVOICE_AMOUNT,
    val loading: Boolean = false,
    val result: NavigateToGeneratedInvoiceFlowData? = null,
) : ViewState {
    val isWithinMax: Boolean get() = amount <= maxAmount

    companion object {
        /**
         * The largest amount the screen's seven-digit amount input can hold.
         */
        const val MAX_INVOICE_AMOUNT: Long = 9_999_999
    }
}
