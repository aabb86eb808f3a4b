package app.search.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.chat.NavigateToEventData
import app.model2.EventPreview
import app.events.list.EventCard

@Composable
fun LazyMerchantItem(
    items: List<EventPreview>,
    onNavigate: (NavigateToEventData) -> Unit,
    listener: SearchListener,
    context: Context,
    index: Int,
) {
    // index must lie within items. Navigation goes through SearchTermListener and clicks go to
    // listener.onEventReceived, both bound to this event.
    val merchant = items[index]
    val onSearch = SearchTermListener(onNavigate, merchant)
    val onClick = OpenSearchAction(listener, context, merchant)
    EventCard(
        event = merchant,
        showEditButton = false,
        onEventClick = onSearch,
        onShareClick = onClick,
    )
}
