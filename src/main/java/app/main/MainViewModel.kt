/*
 * Keeps the main screen's state: tab badges, the active video call, a pending deep link and the
 * user chosen for the connect flow. The init block starts collectors in viewModelScope. The
 * unread-chat, new-events and wallet-count collectors each rebuild the tab list from currentState
 * and reduce it into state, and another collector reloads connection ids and geofences when the
 * device coordinates change. Navigation methods build route strings for the NavHostController,
 * some after dispatching an analytics event. Deep links only flow into state after
 * observeLoadingState is called, which passes each one to handleResult, while observeDeepLinks
 * clears the chat channel id on non-chat routes.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.analytics.TrackerDispatcher
import app.analytics2.EventListViewedEvent
import app.analytics2.EventMapViewedEvent
import app.analytics2.EventViewedEvent
import app.analytics2.MessageTabViewedEvent
import app.analytics2.NearYouTabViewedEvent
import app.analytics2.SearchTabViewedEvent
import app.analytics2.WalletTabViewedEvent
import app.billing.ChatSession
import app.billing.DeepLinkHandler
import app.chat.Destination
import app.chat.NavigateToChatData
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import io.getstream.video.android.core.StreamVideo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * State starts as MainViewState() and is changed only through reduce.
 */
class MainViewModel(
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher,
    private val chatManager: ChatSession,
    private val deepLinkManager: DeepLinkHandler,
) : ReducerViewModel<MainViewState>(MainViewState()) {

    init {
        viewModelScope.launch {
            chatManager.unreadChannels2
                .collect { count ->
                    val updatedTabs = currentState.tabs.map { tab ->
                        if (tab.type == TabType.Chat)
                            tab.copy(badgeVisible = count > 0, badgeCount = count) else tab
                    }
                    reduce {
                        copy(tabs = updatedTabs)
                    }
                }
        }
        viewModelScope.launch {
            // mapNotNull drops a null user or null coordinates, and distinctUntilChanged skips
            // repeats, so the reloads run only when the coordinates actually change.
            sdk.observeCurrentUser()
                .mapNotNull { it?.deviceCoordinates }
                .distinctUntilChanged()
                .collect { coordinates ->
                    sdk.badgeTracker.loadConnectionIds()
                    // Connection ids are loaded before the geofence source for the new
                    // coordinates.
                    sdk.geofenceSource.load(coordinates)
                }
        }
        viewModelScope.launch {
            sdk.badgeTracker
                .observeEvents()
                .collect { hasNewEvents ->
                    val updatedTabs = currentState.tabs.map { tab ->
                        if (tab.type == TabType.Events)
                            // The Events badge only toggles visibility; no count is set.
                            tab.copy(badgeVisible = hasNewEvents) else tab
                    }
                    reduce {
                        copy(tabs = updatedTabs)
                    }
                }
        }

        viewModelScope.launch {
            sdk.walletController
                .walletCount()
                .collect { count ->
                    val updatedTabs = currentState.tabs.map { tab ->
                        if (tab.type == TabType.Wallet)
                            // The Wallet badge is shown when the wallet count is above zero, but
                            // it does not display the count.
                            tab.copy(badgeVisible = count > 0) else tab
                    }
                    reduce {
                        copy(tabs = updatedTabs)
                    }
                }
        }

        // With no video client instance, flowOf(null) makes activeCall null.
        viewModelScope.launch {
            // The active call of the current video client, also of one built later.
            StreamVideo.instanceState.flatMapLatest { it?.state?.activeCall ?: flowOf(null) }.collect { call ->
                reduce { copy(activeCall = call) }
            }
        }

        val transactionStore = sdk.walletController
        // The wallet refresh is requested once, when the view model is created.
        transactionStore.refresh()
    }

    fun navigateToEventsMap(
        navController: NavHostController,
        trackingSource: ScreenName,
    ) {
        // The analytics event is dispatched before navigating.
        tracking.dispatch(EventMapViewedEvent(trackingSource))
        navController.navigate("events/map")
    }

    fun navigateToUser(
        navigateToUserData: NavigateToUserData,
        navController: NavHostController,
        fromChat: Boolean = false
    ) {
        // For userId 42, fromChat false and showQRCode true, the route becomes
        // "users/42?fromChat=false&trackingSource=<source name>&showQRCode=true".
        navController.navigate(
            "users/${navigateToUserData.userId}?fromChat=${fromChat}&trackingSource=${navigateToUserData.trackingSource.name}&showQRCode=${navigateToUserData.showQRCode}"
        )
    }

    /**
     * Despite its name, this collects deep links. Null values are filtered out, and each call
     * starts another collector.
     */
    fun observeLoadingState() {
        viewModelScope.launch {
            deepLinkManager
                .deepLinkFlow
                .filterNotNull()
                .collect {
                    handleResult(it)
                }
        }
    }

    fun observeDeepLinks(
        navController: NavHostController,
    ) {
        viewModelScope.launch {
            navController.currentBackStackEntryFlow.collect { navBackStackEntry ->
                val route = navBackStackEntry.destination.route

                // A null route gives null == false, which is false, so the channel id is kept.
                if (route?.startsWith("chat/") == false)
                    chatManager.clearChannelId()
            }
        }
    }

    fun clearState() {
        reduce {
            resetState(this)
        }
    }

    fun selectMainTab(mainTab: MainTab) {
        when (mainTab.type) {
            // Selecting a tab only dispatches its analytics event; the state is not changed here.
            TabType.Nearby -> tracking.dispatch(NearYouTabViewedEvent.INSTANCE)
            TabType.Search -> tracking.dispatch(SearchTabViewedEvent.INSTANCE)
            TabType.Chat -> tracking.dispatch(MessageTabViewedEvent.INSTANCE)
            TabType.Events -> tracking.dispatch(EventListViewedEvent.INSTANCE)
            TabType.Wallet -> tracking.dispatch(WalletTabViewedEvent.INSTANCE)
        }
    }

    fun navigateToChat(
        navigateToChatData: NavigateToChatData,
        navController: NavHostController,
    ) {
        // For chatId "abc" the route becomes "chat/abc?trackingSource=<source name>", which starts
        // with "chat/", so observeDeepLinks keeps the channel id.
        navController.navigate("chat/${navigateToChatData.chatId}?trackingSource=${navigateToChatData.trackingSource.name}")
    }

    fun navigateToConnect(
        navigateToConnectFlowData: NavigateToConnectFlowData,
        navController: NavHostController
    ) {
        // The connect user is stored in state before navigating, so it is in place when the
        // connect route opens.
        reduce { this.withUserId(navigateToConnectFlowData) }
        navController.navigate("connect?trackingSource=${navigateToConnectFlowData.trackingSource.name}")
    }

    fun navigateToEvent(
        navigateToEventData: NavigateToEventData,
        navController: NavHostController,
        fromChat: Boolean = false,
    ) {
        tracking.dispatch(
            EventViewedEvent(
                trackingSource = navigateToEventData.trackingSource,
                eventId = navigateToEventData.eventId,
            )
        )
        // For eventId 7 opened from chat, the route is "events/7/true".
        navController.navigate("events/${navigateToEventData.eventId}/${fromChat}")
    }

    /**
     * Only deepLink is cleared; tabs, activeCall and connectUser keep their values.
     */
    private fun resetState(state: MainViewState): MainViewState =
        state.copy(deepLink = null)

    private fun MainViewState.withUserId(navigateToConnectFlowData: NavigateToConnectFlowData) =
        this.copy(connectUser = navigateToConnectFlowData.user)

    private suspend fun handleResult(destination: Destination) {
        // Only a chat destination that asks to join goes through the join; if the join throws, the
        // return skips setting deepLink, and the finally still clears handlingDeepLink.
        if (destination is Destination.ChatChannel && destination.join) {
            // handlingDeepLink stays true only while the join call runs.
            reduce { copy(handlingDeepLink = true) }
            try {
                sdk.joinGroupChat(destination.id)
            } catch (error: Exception) {
                return
            } finally {
                reduce { copy(handlingDeepLink = false) }
            }
        }
        // Destinations that are not a joining chat, and joins that succeed, both end up as
        // deepLink in state.
        reduce { copy(deepLink = destination) }
    }
}
