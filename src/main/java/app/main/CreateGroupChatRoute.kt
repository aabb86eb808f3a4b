/*
 * Shows CreateGroupChat and, once a group chat is created, trims the back stack down to the chats
 * entry and opens the new channel through MainViewModel.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToChatData
import app.chat.contact.CreateGroupChat
import app.labels.ScreenName
import app.model2.GroupChat

/** Group chat creation route; opens the new chat once it is created. */
internal class CreateGroupChatRoute(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
) {
    @Composable
    fun buildContent(it: NavBackStackEntry) {
        // Inside onCreated, it is the created GroupChat, which shadows the back stack entry
        // parameter.
        CreateGroupChat(
            onBack = { popBack(navController) },
            onCreated = {
                createGroupChat(
                    navController = navController,
                    mainViewModel = mainViewModel,
                    it = it,
                )
            },
        )
    }

    private fun popBack(navController: NavHostController) = navController.popBackStack()

    private fun createGroupChat(
        navController: NavHostController,
        mainViewModel: MainViewModel,
        it: GroupChat
    ) {
        // Drop everything above the chat list before opening the new chat
        navController.popBackStack(navController.getBackStackEntry("chats").destination.id, false)
        // Runs after the pop, so the new chat lands directly above chats; getBackStackEntry throws
        // IllegalArgumentException if no chats entry is on the stack.
        mainViewModel.navigateToChat(
            NavigateToChatData(it.channelId, ScreenName.CreateGroupChat),
            navController
        )
    }
}
