package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.searchaddress.SearchAddressMode
import app.searchaddress.SearchAddress
import app.searchaddress.SearchAddressViewModel

class EditProfileRoute(
    private val navController: NavHostController,
    private val searchAddressViewModel: SearchAddressViewModel,
) {
    @Composable
    fun content(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Keyed on navController, so SearchAddress gets the same lambda on every
        // recomposition and a new one only when the controller itself changes.
        val onBackClick: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }

        SearchAddress(
            context = SearchAddressMode.EditProfile,
            navigateBack = onBackClick,
            viewModel = searchAddressViewModel,
        )
    }
}
