/*
 * Shows the user at index as a NearbyUser row: clicking the user navigates tagged SearchPeople,
 * and clicking chat passes that user to listener.onUserSelected.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.chat.NavigateToUserData
import app.model2.Pleb
import app.nearby.NearbyUser

@Composable
fun LazyPeopleItem(
    items: List<Pleb>,
    onNavigate: (NavigateToUserData) -> Unit,
    listener: SearchListener,
    index: Int,
) {
    val user = items[index]
    val onAction = SearchPeopleAction(onNavigate, user)
    val onSelect = SelectItemHandler(listener, user)
    NearbyUser(user = user, onUserClick = onAction, onChatClick = onSelect)
}
