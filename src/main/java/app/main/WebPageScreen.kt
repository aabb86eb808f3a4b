/*
 * Shows an embedded web page chosen by the entry's "page" argument, using the title and URL of the
 * InfoLink whose name matches that argument.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.common.EmbeddedWebView
import app.model2.InfoLink

class WebPageScreen(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val pageType = requireNotNull(entry.arguments).getString("page", "")
        // first throws NoSuchElementException when no InfoLink name equals pageType, so an unknown
        // page argument fails here rather than rendering a view.
        val webPage =
            InfoLink.getAll()
                .first { it.name == pageType }

        EmbeddedWebView(
            title = webPage.title,
            url = webPage.url,
            // Leaves the current destination.
            onBackClick = { navController.popBackStack() }
        )
    }
}
