/*
 * Backs the subscription choice screen: on creation it loads memberships and publishes up to two
 * tabs, and as the PurchaseController it handles purchase, restore and profile-sync requests.
 * State changes go through reduce on SubscriptionsChoiceViewState. Work runs in viewModelScope, so
 * it is cancelled when the view model is cleared. The purchasing flag is raised before and lowered
 * after a purchase or restore within one coroutine, which keeps that order.
 */
package app.subscriptions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.SatsExternalPaywallViewedEvent
import app.chat.Membership
import app.chat.SubscriptionsChoiceTab
import app.chat.session.AppResourceIds
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.launch

class SubscriptionsPresenter(
    private val sdk: ChatRepository,
    private val fetchMembershipsUseCase: MembershipRepository,
    private val purchaseMembershipUseCase: MembershipAnalytics,
    private val restoreMembershipUseCase: MembershipStatusProvider,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<SubscriptionsChoiceViewState>(SubscriptionsChoiceViewState()),
    PurchaseController {
    init {
        loadTabs()
    }

    private fun loadTabs() {
        viewModelScope.launch {
            val memberships = fetchMembershipsUseCase.loadMemberships()
            reduce { state ->
                val tabs = buildList {
                    add(
                        SubscriptionsChoiceTab(
                            "Plebs",
                            AppResourceIds.plebsTabTitle,
                            AppResourceIds.plebsTabDescription,
                            memberships.plebs,
                            true,
                        ),
                    )
                    add(
                        SubscriptionsChoiceTab(
                            "Sats",
                            AppResourceIds.satsTabTitle,
                            AppResourceIds.satsTabDescription,
                            memberships.sats,
                            false,
                        ),
                    )
                }.filter { it.memberships.isNotEmpty() }
                state.copy(tabs = tabs)
            }
        }
    }

    override fun onMembershipSelected(
        activity: Activity,
        membership: Membership,
    ) {
        // A membership with a URL is sold outside the app, so it is tracked as an external paywall
        // view and opened with ACTION_VIEW. Without a URL, the purchase goes through
        // purchaseMembershipUseCase instead.
        val url = membership.urlToOpen
        if (url == null) {
            viewModelScope.launch {
                reduce { it.copy(purchasing = true) }
                purchaseMembershipUseCase.purchase(activity, membership)
                reduce { it.copy(purchasing = false) }
            }
        } else {
            tracking.dispatch(SatsExternalPaywallViewedEvent.INSTANCE)
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun syncSdk() {
        viewModelScope.launch {
            // The exception is caught so that a failed refresh cannot fail the launched coroutine,
            // and the state is left unchanged either way.
            try {
                sdk.refreshProfile()
            } catch (e: Exception) {
                // Sync failures are ignored.
            }
        }
    }

    override fun restoreMemberships() {
        viewModelScope.launch {
            reduce { it.copy(purchasing = true) }
            restoreMembershipUseCase.refreshMemberships()
            reduce { it.copy(purchasing = false) }
        }
    }
}
