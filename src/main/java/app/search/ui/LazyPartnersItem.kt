/*
 * Shows the partner at index as a NearbyUser row: a user click navigates with the SearchPartners
 * source, and a chat click passes the partner to listener.onUserSelected.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.model2.Pleb
import app.chat.NavigateToUserData
import app.nearby.NearbyUser

@Composable
fun LazyPartnersItem(
    items: List<Pleb>,
    onNavigate: (NavigateToUserData) -> Unit,
    listener: SearchListener,
    index: Int,
) {
    val partner = items[index]
    val onAction = SearchPartnersAction(onNavigate, partner)
    val onSelect = SelectItemAction(listener, partner)
    NearbyUser(user = partner, onUserClick = onAction, onChatClick = onSelect)
}
