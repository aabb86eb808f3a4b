package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.searchaddress.SearchAddressMode
import app.searchaddress.SearchAddressScreen
import app.searchaddress.SearchAddressViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EventCreateComposable(
    private val navController: NavHostController,
    private val searchViewModel: SearchAddressViewModel
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // The only navigation handed to this screen is onBack, which pops this destination. The
        // view model is supplied by the caller.
        SearchAddressScreen(
            mode = SearchAddressMode.EventCreate,
            onBack = {
                navController.popBackStack()
            },
            viewModel = searchViewModel,
        )
    }
}
