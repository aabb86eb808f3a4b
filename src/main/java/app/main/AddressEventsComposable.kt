/*
 * Presents the event-creation form as a navigation destination. Going back pops the back stack,
 * and opening the address picker pushes a route on top. The form gets the caller's padding and
 * both view models from the constructor, so it works on whatever instances the caller built.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import app.events.create.EventCreate
import app.searchaddress.SearchAddressViewModel
import app.events.create.EventFormViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AddressEventsComposable(
    private val padding: PaddingValues,
    private val navController: NavHostController,
    private val searchViewModel: SearchAddressViewModel,
    private val eventFormViewModel: EventFormViewModel
) {
    /**
     * Padding is applied through the modifier, so the form lays out inside the insets handed in at
     * construction.
     */
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // onEventAddressClick pushes "events/address" without popping this screen. Pressing back
        // from there returns to this form.
        EventCreate(
            onBackClick = {
                navController.popBackStack()
            },
            onEventAddressClick = {
                navController.navigate("events/address")
            },
            modifier = Modifier.padding(padding),
            searchAddressViewModel = searchViewModel,
            viewModel = eventFormViewModel
        )
    }
}
