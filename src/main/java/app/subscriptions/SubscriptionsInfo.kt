/*
 * Draws the subscription explanation screen over a cropped background image: a headline, a
 * swipeable pager of hint cards with a page indicator, a pitch text and a full-width button. State
 * comes from the actions object, which is the Hilt view model unless one is passed in. The hint
 * list sets both the pager's page count and the indicator's dot count. Tapping a card navigates at
 * once, while the button first reports the current page and then navigates. When the state flags
 * the account-ready alert, the alert is drawn on top and its callback calls refresh.
 */
package app.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.ui.common.PagerIndicator
import app.ui.theme.OnPrimary
import app.ui.theme.Primary

/**
 * A caller may pass any SubscriptionsInfoActions, for example a fake in previews, instead of the
 * Hilt view model.
 */
@Composable
fun SubscriptionsInfo(
    actions: SubscriptionsInfoActions = hiltViewModel<SubscriptionsInfoViewModel>(),
    navigateToSubscriptionChoice: () -> Unit,
) {
    // The screen recomposes whenever the state flow emits, so hint or alert changes show up at
    // once.
    val state by actions.state.collectAsState()
    // The page count is a lambda that reads the current hints, so the pager follows list changes.
    // An empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { state.hints.size })
    Box {
        // Comes first in the Box, so it is drawn behind everything else and cropped to fill the
        // screen.
        Image(
            painter = painterResource(R.drawable.subscriptions_info_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column {
            Text(
                text = "If something is free,\nyou are the product.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .padding(top = 24.dp),
                color = Primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // This spacer and the one below the indicator share the free height equally, which
            // keeps the pager block vertically centred between the headline and the pitch text.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            // The 60dp side padding leaves room for neighbouring cards to show at the edges. Each
            // page index picks its card from state.hints, and tapping a card navigates without
            // tracking.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 60.dp),
                pageSpacing = 20.dp,
            ) { page ->
                SubscriptionsInfoCard(
                    state.hints[page],
                    Modifier.clickable { navigateToSubscriptionChoice() }
                )
            }
            // Takes the current page and the hint count. Primary is passed first, with the same
            // colour at half alpha after it.
            PagerIndicator(
                pagerState.currentPage,
                state.hints.size,
                Primary,
                Primary.copy(alpha = 0.5f),
                10.dp,
                8.dp,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
            )
            // Matches the weight of the spacer above the pager.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            Text(
                text = "So we decided to create a Private Club for Bitcoiners. Where everybody pays but you decide how much.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Primary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
            Column {
                // Tracking runs before navigation, so the event records the page in view at the
                // moment of the tap. For example, on the third card the event gets 2.
                Button(
                    onClick = {
                        actions.trackPanelSelection(pagerState.currentPage)
                        navigateToSubscriptionChoice()
                    },
                    modifier = Modifier
                        .padding(horizontal = 30.dp)
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Primary,
                        contentColor = OnPrimary,
                    ),
                ) {
                    Text(stringResource(R.string.subscriptions_info_button))
                }
                Text(
                    text = "Membership required to access the app",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 8.dp, bottom = 24.dp),
                    color = Primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Declared last in the Box, so the alert overlays the whole screen while the flag is set.
        if (state.accountReadyAlertVisible) {
            // The actions argument is left at its default here. Refresh clears the flag, which
            // removes the alert on the next recomposition.
            AccountReadyAlert({ actions.refresh() })
        }
    }
}
