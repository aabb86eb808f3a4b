/*
 * Declares the calls a profile screen makes into its view model. initialize takes an identifier, a
 * ScreenName as trackingSource and the showQRCode flag, and each other call carries only what its
 * action needs, such as a link, a user or a context.
 */
package app.profile

import android.content.Context
import app.labels.ScreenName
import app.model2.Pleb

/**
 * The actions of one profile screen, as ProfileViewModel handles them.
 */
interface LinkPreview2 {
    fun copyWalletAddress()
    fun onRemoveUser()
    fun onFollow()
    fun onWebsiteClicked(website: String)
    fun onVerify()
    fun onZapClicked(zapUrl: String)
    fun onShareUser(context: Context)
    fun onDialogDismissed()
    fun onShowQrCode()
    fun initialize(identifier: String, trackingSource: ScreenName, showQRCode: Boolean)
    fun onRetry()
    fun onDismiss()
    fun onLoaded()
    fun onCloseSheet()
    fun onUserChanged(user: Pleb?)
    fun onShareLink()
    fun onClearData()
    fun subscribeUser(userId: String)
    fun onOpenLink(context: Context)
    fun onClearLoading()
    fun onHideQrCode()
    fun onReset()
}
