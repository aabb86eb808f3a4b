/*
 * Shows a membership picker whose tabs, pages and progress overlay are all driven by the purchase
 * controller's state. The tab row and the horizontal pager share one pager state, so tapping a tab
 * animates the pager and swiping moves the tab indicator. Selection and restore taps reach the
 * controller only while no purchase is running, and a dimmed overlay with a spinner covers the
 * screen during one. A remembered flag set on pause makes the next resume ask the controller to
 * sync the SDK again.
 */
package app.subscriptions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.R
import app.display.ActivityUtils
import app.ui.common.AvatarHost
import app.ui.common.OnboardingViewModel
import app.ui.common.observeAsState
import app.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * By default the controller and the avatar host come from Hilt view models; the avatar host is
 * only handed to each page as its terms-and-privacy view model.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SubscriptionsChoice(
    viewModel: PurchaseController = hiltViewModel<SubscriptionsPresenter>(),
    avatarHost: AvatarHost = hiltViewModel<OnboardingViewModel>(),
) {
    // The state is kept as a State object rather than delegated, so the click lambdas below read
    // state.value when they run and see the current purchasing flag, not the one from the
    // composition that built them.
    val state = viewModel.state.collectAsState()
    // The page count lambda reads the tab list, so the pager follows the list size; with zero tabs
    // neither the tab row nor the pager is composed.
    val pagerState = rememberPagerState { state.value.tabs.size }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This uses remember, not rememberSaveable, so the flag survives recomposition but resets to
    // false if the composition is recreated.
    var shouldResync by remember { mutableStateOf(false) }

    // This holds the latest lifecycle event reported by observeAsState; the when block at the end
    // of this function reacts to it on each recomposition.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()
    Box {
        // The image is the first child of the Box, so it is drawn underneath everything else,
        // cropped to fill the screen.
        Image(
            painter = painterResource(R.drawable.subscriptions_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // This sets the 20 dp gap between the header, the tab row, the pager and the trailing
        // spacer.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            Column {
                Text(
                    text = "Choose your membership",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp).padding(top = 24.dp),
                    color = ColorPalette.foreground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "Membership required to access the app",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    color = ColorPalette.foreground,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }

            // Tabs
            if (state.value.tabs.isNotEmpty()) {
                // The selected index and the indicator offset both come from the pager's current
                // page, so the indicator tracks swipes as well as taps; the divider lambda is
                // empty, so no divider line is drawn.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    containerColor = Color.Transparent,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                            height = 2.dp,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    },
                    divider = {},
                ) {
                    // The tab index equals the pager page index; animateScrollToPage suspends, so
                    // each tap launches it in the composition's coroutine scope.
                    state.value.tabs.forEachIndexed { idx, tab ->
                        Tab(
                            selected = pagerState.currentPage == idx,
                            onClick = { scope.launch { pagerState.animateScrollToPage(idx) } },
                            text = {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The tab icon is tinted with the theme's primary color to
                                    // match the title.
                                    Image(
                                        painter = painterResource(tab.imageResId),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                                    )
                                    // Long titles are cut to one line with an ellipsis so the tabs
                                    // keep their width.
                                    Text(
                                        text = tab.title,
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                            }
                        )
                    }
                }

                // Each page looks up its tab by page index in the same list that sets the page
                // count.
                HorizontalPager(state = pagerState) { page ->
                    val tab = state.value.tabs[page]
                    // Tab content
                    SubscriptionsChoicePage(
                        tab = tab,
                        termsAndPrivacyViewModel = avatarHost,
                        onMembershipClick = { membership ->
                            if (!state.value.purchasing) {
                                // A purchase needs an Activity; if none can be found from the
                                // context, the tap does nothing.
                                val activity = ActivityUtils.getActivity(context)
                                if (activity != null) {
                                    viewModel.onMembershipSelected(activity, membership)
                                }
                            }
                        },
                        onRestoreClick = {
                            if (!state.value.purchasing) {
                                // Restore uses the same purchasing guard, so a second request
                                // cannot start while one is running.
                                viewModel.restoreMemberships()
                            }
                        },
                    )
                }
            }

            // The weighted spacer takes the remaining height and keeps the content at the top.
            Spacer(Modifier.fillMaxWidth().weight(1f))
        }

        // Dimmed overlay with a progress indicator while a purchase is running
        if (state.value.purchasing) {
            // The overlay is composed after the Column inside the Box, so it is drawn on top at
            // 50% black.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    color = ColorPalette.foreground,
                )
            }
        }
    }

    // Sync again once the screen resumes after having been paused
    when (lifecycleState) {
        // Any pause marks that a sync is due on the next resume.
        Lifecycle.Event.ON_PAUSE ->
            shouldResync = true
        // The first resume after the screen opens finds the flag false and skips the sync.
        Lifecycle.Event.ON_RESUME ->
            if (shouldResync) {
                viewModel.syncSdk()
                // Clearing the flag matters because this block runs on every recomposition; while
                // the event stays ON_RESUME, syncSdk is called only once per pause and resume
                // cycle.
                shouldResync = false
            }
        else -> {}
    }
}
