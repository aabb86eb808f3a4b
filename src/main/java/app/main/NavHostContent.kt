package app.main

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import app.events.create.EventFormViewModel
import app.nearby.LightningPayment
import app.search.ui.SearchViewModel
import app.searchaddress.SearchAddressViewModel
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Hosts the app's navigation graph and shows a snackbar over it while the fullscreen state says
 * so.
 */
class NavHostContent(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val lightningPayment: LightningPayment,
    private val searchViewModel: SearchViewModel,
    private val eventFormViewModel: EventFormViewModel,
    private val searchAddressViewModel: SearchAddressViewModel,
    private val context: Context,
    private val fullscreenState: State<*>,
    private val scope: CoroutineScope,
    private val selectedTab: MutableState<MainTab>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The graph builder is rebuilt only when one of these keys changes, for example new
        // padding values, so the routes are not redefined on every recomposition.
        val launcher = remember(
            paddingValues, navController, mainViewModel, lightningPayment, searchViewModel,
            eventFormViewModel, searchAddressViewModel, context, fullscreenState, scope
        ) {
            Launcher(
                paddingValues, navController, mainViewModel, lightningPayment,
                searchViewModel, eventFormViewModel, selectedTab, searchAddressViewModel,
                context, scope, fullscreenState
            )
        }
        // The start destination must match a route registered in the graph ("nearby" below), or
        // NavHost fails when it builds the graph.
        NavHost(
            navController = navController,
            startDestination = "nearby",
            builder = launcher
        )

        val navState = readNavState(fullscreenState)
        // The snackbar is composed only while the navigation state reads as fullscreen, padded by
        // the scaffold insets.
        if (navState.isFullscreen) {
            Box(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
                Snackbar(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    MainSnackbarContent()
                }
            }
        }
    }

    companion object {
        /**
         * Public entry for registering every destination on a NavGraphBuilder, forwarding all
         * dependencies unchanged.
         */
        fun NavGraphBuilder.createNavGraph(
            paddingValues: PaddingValues,
            navController: NavHostController,
            mainViewModel: MainViewModel,
            lightningPayment: LightningPayment,
            searchViewModel: SearchViewModel,
            eventFormViewModel: EventFormViewModel,
            selectedTab: MutableState<MainTab>,
            searchAddressViewModel: SearchAddressViewModel,
            context: Context,
            scope: CoroutineScope,
            fullscreenState: State<*>
        ) {
            registerDestinations(
                paddingValues,
                navController,
                mainViewModel,
                lightningPayment,
                searchViewModel,
                eventFormViewModel,
                selectedTab,
                searchAddressViewModel,
                context,
                scope,
                fullscreenState
            )
        }


        /**
         * Each route string must be unique. Segments in braces are required path arguments, and
         * names after "?" are query arguments.
         */
        private fun NavGraphBuilder.registerDestinations(
            paddingValues: PaddingValues,
            navController: NavHostController,
            mainViewModel: MainViewModel,
            lightningPayment: LightningPayment,
            searchViewModel: SearchViewModel,
            eventFormViewModel: EventFormViewModel,
            selectedTab: MutableState<MainTab>,
            searchAddressViewModel: SearchAddressViewModel,
            context: Context,
            scope: CoroutineScope,
            fullscreenState: State<*>
        ) {
            composable(
                route = "nearby",
                content = SettingsComposable(paddingValues, navController, mainViewModel, lightningPayment)
            )

            composable(
                route = "search",
                content = ConnectRoute(navController, mainViewModel, paddingValues, searchViewModel)
            )

            composable(
                route = "chats",
                content = SelectContactsRoute(paddingValues, navController, mainViewModel)
            )

            composable(
                route = "events",
                content = EventsRoute(mainViewModel, navController, eventFormViewModel, searchViewModel, paddingValues)
            )

            composable(
                route = "wallet",
                content = WalletHomeRoute(navController, paddingValues)
            )

            composable(
                route = "wallet/transaction/{id}",
                content = TransactionDetailRoute(navController, mainViewModel, paddingValues)
            )

            composable(
                route = "wallet/receive",
                content = ReceiveInvoiceRoute(navController, paddingValues)
            )

            composable(
                route = "wallet/receive/invoice",
                content = GeneratedInvoiceFlowRoute(navController, paddingValues)
            )

            // Typed route with no typeMap, so every field of the route class must be a type
            // Navigation can encode by itself.
            composable<NavigateToGeneratedInvoiceFlowData>(
                content = InvoiceDetailRoute(navController, paddingValues, selectedTab)
            )

            // WalletSendFlowData is a custom type, so it needs its own NavType here; without this
            // mapping the typed route cannot encode or decode that argument.
            composable<NavigateToSendFlowData>(
                typeMap = mapOf(
                    typeOf<WalletSendFlowData>() to
                        WalletSendFlowNavType(false, Json)
                ),
                content = SendFlowComposable(navController, mainViewModel)
            )

            composable(
                route = "geofences/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType }
                ),
                content = GeofenceCreatePostComposable(navController, mainViewModel, paddingValues)
            )

            // postId is a nullable query argument, so the same route serves both creating and
            // editing a post.
            composable(
                route = "geofences/{geofenceId}/create-post?postId={postId}",
                arguments = listOf(
                    navArgument("geofenceId") { type = NavType.StringType },
                    navArgument("postId") { type = NavType.StringType; nullable = true }
                ),
                content = GeofenceDetailComposable(navController)
            )

            composable(
                route = "events/create",
                content = AddressEventsComposable(paddingValues, navController, searchAddressViewModel, eventFormViewModel)
            )

            composable(
                route = "events/map",
                content = EventComposable(navController, mainViewModel, paddingValues)
            )

            composable(
                route = "events/address",
                content = EventCreateComposable(navController, searchAddressViewModel)
            )

            // fromChat is a path segment parsed as a boolean, so callers must put "true" or
            // "false" there.
            composable(
                route = "events/{id}/{fromChat}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("fromChat") { type = NavType.BoolType }
                ),
                content = EventDetailScreen(navController, mainViewModel, eventFormViewModel, paddingValues)
            )

            composable(
                route = "settings",
                content = MoreScreen(navController, mainViewModel)
            )

            composable(
                route = "webpage/{page}",
                arguments = listOf(
                    navArgument("page") { type = NavType.StringType }
                ),
                content = WebPageScreen(navController)
            )

            composable(
                route = "connections",
                content = ConnectionsScreen(navController, mainViewModel, paddingValues)
            )

            composable(
                route = "refer-friends",
                content = WalletScreen(navController, paddingValues)
            )
            // Only id is a path segment. The other three arrive as query parameters after "?".
            composable(
                route = "users/{id}?fromChat={fromChat}&trackingSource={trackingSource}&showQRCode={showQRCode}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("fromChat") { type = NavType.BoolType },
                    navArgument("trackingSource") { type = NavType.StringType },
                    navArgument("showQRCode") { type = NavType.BoolType }
                ),
                content = ChannelDetailRoute(navController, mainViewModel, paddingValues)
            )
            // The chat id sits in the path, and trackingSource is an optional query parameter.
            composable(
                route = "chat/{id}?trackingSource={trackingSource}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("trackingSource") { type = NavType.StringType }
                ),
                content = GroupChatDetailsRoute(context, navController, mainViewModel)
            )

            composable("select-group-contacts",
                content = CreateGroupRoute(navController)
            )

            composable("create-group",
                content = CreateGroupChatRoute(navController, mainViewModel))

            composable("group-chat-details",
                content = GroupChatMembersRoute(navController, mainViewModel, selectedTab)
            )

            composable("group-chat-add-members",
                content = BackButtonRoute(navController))

            composable("edit-group-chat",
                content = BackActionRoute(navController))

            // Shown as a dialog above the current screen rather than replacing it. Turning off the
            // platform default width lets the content span the full window.
            dialog(
                route = "connect?trackingSource={trackingSource}",
                arguments = listOf(
                    navArgument("trackingSource") { type = NavType.StringType }
                ),
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
                content = TrackedChatRoute(navController, scope, fullscreenState)
            )

            // Uses the same full-width dialog setup as the connect dialog above and is also given
            // the fullscreen state.
            dialog(
                route = "connect-confirmation",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
                content = ChannelInfoRoute(navController, fullscreenState)
            )

            composable(
                route = "edit",
                content = EditAddressRoute(navController, searchAddressViewModel)
            )

            // "edit" and "edit/address" are distinct routes, so navigating to one never matches
            // the other.
            composable(
                route = "edit/address",
                content = EditProfileRoute(navController, searchAddressViewModel)
            )
        }
    }

}
