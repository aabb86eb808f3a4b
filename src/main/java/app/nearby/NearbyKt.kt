/*
 * Renders the nearby screen from the state flow of a NearbyListener. The top shows tabs and an
 * avatar. The NearYou tab adds filter chips, and a merchant button when the Merchants filter is
 * picked. Below that, displayState picks the body. User actions go to the listener: tab and filter
 * choice, refresh, paging, and permission and location requests. Navigation leaves through the
 * callback parameters. Tab and filter changes first scroll the shared list state back to the top.
 * After the layout code, one-shot state fields start chat or connect-flow navigation, reaching the
 * list's end asks for more data, and a resume lifecycle event notifies the listener again.
 */
package app.nearby

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.model2.LoadState
import app.model2.RelationState
import app.model2.AppEvent
import app.ui.common.OnBottomReached
import app.ui.common.TopBarAvatarKt
import app.ui.common.observeAsState
import app.events.list.EventCard
import app.nolocation.NoLocation
import app.ui.theme.MerchantButtonContainerColor
import app.ui.theme.MerchantButtonContentColor
import app.ui.theme.RefreshIndicatorColor
import kotlinx.coroutines.launch

/**
 * All navigation arrives as lambdas, so the composable holds no navigator. viewModel has no
 * default but comes after the defaulted modifier, so callers usually pass it by name.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Nearby(
    navigateToSettings: () -> Unit,
    onUserClick: (NavigateToUserData) -> Unit,
    onEventClick: (NavigateToEventData) -> Unit,
    onGeofenceClick: (String) -> Unit,
    navigateToChat: (channelId: String) -> Unit,
    launchConnectFlow: (NavigateToConnectFlowData) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NearbyListener,
) {

    // collectAsState recomposes whenever the listener's state flow emits, so every read of
    // viewState below sees the latest snapshot.
    val viewState by viewModel.state.collectAsState()

    // Evaluated again on every composition from the current view state
    val isRefreshing by lazy { viewState.state == LoadState.Loading }

    // Pulling down calls refreshCurrentFeed. The indicator reports refreshing only while the
    // listener's load state is Loading.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.refreshCurrentFeed() })

    // One list state is shared by the tab and filter handlers, which reset the scroll, by the
    // LazyColumn, and by the bottom-reached paging check.
    val listState = rememberLazyListState()

    // The observed lifecycle event feeds the resume check at the end of the function.
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.observeAsState()

    val context = LocalContext.current
    // This scope belongs to the composition and runs the suspending scrollToItem calls from the
    // click handlers.
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = modifier) {

        // The background is drawn first, so the Column is stacked above it. Crop fills the box and
        // trims any overflow.
        Image(
            painter = painterResource(R.drawable.nearby_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column {

            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The inner row scrolls sideways, so every tab stays reachable when the row is
                // wider than the screen.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows one tab per TabType entry, in declaration order. Only NewMembers can
                    // show a badge, and only while showNewMembersBadge is true.
                    for (tab in TabType.entries) {
                        NearbyTab(
                            tab,
                            tab == viewState.tabType,
                            tab == TabType.NewMembers && viewState.showNewMembersBadge,
                            {
                                // The scroll is launched but not awaited, so selectTab runs at
                                // once. Going back to item 0 stops the new feed from opening at
                                // the old feed's scroll offset.
                                coroutineScope.launch { listState.scrollToItem(0) }
                                viewModel.selectTab(tab)
                            },
                        )
                    }
                }

                TopBarAvatarKt.TopBarAvatar(
                    viewState.avatar,
                    { navigateToSettings() },
                    currentComposer,
                    0,
                    0,
                )
            }

            // Filter chips and the merchant button appear only on the NearYou tab. Other tabs go
            // straight from the header to the body.
            if (viewState.tabType == TabType.NearYou) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (filter in NearbyFilter.entries) {
                        NearYouFilterButton(
                            filter,
                            filter == viewState.filter,
                            {
                                coroutineScope.launch { listState.scrollToItem(0) }
                                viewModel.onFilterSelected(filter)
                            },
                        )
                    }
                }

                // The Merchants filter adds a full-width button that passes the Android context to
                // openMerchantsPage.
                if (viewState.filter == NearbyFilter.Merchants) {
                    Button(
                        onClick = { viewModel.openMerchantsPage(context) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MerchantButtonContainerColor,
                            contentColor = MerchantButtonContentColor,
                        ),
                    ) {
                        Text(text = stringResource(R.string.nearby_add_merchant))
                    }
                }
            }

            // Idle renders nothing below the header. NoLocation shows a placeholder, and Data
            // shows the pull-to-refresh list.
            when (viewState.displayState) {

                NearbyDisplayState.NoLocation -> {
                    NoLocation(
                        viewState.noLocationPlaceholderTitle,
                        viewState.nearbyTab,
                        {
                            // The placeholder's action calls onPermissionResumed first and then
                            // onLocationRequested.
                            viewModel.onPermissionResumed()
                            viewModel.onLocationRequested()
                        },
                    )
                }

                NearbyDisplayState.Data -> {
                    // pullRefresh wraps only the Data body, so the NoLocation and Idle states
                    // cannot be pulled to refresh.
                    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(vertical = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(20.dp),
                        ) {
                            // Geofence cards come before the feed items only for NearYou with the
                            // All filter. For example, NearYou with Merchants shows just the feed
                            // items. Each card asks the listener whether its geofence is active.
                            if (viewState.tabType == TabType.NearYou && viewState.filter == NearbyFilter.All) {
                                items(viewState.geofences) { geofence ->
                                    GeofenceCard(
                                        geofence,
                                        viewModel.isGeofenceActive(geofence),
                                        { onGeofenceClick(geofence.id) },
                                        Modifier.padding(horizontal = 16.dp),
                                    )
                                }
                            }

                            // A feed item is either a User2 or an Event. Clicking a user navigates
                            // with the user's id and the current nearbyTab, and user changes go
                            // back through onUserChanged.
                            items(viewState.items) { nearbyItem ->
                                when (nearbyItem) {
                                    is AppEvent.User2 -> {
                                        val pleb = nearbyItem.pleb
                                        if (pleb.connection is RelationState.Established) {
                                            NearbyUser(
                                                pleb,
                                                { onUserClick(NavigateToUserData(pleb.id, viewState.nearbyTab)) },
                                                { viewModel.onUserChanged(it) },
                                            )
                                        } else {
                                            NearbyUser(
                                                pleb,
                                                { onUserClick(NavigateToUserData(pleb.id, viewState.nearbyTab)) },
                                                { viewModel.onUserChanged(it) },
                                            )
                                        }
                                    }

                                    is AppEvent.Event -> {
                                        val event = nearbyItem.event
                                        // The click navigates with the event id and the current
                                        // nearbyTab. The other callback hands the context and the
                                        // event to onEventOpened.
                                        EventCard(
                                            event,
                                            false,
                                            { onEventClick(NavigateToEventData(event.id, viewState.nearbyTab)) },
                                            { viewModel.onEventOpened(context, event) },
                                        )
                                    }
                                }
                            }

                            // The footer spinner is added only for LoadingNext. A full refresh in
                            // Loading uses the top pull indicator instead.
                            if (viewState.state == LoadState.LoadingNext) {
                                item {
                                    Box(
                                        modifier = Modifier.fillMaxWidth(),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        CircularProgressIndicator()
                                    }
                                }
                            }
                        }

                        // Alpha is 1 only while refreshing, so the indicator stays invisible
                        // during the pull gesture and appears only once the listener reports
                        // Loading.
                        PullRefreshIndicator(
                            isRefreshing,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter).alpha(if (isRefreshing) 1f else 0f),
                            backgroundColor = MaterialTheme.colorScheme.surface,
                            contentColor = RefreshIndicatorColor,
                        )
                    }
                }

                NearbyDisplayState.Idle -> {
                }
            }
        }
    }

    // Runs on every composition while the field is non-null. It navigates to the chat first, then
    // calls resetFeedState on the listener.
    viewState.navigateToChatWithChannelId?.let {
        navigateToChat(it)
        viewModel.resetFeedState()
    }

    // Follows the same pattern. It starts the connect flow with the user and the current
    // nearbyTab, then calls onPermissionDenied on the listener.
    viewState.navigateToConnectionFlowWithUser?.let {
        launchConnectFlow(NavigateToConnectFlowData(it, viewState.nearbyTab))
        viewModel.onPermissionDenied()
    }

    // Reaching the list's end, with the threshold 5 passed to OnBottomReached, loads more only
    // after a finished load. For example, Success or Failure calls loadCurrentFeed, while Loading
    // or LoadingNext skips it, so no second request starts while one is running.
    listState.OnBottomReached(5) {
        if (viewState.state == LoadState.Success || viewState.state == LoadState.Failure) {
            viewModel.loadCurrentFeed()
        }
    }

    // While the latest observed lifecycle event is ON_RESUME, each recomposition calls
    // onPermissionResumed again.
    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        viewModel.onPermissionResumed()
    }
}
