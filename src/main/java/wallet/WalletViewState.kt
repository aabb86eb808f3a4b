/*
 * Holds the wallet screen's immutable state: an optional wallet, the copy flag, a direction
 * filter, monthly transaction groups, the load state and a refreshing flag that starts as true.
 */
package wallet

import app.model2.LoadState
import app.model2.MonthlyWalletTransactions
import app.model2.PaymentDirection
import app.model2.Wallet
import app.ui.common.ViewState

data class WalletViewState(
    val wallet: Wallet? = null,
    val lnurlCopied: Boolean = false,
    val selectedDirectionFilter: PaymentDirection? = null,
    val items: List<MonthlyWalletTransactions> = emptyList(),
    val state: LoadState = LoadState.Idle,
    val refreshing: Boolean = true,
) : ViewState
