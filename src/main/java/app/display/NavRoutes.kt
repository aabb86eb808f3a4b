@file:JvmName("NavRoutes")

package app.display

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import timber.log.Timber

fun NavHostController.navigateTo(route: String, updateWidget: Boolean) {
    // An IllegalStateException from navigation is passed to Timber.e instead of propagating.
    try {
        navigate(route) {
            applyNavOptions(this@navigateTo, this)
        }
        // Reached only when navigate returned without throwing.
        if (updateWidget) popBackStack(route, false)
    } catch (e: IllegalStateException) {
        Timber.e(e)
    }
}

// Pops up to the graph's start destination and navigates as a single top entry.
private fun applyNavOptions(controller: NavHostController, options: NavOptionsBuilder) {
    options.popUpTo(controller.graph
        .findStartDestination()
        .id) {
        applyPopUpTo(this)
    }
    options.launchSingleTop = true
    options.restoreState = true
}

private fun applyPopUpTo(popUpTo: PopUpToBuilder) {
    popUpTo.saveState = true
}
