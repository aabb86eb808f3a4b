package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.searchaddress.SearchAddressMode
import app.searchaddress.SearchAddress
import app.searchaddress.SearchAddressViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EventCreateComposable(
    private val navController: NavHostController,
    private val searchViewModel: SearchAddressViewModel
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // The only navigation handed to this screen is navigateBack, which pops this destination.
        // The view model is supplied by the caller.
        SearchAddress(
            context = SearchAddressMode.EventCreate,
            navigateBack = {
                navController.popBackStack()
            },
            viewModel = searchViewModel,
        )
    }
}
