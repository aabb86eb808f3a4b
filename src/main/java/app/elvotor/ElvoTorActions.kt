package app.elvotor

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

/**
 * Lets the referral screen run on the view model or a preview stub.
 */
interface ElvoTorActions {
    val state: StateFlow<ElvoTorViewState>

    fun copyReferralLink()
    fun copyReferralInput()
    fun shareReferralLink(context: Context)
}
