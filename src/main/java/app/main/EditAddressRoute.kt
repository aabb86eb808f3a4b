/*
 * Hosts EditProfile as a destination and gives it the SearchAddressViewModel passed into this
 * route. It also gives two callbacks: one pops the back stack, the other pushes the edit/address
 * route.
 */
package app.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.editprofile.EditProfile
import app.searchaddress.SearchAddressViewModel

class EditAddressRoute(
    private val navController: NavHostController,
    private val searchViewModel: SearchAddressViewModel
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // searchViewModel is a constructor field rather than being created here, so EditProfile
        // receives the same instance on every recomposition and the caller controls how long it
        // lives.
        EditProfile(
            navigateBack = {
                goBack(navController)
            },
            onAddressClick = {
                trackEditAddress(navController)
            },
            searchAddressViewModel = searchViewModel
        )
    }
}

private fun goBack(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * Opened from the profile editor via onAddressClick; the string must match the destination
 * registered for address editing.
 */
private fun trackEditAddress(navController: NavHostController) {
    navController.navigate("edit/address")
}
