package app.elvotor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ReferAndEarnViewedEvent
import app.analytics2.ReferralLinkCopiedEvent
import app.analytics2.ReferralLinkSharedEvent
import app.billing.ClipboardHelper
import app.display.UrlLauncher
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the referral screen state. Loads rewards status once on creation; copy and share do
 * nothing until it has loaded.
 */
class ElvoTorViewModel(private val sdk: ChatRepository, private val clipboardManager: ClipboardHelper, private val tracking: TrackerDispatcher): ReducerViewModel<ElvoTorViewState>(ElvoTorViewState()), ElvoTorActions {

    init {
        tracking.dispatch(ReferAndEarnViewedEvent.INSTANCE)
        loadRewardsStatus()
    }

    override fun copyReferralLink() {
        // A repeat tap while the "copied" flag is still set does nothing.
        if (stateFlow.value.copied) return
        viewModelScope.launch {
            // If the status has not loaded, the tap does nothing and the flag stays false.
            val rewardStatus = stateFlow.value.rewardsStatus ?: return@launch

            reduce { copy(copied = true) }
            clipboardManager.copyToClipboard("OPA Referral Link", rewardStatus.referralLink)
            tracking.dispatch(ReferralLinkCopiedEvent.INSTANCE)
            // The copied flag stays true for 3000 ms, then resets so the link can be copied again.
            delay(3000L)
            reduce { copy(copied = false) }
        }
    }

    override fun copyReferralInput() {
        // Has its own flag, so this copy control shows feedback independently of copyReferralLink.
        if (stateFlow.value.copiedInput) return

        viewModelScope.launch {
            val rewardStatus = stateFlow.value.rewardsStatus ?: return@launch
            reduce { copy(copiedInput = true) }
            clipboardManager.copyToClipboard("OPA Referral Link", rewardStatus.referralLink)
            tracking.dispatch(ReferralLinkCopiedEvent.INSTANCE)
            delay(3000L)
            reduce { copy(copiedInput = false) }
        }
    }

    override fun shareReferralLink(context: Context) {
        currentState.rewardsStatus?.let {
            tracking.dispatch(ReferralLinkSharedEvent.INSTANCE)
            UrlLauncher.share(context, it.referralLink)
        }
    }

    fun loadRewardsStatus() {
        viewModelScope.launch {
            reduce { copy(loading = true)}
            try {
                // If this fails, any earlier rewardsStatus is kept.
                val status = sdk.getRewardsStatus()
                reduce { copy(rewardsStatus = status) }
            } catch (e: Exception) {
                // failures are ignored; the finally block clears the loading flag
            } finally {
                reduce { copy(loading = false)}
            }
        }
    }
}
