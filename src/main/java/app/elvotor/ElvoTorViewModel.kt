/*
 * Runs a referral screen: on creation it logs a view event and fetches the rewards status. It then
 * lets the user copy or share the referral link. Changes to the shared view state go through
 * reduce calls. Each copy action sets a flag, copies the link, logs an event, then clears the flag
 * after three seconds. Copy and share do nothing until a rewards status has loaded.
 */
package app.elvotor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ReferAndEarnViewedEvent
import app.analytics2.ReferralLinkCopiedEvent
import app.analytics2.ReferralLinkSharedEvent
import app.billing.ClipboardHelper
import app.display.UrlLauncher
import app.display.share
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ElvoTorViewModel(private val sdk: ChatRepository, private val clipboardManager: ClipboardHelper, private val tracking: TrackerDispatcher): ReducerViewModel<ElvoTorViewState>(ElvoTorViewState()), ElvoTorActions {

    init {
        tracking.dispatch(ReferAndEarnViewedEvent.INSTANCE)
        loadRewardsStatus()
    }

    override fun copyReferralLink() {
        // While the flag is set, further taps are ignored, so taps within the three-second window
        // don't copy or log again.
        if (currentState.copied) return
        viewModelScope.launch {
            val rewardStatus = currentState.rewardsStatus ?: return@launch

            reduce { it.copy(copied = true) }
            clipboardManager.copyToClipboard("OPA Referral Link", rewardStatus.referralLink)
            tracking.dispatch(ReferralLinkCopiedEvent.INSTANCE)
            delay(3000L)
            reduce { it.copy(copied = false) }
        }
    }

    /**
     * Works like copyReferralLink but with its own flag, so each copy control shows its feedback
     * separately; both log the same copied event.
     */
    override fun copyReferralInput() {
        if (currentState.copiedInput) return

        viewModelScope.launch {
            val rewardStatus = currentState.rewardsStatus ?: return@launch
            reduce { it.copy(copiedInput = true) }
            clipboardManager.copyToClipboard("OPA Referral Link", rewardStatus.referralLink)
            tracking.dispatch(ReferralLinkCopiedEvent.INSTANCE)
            delay(3000L)
            reduce { it.copy(copiedInput = false) }
        }
    }

    override fun shareReferralLink(context: Context) {
        currentState.rewardsStatus?.let {
            tracking.dispatch(ReferralLinkSharedEvent.INSTANCE)
            UrlLauncher.share(context, it.referralLink)
        }
    }

    /**
     * The finally block clears loading after success or failure alike; after a failure,
     * rewardsStatus keeps whatever value it held before.
     */
    fun loadRewardsStatus() {
        viewModelScope.launch {
            reduce { it.copy(loading = true)}
            try {
                val status = sdk.getRewardsStatus()
                reduce { it.copy(rewardsStatus = status) }
            } catch (e: Exception) {
                // failures are ignored; the finally block clears the loading flag
            } finally {
                reduce { it.copy(loading = false)}
            }
        }
    }
}
