/*
 * Builds the main screen's navigation graph and shows it in a NavHost, then composes a
 * joining-chat snackbar over it when the state read from fullscreenState asks for one. invoke
 * remembers a builder lambda that calls createNavGraph, which passes every dependency on to
 * registerDestinations. That method maps each route string or serializable route class to a screen
 * object built inside its content lambda. Destinations that take the same view model,
 * navController or state holder all share the instance given to the constructor;
 * eventFormViewModel, for example, is shared across several events routes.
 */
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
import app.nearby.NearbyViewModel
import app.search.ui.SearchViewModel
import app.searchaddress.SearchAddressViewModel
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Hosts the app's navigation graph and shows a snackbar over it while the main state says a deep
 * link's group chat is being joined.
 */
class NavHostContent(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val lightningPayment: NearbyViewModel,
    private val searchViewModel: SearchViewModel,
    private val eventFormViewModel: EventFormViewModel,
    private val searchAddressViewModel: SearchAddressViewModel,
    private val context: Context,
    private val fullscreenState: State<MainViewState>,
    private val scope: CoroutineScope,
    private val selectedTab: MutableState<MainTab?>
) {
    /**
     * Runs as a composable, so it is called again on recomposition; the padding from the caller's
     * scaffold is passed down to most destinations.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The builder lambda is rebuilt only when one of these keys changes. Otherwise NavHost
        // gets the same lambda instance on each recomposition, and the destinations keep the
        // padding and view models they were built with.
        val launcher = remember(
            paddingValues, navController, mainViewModel, lightningPayment, searchViewModel,
            eventFormViewModel, searchAddressViewModel, context, fullscreenState, scope
        ) {
            // The lambda only captures its arguments here; createNavGraph runs later, when NavHost
            // invokes the builder on its own NavGraphBuilder.
            val builder: NavGraphBuilder.() -> Unit = {
                createNavGraph(
                    paddingValues, navController, mainViewModel, lightningPayment,
                    searchViewModel, eventFormViewModel, selectedTab, searchAddressViewModel,
                    context, scope, fullscreenState
                )
            }
            builder
        }
        // The start destination must stay equal to a route registered in registerDestinations,
        // here the "nearby" composable, or the graph cannot be built with that start.
        NavHost(
            navController = navController,
            startDestination = "nearby",
            builder = launcher
        )

        // Read after NavHost in the same composition, so a change in this state recomposes this
        // function and adds or removes the snackbar.
        val navState = readNavState(fullscreenState)
        // The snackbar is composed only while a deep link's group chat is being joined, padded by
        // the scaffold insets.
        if (navState.handlingDeepLink) {
            // The scaffold padding is applied first and the width filled afterwards, so the
            // snackbar is centred within the area left between the scaffold insets.
            Box(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
                Snackbar(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // The snackbar carries no action or dismiss handler; it goes away only when
                    // handlingDeepLink turns false.
                    MainComposables.MainScreen_JoiningChat()
                }
            }
        }
    }

    /**
     * The graph-building functions are kept in the companion, so they use only their parameters
     * and none of the instance's fields.
     */
    companion object {
        /**
         * This public extension is the only way into the graph definition and passes its arguments
         * on unchanged. The invoke lambda calls it inside NavHost's builder scope.
         */
        fun NavGraphBuilder.createNavGraph(
            paddingValues: PaddingValues,
            navController: NavHostController,
            mainViewModel: MainViewModel,
            lightningPayment: NearbyViewModel,
            searchViewModel: SearchViewModel,
            eventFormViewModel: EventFormViewModel,
            selectedTab: MutableState<MainTab?>,
            searchAddressViewModel: SearchAddressViewModel,
            context: Context,
            scope: CoroutineScope,
            fullscreenState: State<MainViewState>
        ) {
            // The arguments are positional and in the same order as the signature. Each parameter
            // has a distinct type, so a swap becomes a compile error rather than a silent mix-up.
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
         * Path placeholders such as {id} are required segments, and "?name={name}" parts are query
         * arguments. Each content lambda gets the back stack entry as it; composable destinations
         * also get their animation scope as this, which some screen objects take as a first
         * argument.
         */
        private fun NavGraphBuilder.registerDestinations(
            paddingValues: PaddingValues,
            navController: NavHostController,
            mainViewModel: MainViewModel,
            lightningPayment: NearbyViewModel,
            searchViewModel: SearchViewModel,
            eventFormViewModel: EventFormViewModel,
            selectedTab: MutableState<MainTab?>,
            searchAddressViewModel: SearchAddressViewModel,
            context: Context,
            scope: CoroutineScope,
            fullscreenState: State<MainViewState>
        ) {
            // The start destination. Its screen object is created inside the content lambda, so a
            // new one is built each time this destination's content composes, as it is for every
            // destination below.
            composable(
                route = "nearby",
                content = { with(SettingsComposable(paddingValues, navController, mainViewModel, lightningPayment)) { renderContent(it) } }
            )

            // This screen object is called through buildContent with the entry alone, without the
            // animation scope.
            composable(
                route = "search",
                content = { ConnectRoute(navController, mainViewModel, paddingValues, searchViewModel).buildContent(it) }
            )

            composable(
                route = "chats",
                content = { SelectContactsRoute(paddingValues, navController, mainViewModel)(this, it) }
            )

            composable(
                route = "events",
                content = { EventsRoute(mainViewModel, navController, eventFormViewModel, searchViewModel, paddingValues).content(this, it) }

            )

            composable(
                route = "wallet",
                content = { WalletHomeRoute(navController, paddingValues)(this, it) }

            )

            // No navArgument is declared, so id is read as a string parsed from the path, for
            // example "abc" from "wallet/transaction/abc".
            composable(
                route = "wallet/transaction/{id}",
                content = { TransactionDetailRoute(navController, mainViewModel, paddingValues)(this, it) }

            )

            composable(
                route = "wallet/receive",
                content = { ReceiveInvoiceRoute(navController, paddingValues)(this, it) }

            )

            // A plain string route, kept apart from the class-based invoice destination below,
            // which is matched by type rather than by this string.
            composable(
                route = "wallet/receive/invoice",
                content = { GeneratedInvoiceFlowRoute(navController, paddingValues)(this, it) }

            )

            // The destination is identified by the NavigateToGeneratedInvoiceFlowData class, and
            // its route is derived from that serializable type. No typeMap is given, so its
            // properties have only Navigation's built-in argument types to encode them.
            composable<NavigateToGeneratedInvoiceFlowData>(
                content = { InvoiceDetailRoute(navController, paddingValues, selectedTab)(this, it) }

            )

            // The typeMap tells Navigation to encode and decode a WalletSendFlowData property of
            // the route class with WalletSendFlowNavType using the default Json instance. Its key
            // must match the property's declared type exactly: a property declared as
            // WalletSendFlowData? would not match this non-null typeOf.
            composable<NavigateToSendFlowData>(
                typeMap = mapOf(
                    typeOf<WalletSendFlowData>() to
                        WalletSendFlowNavType(false, Json)
                ),
                content = { with(SendFlowComposable(navController, mainViewModel)) { renderContent(it) } }
            )

            // The id segment is declared as a string, so a numeric-looking value such as "42"
            // stays the text "42".
            composable(
                route = "geofences/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType }
                ),
                content = { with(GeofenceCreatePostComposable(navController, mainViewModel, paddingValues)) { renderContent(it) } }
            )

            // geofenceId must be present in the path, while postId comes from the query and is
            // declared nullable, so a null postId is accepted.
            composable(
                route = "geofences/{geofenceId}/create-post?postId={postId}",
                arguments = listOf(
                    navArgument("geofenceId") { type = NavType.StringType },
                    navArgument("postId") { type = NavType.StringType; nullable = true }
                ),
                content = { with(GeofenceDetailComposable(navController)) { renderContent(it) } }
            )

            composable(
                route = "events/create",
                content = { with(AddressEventsComposable(paddingValues, navController, searchAddressViewModel, eventFormViewModel)) { renderContent(it) } }
            )

            composable(
                route = "events/map",
                content = { with(EventComposable(navController, mainViewModel, paddingValues)) { renderContent(it) } }
            )

            composable(
                route = "events/address",
                content = { with(EventCreateComposable(navController, searchAddressViewModel)) { renderContent(it) } }
            )

            // Two segments must follow "events/", so "events/create" (one segment) never matches
            // here; in "events/abc/true", fromChat is parsed as a boolean from its segment.
            composable(
                route = "events/{id}/{fromChat}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("fromChat") { type = NavType.BoolType }
                ),
                content = { EventDetailScreen(navController, mainViewModel, eventFormViewModel, paddingValues)(this, it) }
            )

            composable(
                route = "settings",
                content = { MoreScreen(navController, mainViewModel)(this, it) }
            )

            // page is the only argument, taken from the path as a string.
            composable(
                route = "webpage/{page}",
                arguments = listOf(
                    navArgument("page") { type = NavType.StringType }
                ),
                content = { WebPageScreen(navController)(this, it) }
            )

            composable(
                route = "connections",
                content = { ConnectionsScreen(navController, mainViewModel, paddingValues)(this, it) }
            )

            composable(
                route = "refer-friends",
                content = { WalletScreen(navController, paddingValues)(this, it) }
            )
            // fromChat and showQRCode are parsed as booleans and trackingSource as a string. None
            // of the query arguments is nullable or has a default, for example
            // "users/7?fromChat=false&trackingSource=feed&showQRCode=true".
            composable(
                route = "users/{id}?fromChat={fromChat}&trackingSource={trackingSource}&showQRCode={showQRCode}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("fromChat") { type = NavType.BoolType },
                    navArgument("trackingSource") { type = NavType.StringType },
                    navArgument("showQRCode") { type = NavType.BoolType }
                ),
                content = { ChannelDetailRoute(navController, mainViewModel, paddingValues).buildContent(it) }
            )
            // This is the only destination that is given the Android context.
            composable(
                route = "chat/{id}?trackingSource={trackingSource}",
                arguments = listOf(
                    navArgument("id") { type = NavType.StringType },
                    navArgument("trackingSource") { type = NavType.StringType }
                ),
                content = { GroupChatDetailsRoute(context, navController, mainViewModel).buildContent(it) }
            )

            // The route is passed positionally here, which is the same as naming it route.
            composable("select-group-contacts",
                content = { CreateGroupRoute(navController).buildContent(it) }
            )

            composable("create-group",
                content = { CreateGroupChatRoute(navController, mainViewModel).buildContent(it) })

            composable("group-chat-details",
                content = { GroupChatMembersRoute(navController, mainViewModel, selectedTab)(this, it) }
            )

            composable("group-chat-add-members",
                content = { BackButtonRoute(navController)(this, it) })

            composable("edit-group-chat",
                content = { BackActionRoute(navController)(this, it) })

            // A dialog destination is shown over the current destination instead of replacing it.
            // With usePlatformDefaultWidth set to false the content sets its own width. Dialog
            // content has no animation scope, so only the entry is passed.
            dialog(
                route = "connect?trackingSource={trackingSource}",
                arguments = listOf(
                    navArgument("trackingSource") { type = NavType.StringType }
                ),
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
                content = { TrackedChatRoute(navController, scope, fullscreenState)(it) }
            )

            // Like the dialog above, this one also receives fullscreenState, so both can read the
            // same main view state.
            dialog(
                route = "connect-confirmation",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
                content = { ChannelInfoRoute(navController, fullscreenState)(it) }
            )

            // This route and "edit/address" get the same searchAddressViewModel instance, so an
            // address chosen on one screen is visible to the other.
            composable(
                route = "edit",
                content = { EditAddressRoute(navController, searchAddressViewModel)(this, it) }
            )

            // This screen object is called through content with both the animation scope and the
            // entry.
            composable(
                route = "edit/address",
                content = { EditProfileRoute(navController, searchAddressViewModel).content(this, it) }

            )
        }
    }

}
