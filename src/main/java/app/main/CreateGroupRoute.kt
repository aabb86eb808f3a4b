package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.contact.SelectContacts

/** Contact selection route; moving on opens the "create-group" route. */
internal class CreateGroupRoute(
    private val navController: NavHostController,
) {
    /**
     * navigateToCreateGroupChat passes no arguments to "create-group", so this route hands no contact selection to
     * the next screen.
     */
    @Composable
    fun buildContent(it: NavBackStackEntry) {
        SelectContacts(
            onBackClick = { popBack(navController) },
            navigateToCreateGroupChat = { openCreateGroup(navController) },
        )
    }

    private fun popBack(navController: NavHostController) = navController.popBackStack()

    private fun openCreateGroup(navController: NavHostController) =
        navController.navigate("create-group")
}
