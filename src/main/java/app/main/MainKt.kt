/*
 * Builds the app's root screen: a Scaffold with an optional active-call top bar, a bottom
 * navigation bar, and the navigation host as its body. The bottom bar is hidden on full-screen
 * routes or while the keyboard is open. The highlighted tab lives in selectedTab, a MutableState
 * written both by a NavController destination listener (when a destination's route equals a tab's
 * route) and by the deep-link handling. MainViewModel's state supplies the tab list, the active
 * call and any pending deep link; a pending link is acted on only once the back stack has an
 * entry. Loading-state and deep-link observation start once, when the screen first composes.
 */
package app.main

import androidx.hilt.navigation.compose.hiltViewModel
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.searchaddress.SearchAddressViewModel
import app.display.navigateTo
import app.events.create.EventFormViewModel
import app.chat.Destination
import app.chat.NavigateToChatData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.nearby.NearbyViewModel
import app.search.ui.SearchViewModel
import app.ui.theme.AppTheme
import app.labels.ScreenName
import app.ui.common.keyboardOpenAsState

@Composable
fun MainScreen() {
    val navController = rememberNavController()
    // Reading the back stack state during composition makes MainScreen recompose on every
    // navigation, which refreshes route, the bottom bar visibility and the deep-link check below.
    val backStackEntry = currentEntry(navController.currentBackStackEntryAsState())
    // Before the first destination the route is empty, so none of the route checks below match and
    // the bar stays visible unless the keyboard is open.
    val route = backStackEntry?.destination?.route.orEmpty()
    // An open keyboard alone also hides the bar: route "chat/42" hides it through its prefix,
    // while a route matching none of the names below hides it only while the keyboard is up.
    val keyboardOpen = keyboardOpenAsState()
    // Whether the bottom bar is hidden
    val isFullscreen =
        route.startsWith("chat/") ||
            route == "settings" ||
            route.startsWith("webpage/") ||
            route == "edit" ||
            route == "refer-friends" ||
            route.startsWith("events/create") ||
            route == "events/address" ||
            route == "select-group-contacts" ||
            route == "create-group" ||
            route == "group-chat-details" ||
            route == "group-chat-add-members" ||
            route == "edit-group-chat" ||
            route.endsWith("create-post") ||
            route.endsWith("wallet/receive") ||
            route.endsWith("NavigateToSendFlowData") ||
            route.endsWith("NavigateToGeneratedInvoiceFlowData") ||
            isFullscreenEnabled(keyboardOpen)
    val mainViewModel = hiltViewModel<MainViewModel>()
    val navState = mainViewModel.state.collectAsState()
    // Null until the destination listener or a deep link picks a tab; remembered so the choice
    // survives recompositions.
    val selectedTab = remember { mutableStateOf<MainTab?>(null) }
    // Keyed on the State holder rather than its value, so one listener is kept across
    // recompositions while each call still reads the newest tab list through navState.
    val destinationListener = remember(navState) {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(navState, selectedTab, navController, destination, null)
        }
    }
    // Re-registers when the controller or listener changes and removes the old one on dispose, so
    // a single copy of this listener stays attached to the controller.
    DisposableEffect(navController, destinationListener) {
        navController.addOnDestinationChangedListener(destinationListener)
        onDispose { navController.removeOnDestinationChangedListener(destinationListener) }
    }
    val searchViewModel = hiltViewModel<SearchViewModel>()
    val nearbyViewModel = hiltViewModel<NearbyViewModel>()
    val eventFormViewModel = hiltViewModel<EventFormViewModel>()
    val searchAddressViewModel = hiltViewModel<SearchAddressViewModel>()
    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedback.current
    val coroutineScope = rememberCoroutineScope()
    // The top bar appears only while the view state holds an active call; the body calls
    // NavHostContent, which returns a function that is then applied to the Scaffold's padding.
    Scaffold(
        topBar = {
            val activeCall = readNavState(navState).activeCall
            activeCall?.let { call ->
                ActiveCallTopBar(activeCall = call)
            }
        },
        bottomBar = {
            if (!isFullscreen) {
                // Fixed 62 dp high; the item content receives selectedTab and the current
                // destination along with the controller it navigates with.
                BottomNavigation(
                    modifier = Modifier.height(62.dp),
                    backgroundColor = AppTheme.colors.background
                ) {
                    BottomNavItemContent(
                        navState = navState,
                        currentDestination = backStackEntry?.destination,
                        hapticFeedback = hapticFeedback,
                        mainViewModel = mainViewModel,
                        navController = navController,
                        selectedTab = selectedTab
                    )
                }
            }
        }
    ) { paddingValues: PaddingValues ->
        NavHostContent(
            navController = navController,
            mainViewModel = mainViewModel,
            lightningPayment = nearbyViewModel,
            searchViewModel = searchViewModel,
            eventFormViewModel = eventFormViewModel,
            searchAddressViewModel = searchAddressViewModel,
            context = context,
            fullscreenState = navState,
            scope = coroutineScope,
            selectedTab = selectedTab
        )(paddingValues)
    }
    // Switch to the tab that owns a pending deep link, then open its target
    // The link waits for the NavHost's first entry: before it the graph is not set, navigation
    // fails and the link was lost.
    readNavState(navState).deepLink?.takeIf { backStackEntry != null }?.let { deepLink ->
        if (backStackEntry?.destination?.route != deepLink.path) {
            // Maps each link kind to the first tab of its type, e.g. a UserProfile or
            // MerchantProfile link lands on the Nearby tab. If no tab of that type exists,
            // matchedTab is null and the link is neither navigated nor cleared.
            val matchedTab = when (deepLink) {
                Destination.Chats,
                is Destination.ChatChannel -> readNavState(navState).tabs.firstOrNull { it.type == TabType.Chat }

                Destination.Events,
                is Destination.EventDetails -> readNavState(navState).tabs.firstOrNull { it.type == TabType.Events }

                Destination.NewMembers,
                is Destination.UserProfile,
                is Destination.MerchantProfile,
                Destination.Nearby -> readNavState(navState).tabs.firstOrNull { it.type == TabType.Nearby }

                Destination.Wallet -> readNavState(navState).tabs.firstOrNull { it.type == TabType.Wallet }
                Destination.Search -> readNavState(navState).tabs.firstOrNull { it.type == TabType.Search }
            }
            // currentTab is read before writeSelectedTab overwrites it, so the type comparison
            // uses the tab that was selected before the link arrived.
            matchedTab?.let { destinationTab ->
                val currentTab = readSelectedTab(selectedTab)
                // The tab is popped back to its own screen only when the selected tab already has
                // the destination tab's type, e.g. a chat link while on the Chat tab.
                navController.navigateTo(
                    route = destinationTab.route,
                    updateWidget = currentTab?.type == destinationTab.type
                )
                // Written here as well as by the destination listener, so the bar highlights the
                // link's tab right after navigateTo.
                writeSelectedTab(
                    state = selectedTab,
                    value = destinationTab
                )

                // Only links carrying an id open a detail screen on top of the tab; plain links
                // such as Wallet or Search stop at the tab's root. Chat links keep their own
                // tracking source, the others are tagged ScreenName.DeepLink.
                when (deepLink) {
                    is Destination.ChatChannel -> mainViewModel.navigateToChat(
                        navigateToChatData = NavigateToChatData(
                            chatId = deepLink.channelId,
                            trackingSource = deepLink.trackingSource
                        ),
                        navController = navController
                    )

                    is Destination.EventDetails -> mainViewModel.navigateToEvent(
                        navigateToEventData = NavigateToEventData(
                            eventId = deepLink.eventId,
                            trackingSource = ScreenName.DeepLink
                        ),
                        navController = navController
                    )

                    is Destination.MerchantProfile -> mainViewModel.navigateToUser(
                        navigateToUserData = NavigateToUserData(
                            userId = deepLink.merchantId,
                            trackingSource = ScreenName.DeepLink
                        ),
                        navController = navController
                    )

                    is Destination.UserProfile -> mainViewModel.navigateToUser(
                        navigateToUserData = NavigateToUserData(
                            userId = deepLink.userId,
                            trackingSource = ScreenName.DeepLink
                        ),
                        navController = navController
                    )

                    else -> Unit
                }
                // Reached only after a tab matched and any detail navigation was issued.
                mainViewModel.clearState()
            }
        } else {
            // The current route already equals the link's path, so no navigation is done and only
            // clearState is called.
            mainViewModel.clearState()
        }
    }
    // Keyed on Unit, so it starts once when MainScreen enters composition and is cancelled when it
    // leaves; the two observe calls run in this order inside that one coroutine.
    LaunchedEffect(key1 = Unit) {
        mainViewModel.observeLoadingState()
        mainViewModel.observeDeepLinks(navController = navController)
    }
}

/**
 * Reading State.value from composable code subscribes the caller to that state, so the bar
 * visibility follows the keyboard.
 */
private fun isFullscreenEnabled(state: State<Boolean>): Boolean = state.value

private fun currentEntry(state: State<NavBackStackEntry?>): NavBackStackEntry? = state.value

/**
 * Highlights the tab whose route equals the new destination's route; for destinations that belong
 * to no tab the previous selection is kept.
 */
private fun onDestinationChanged(
    navState: State<MainViewState>,
    selectedTab: MutableState<MainTab?>,
    navController: NavController,
    destination: NavDestination,
    bundle: Bundle?
) {
    readNavState(navState).tabs.firstOrNull { it.route == destination.route }?.let { tab ->
        writeSelectedTab(selectedTab, tab)
    }
}

/**
 * Reads the view state's current value; inside composition this subscribes the caller to view
 * state changes.
 */
internal fun readNavState(state: State<MainViewState>): MainViewState = state.value

private fun readSelectedTab(state: MutableState<MainTab?>): MainTab? = state.value

/**
 * Writing a new value recomposes readers of selectedTab, such as the bottom bar items.
 */
private fun writeSelectedTab(state: MutableState<MainTab?>, value: MainTab?) {
    state.value = value
}
