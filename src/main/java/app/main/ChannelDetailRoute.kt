/*
 * Reads a profile's arguments from a navigation back stack entry and renders Profile, turning each
 * of its callbacks into a navigation step. Back, edit and send flow steps go straight to the
 * NavHostController, by route string or by data object. Chat, user, event and connect steps are
 * handed to MainViewModel together with the controller. The fromChat flag read at build time
 * decides whether the chat callback opens a chat or only pops back.
 */
package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToChatData
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.profile.Profile
import com.quanotra.model.NavigateToSendFlowData

/** Profile details route; its arguments come from the back stack entry. */
internal class ChannelDetailRoute(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val paddingValues: PaddingValues,
) {
    @Composable
    fun buildContent(backstackEntry: NavBackStackEntry) {
        // requireNotNull throws IllegalArgumentException when the entry has no arguments bundle; a
        // missing id key yields the empty string default.
        val userId = requireNotNull(backstackEntry.arguments).getString("id", "")
        val isChat = requireNotNull(backstackEntry.arguments).getBoolean("fromChat", false)
        // valueOf needs the exact name of a ScreenName constant; a missing key gives the empty
        // default, which no enum constant can match, so valueOf throws IllegalArgumentException.
        val trackingSource = ScreenName.valueOf(requireNotNull(backstackEntry.arguments).getString("trackingSource", ""))
        // showQRCode defaults to false and reaches Profile as showActions.
        val showQR = requireNotNull(backstackEntry.arguments).getBoolean("showQRCode", false)
        Profile(
            identifier = userId,
            showActions = showQR,
            trackingSource = trackingSource,
            onBackClick = { popBack(navController) },
            onEditProfileClick = { openEditProfile(navController) },
            navigateToChat = { openProfile(isChat, navController, mainViewModel, it) },
            launchConnectFlow = { openConnectFlow(mainViewModel, navController, it) },
            modifier = Modifier.padding(paddingValues),
            navigateToEvent = { openEventData(mainViewModel, navController, it) },
            navigateToUser = { openUserData(mainViewModel, navController, it) },
            launchSendFlow = { openSendFlow(navController, it) },
        )
    }

    /**
     * Handles Profile's chat request. When the profile was reached with fromChat true, it pops the
     * current entry instead of pushing a new chat. Otherwise MainViewModel opens the channel with
     * ScreenName.ProfileDetails as its tracking source.
     */
    private fun openProfile(
        isChat: Boolean,
        navController: NavHostController,
        mainViewModel: MainViewModel,
        channelId: String
    ) {
        if (isChat) {
            navController.popBackStack()
        } else {
            mainViewModel.navigateToChat(
                navigateToChatData = NavigateToChatData(channelId, ScreenName.ProfileDetails),
                navController = navController
            )
        }
    }

    private fun openUserData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToUserData: NavigateToUserData,
    ) = mainViewModel.navigateToUser(navigateToUserData, navController)

    private fun openConnectFlow(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToConnectFlowData: NavigateToConnectFlowData,
    ) = mainViewModel.navigateToConnect(navigateToConnectFlowData, navController)

    private fun openEventData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToEventData: NavigateToEventData,
    ) = mainViewModel.navigateToEvent(navigateToEventData, navController)

    /**
     * popBackStack returns a Boolean, which is false when nothing could be popped.
     */
    private fun popBack(navController: NavHostController) = navController.popBackStack()

    private fun openEditProfile(navController: NavHostController) = navController.navigate("edit")

    private fun openSendFlow(navController: NavHostController, it: NavigateToSendFlowData) =
        navController.navigate(it)
}
