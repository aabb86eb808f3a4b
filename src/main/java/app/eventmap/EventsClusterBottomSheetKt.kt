/*
 * Lists the events of a map cluster as scrollable cards inside a modal bottom sheet. The entry
 * composable remembers the list scroll state and passes it, the events and the navigation callback
 * down to the sheet content. That content lays the cards out in a LazyColumn, and each card's
 * click becomes a navigation request for that event, tagged with the event map screen.
 */
package app.eventmap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.chat.NavigateToEventData
import app.events.list.EventCard
import app.labels.ScreenName
import app.model2.EventPreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsClusterBottomSheet(
    events: List<EventPreview>,
    navigateToEvent: (NavigateToEventData) -> Unit,
    onDismiss: () -> Unit
) {
    // This is the LazyColumn's scroll state, remembered at this level and passed down into the
    // sheet content.
    val sheetState = rememberLazyListState()

    // Swiping the sheet away or tapping outside it calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        content = { ModalSheetContent(events, navigateToEvent, sheetState) }
    )
}

@Composable
private fun ColumnScope.ModalSheetContent(
    events: List<EventPreview>,
    navigateToEvent: (NavigateToEventData) -> Unit,
    sheetState: LazyListState
) {
    // Cards sit 12 dp apart, with 16 dp of padding after the last one.
    LazyColumn(
        state = sheetState,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = { addEventItems(events, navigateToEvent) }
    )
}

private fun LazyListScope.addEventItems(
    events: List<EventPreview>,
    navigateToEvent: (NavigateToEventData) -> Unit
) {
    // Each event gets one card. An empty list leaves the sheet with no cards, and the unnamed
    // false and {} arguments fill the card's other parameters.
    items(events) { item ->
        EventCard(
            event = item,
            false,
            // The click callback's String argument is not used; the event's own id is passed on.
            onEventClick = { navigateToEvent(NavigateToEventData(item.id, ScreenName.EventMap)) },
            {}
        )
    }
}
