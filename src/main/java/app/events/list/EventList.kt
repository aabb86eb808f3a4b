/*
 * Renders the events tab from one state snapshot that the view model publishes through state2().
 * Every tap, pull, scroll to the bottom and return to the screen goes back to the view model,
 * while navigation goes out through the lambda parameters. The view model is typed as
 * EventBannerPresenter, with a Hilt-provided EventsViewModel as the default, so any implementation
 * of that type can drive the screen. The selected list type decides which extras appear: the
 * location prompt, the Conferences create button, and the edit buttons and empty-list item of my
 * events.
 */
package app.events.list

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.NavigateToEventData
import app.model2.LoadState
import app.nolocation.NoLocation
import app.ui.common.observeAsState
import app.ui.common.OnBottomReached

/**
 * The events tab: a tab per event list (upcoming, my events, each local feed with events, nearby,
 * conferences), the featured banner until it is closed, and the events of the selected list, pulled
 * to refresh and paged at the bottom. A list that needs the location shows the location prompt
 * while there is none. The top bar opens search, the map and the event form; my events can be
 * edited or duplicated from their cards.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EventList(
    onNavigateToEvents: () -> Unit,
    onCreateClicked: () -> Unit,
    onNavigateToEventData: (NavigateToEventData) -> Unit,
    onEventIdClicked: (String) -> Unit,
    onEventCopy: (String) -> Unit,
    onSearchClicked: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EventBannerPresenter = hiltViewModel<EventsViewModel>(),
) {
    // Collected with collectAsState, each new emission recomposes the screen, and every branch
    // below reads this one snapshot.
    val state by viewModel.state2().collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Holds the latest lifecycle event; the LaunchedEffect at the end is keyed on it.
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Only a full Loading counts as refreshing; during LoadingNext the footer item at the list's
    // end shows instead of the pull indicator.
    val isRefreshing = state.state == LoadState.Loading
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.onRefresh() })
    // May be null, as the ?. uses below allow; then no tab is marked selected, neither the edit
    // buttons nor the Conferences button appear, and the screen name falls back to
    // ScreenName.EventList.
    val selectedType = state.selectedType

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Events",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = onSearchClicked, content = EventListComposableSingletonsKt.lambda1)
            IconButton(onClick = onNavigateToEvents, content = EventListComposableSingletonsKt.lambda2)
            IconButton(onClick = onCreateClicked, content = EventListComposableSingletonsKt.lambda3)
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // One tab per entry of state.types, each marked selected by equality with
            // selectedType, so the tab order is whatever order the view model lists.
            items(state.types) { type ->
                EventListTab(
                    title = type.title(),
                    selected = type == selectedType,
                    onClick = { viewModel.onTypeSelected(type) },
                )
            }
        }
        // Copied into a local val so the null check smart-casts it and the click lambda reads the
        // same banner that was drawn.
        val banner = state.eventsBanner
        if (state.featuredEventVisible && banner != null) {
            EventListBanner(
                eventsBanner = banner,
                onBannerClicked = { viewModel.openUrl(context, banner.link) },
                onCloseClicked = { viewModel.onBannerClosed() },
            )
        }
        // The prompt replaces the list and its pull-to-refresh; its callback runs
        // viewModel.onPause().
        if (state.displayState == LocationState.NoLocation) {
            NoLocation(
                AnnotatedString("Share your location to see the events near you"),
                selectedType?.eventType ?: app.labels.ScreenName.EventList,
                { viewModel.onPause() },
            )
        } else {
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Only the Conferences list starts with a button, which opens the event form
                    // through onCreateClicked.
                    if (selectedType == EventListType.Conferences) {
                        item {
                            TextButton(onClick = onCreateClicked, content = EventListComposableSingletonsKt.lambda6)
                        }
                    }
                    // Opening a card navigates with the event id and the selected list's
                    // eventType, or ScreenName.EventList when none is selected; edit and duplicate
                    // go out as navigation, while delete and share go to the view model.
                    items(state.events) { event ->
                        EventCard(
                            event = event,
                            showEditButton = selectedType == EventListType.MyEvents,
                            onEventClick = { id ->
                                onNavigateToEventData(NavigateToEventData(id, selectedType?.eventType ?: app.labels.ScreenName.EventList))
                            },
                            onShareClick = { viewModel.onShareEvent(context, event) },
                            onEdit = onEventIdClicked,
                            onDuplicate = onEventCopy,
                            onDelete = { id -> viewModel.onDeleteEvent(id) },
                        )
                    }
                    // A footer item shows while the next page loads.
                    if (state.state == LoadState.LoadingNext) {
                        item(content = EventListComposableSingletonsKt.lambda4)
                    }
                    // The empty item of my events waits until a full load is over, so it does not
                    // show during the first fetch or a refresh.
                    if (selectedType == EventListType.MyEvents && state.events.isEmpty() && state.state != LoadState.Loading) {
                        item(content = EventListComposableSingletonsKt.lambda5)
                    }
                }
                // Declared after the list inside the Box, so it is drawn over the list at the top
                // centre.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }
        }
    }

    // The next page is asked for near the end of the list, once the last load has ended.
    listState.OnBottomReached(5) {
        // The Success check means no further page is asked for while Loading or LoadingNext is
        // set.
        if (state.state == LoadState.Success) {
            viewModel.onRetry()
        }
    }

    // Coming back to the screen (e.g. from the location settings) reads the location state again.
    LaunchedEffect(lifecycleEvent.value) {
        // The effect restarts on every lifecycle event, but only ON_RESUME calls onResume.
        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
            viewModel.onResume()
        }
    }
}

/** The tab title of an event list: a local feed's list is titled by its feed's name. */
private fun EventListType.title(): String = when (this) {
    EventListType.Upcoming -> "Upcoming"
    EventListType.MyEvents -> "My Events"
    is EventListType.Geofence -> geofence.name
    EventListType.Nearby -> "Nearby"
    EventListType.Conferences -> "Conferences"
}
