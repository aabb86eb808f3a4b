/*
 * Lists the calls the event details screen makes into its view model; only onOpenIntent,
 * onOpenShare and onOpenUrl take a Context, and onZap receives the payment data as a
 * WalletSendFlowData.
 */
package app.event.view

import android.content.Context
import com.quanotra.model.WalletSendFlowData

/**
 * What the event details screen asks of its view model.
 */
interface EventDetailsActions {
    fun onOpenChannel(id: String, fromChat: Boolean)

    fun loadContent()

    fun onOpenIntent(context: Context)

    fun onCopyLink()

    fun onOpenShare(context: Context)

    fun onOpenUrl(context: Context)

    fun onToggleOption()

    fun onRefresh()

    fun onZap(zapData: WalletSendFlowData)

    fun onRequestRefresh()

    fun onDismissNavigation()

    fun onClearErrorFlag()

    fun onResetTransient()

    fun onClearAll()

    fun onClearDialog()

    fun onReset()
}
