/*
 * Supplies a navigation destination that renders GroupChatAddMembers and pops the shared
 * NavHostController's back stack when it asks to go back.
 */
package app.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.groupchat.addmembers.GroupChatAddMembers

/**
 * Hosts GroupChatAddMembers; its only exit is the back callback.
 */
class BackButtonRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        GroupChatAddMembers(
            navigateBack = {
                goBack(navController)
            },
        )
    }
}

private fun goBack(navController: NavHostController) {
    // Private top-level functions are visible only inside their own file, so the same-named goBack
    // helpers in this package do not clash.
    navController.popBackStack()
}
