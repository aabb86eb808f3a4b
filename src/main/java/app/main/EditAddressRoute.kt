package app.main

import V3.NavBackStackEntry
import V3.NavHostController
import X.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.editprofile.EditProfileScreen
import app.searchaddress.SearchAddressViewModel

/**
 * The search view model comes from the caller, not from here, so its state outlives this screen
 * and is shared with whoever created it.
 */
class EditAddressRoute(
    private val navController: NavHostController,
    private val searchViewModel: SearchAddressViewModel
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        EditProfileScreen.editProfile(
            onBack = {
                goBack(navController)
            },
            trackEditAddress = {
                trackEditAddress(navController)
            },
            searchAddressViewModel = searchViewModel
        )
    }
}

private fun goBack(navController: NavHostController) {
    navController.Z()
}

/**
 * Opened from the profile editor via trackEditAddress; the string must match the destination
 * registered for address editing.
 */
private fun trackEditAddress(navController: NavHostController) {
    navController.navigate("edit/address")
}
