/*
 * Holds composable lambdas stored as values, so they can be passed into any @Composable () -> Unit
 * slot. Two of them draw the profile icon and the profile image from AppResourceIds. A private
 * third one renders ProfileContent with fixed sample arguments.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds
import app.labels.ScreenName

object ProfileComposables {
    val iconComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = AppResourceIds.profileIcon),
            contentDescription = null
        )
    }

    /**
     * A scale of 1f leaves the image at its natural size.
     */
    val imageComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = AppResourceIds.profileImage),
            contentDescription = null,
            modifier = Modifier.scale(1f)
        )
    }

    /**
     * Every callback is a no-op and the actions come from EmptyProfileScreenActions, so
     * interactions trigger nothing.
     */
    private val previewComposable: @Composable () -> Unit = {
        ProfileContent(
            name = "1",
            loading = false,
            currentScreen = ScreenName.NearYou,
            updateNavigationState = {},
            onShowSnackbar = {},
            onNavigateToSend = {},
            onEventClick = {},
            modifier = Modifier,
            profileScreenActions = EmptyProfileScreenActions(),
            onNavigateToApproveConnect = {},
            onBackClick = {},
            onNavigateToEvent = {}
        )
    }
}
