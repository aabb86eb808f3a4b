/*
 * Renders the referral screen as one composable that reads a state flow from an ElvoTorActions
 * implementation and draws it over a cropped full-size background image. A fixed header row with a
 * back button and a two-line title stays on screen, and beneath it either a spinner (while
 * loading) or a scrollable body with the referral link, copy and share controls, and referral
 * counts. Every user action is forwarded as-is, either to the view model (copying and sharing) or
 * to the navigateBack and navigateToWallet callbacks, so the screen keeps no state of its own
 * beyond scroll position.
 */
package app.elvotor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.display.formatLong
import app.ui.theme.Accent
import app.ui.theme.highlight
import app.ui.theme.primaryButtonContainer
import app.ui.theme.primaryButtonContent
import app.ui.theme.LightColor

/**
 * Referral screen: shows the user's referral link with copy and share actions,
 * and the number of referred and pending friends.
 */
@Composable
fun ElvoTor(
    navigateBack: () -> Unit,
    navigateToWallet: () -> Unit,
    modifier: Modifier,
    viewModel: ElvoTorActions = hiltViewModel<ElvoTorViewModel>(),
) {
    // The viewModel parameter is typed as ElvoTorActions, so any implementation can replace
    // the Hilt-provided ElvoTorViewModel. Each emission of state recomposes the screen.
    val state by viewModel.state.collectAsState()
    // Read during composition so the share click lambda below can hand this context to
    // shareReferralLink; the view model is never given a context of its own.
    val context = LocalContext.current

    // The Box stacks its children in order, so the background image declared first is drawn behind
    // the header and content column; its size comes entirely from the caller's modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        // Crop scales the drawable to cover the whole Box while keeping its aspect ratio, trimming
        // the overflow; a null contentDescription leaves this decorative image out of
        // accessibility.
        Image(
            painter = painterResource(id = R.drawable.laptop_sbc),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Holds the header row and then one of two branches, so the header is measured first and
        // the loading or content area gets whatever height remains.
        Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top alignment pins the back button to the first line of the two-line title instead
            // of centring it between both lines.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                IconButton(
                    onClick = navigateBack,
                    modifier = Modifier.padding(horizontal = 6.dp),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                    )
                }
                // The title has no weight, so it takes only the width it needs after the back
                // button, and TextAlign.Center centres each line within that width. The newline
                // yields "REFER FRIENDS &" over "EARN SATS ⚡️", with the highlight colour taken
                // from the theme and applied only to FRIENDS and SATS ⚡️. A 43sp line height on
                // 33sp text adds about 10sp between the two lines.
                Text(
                    text = buildAnnotatedString {
                        append("REFER ")
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.highlight)) {
                            append("FRIENDS")
                        }
                        append(" &\nEARN ")
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.highlight)) {
                            append("SATS ⚡️")
                        }
                    },
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 33.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 43.sp,
                )
            }

            // Only the area below the header is swapped during loading, so the back button keeps
            // working before rewardsStatus arrives.
            if (state.loading) {
                // fillMaxSize here fills the space left under the header, so the 32dp spinner is
                // centred in that remaining area rather than on the whole screen.
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        color = Accent,
                    )
                }
            } else {
                // verticalScroll comes before padding, so the 16dp padding sits inside the
                // scrolling content and scrolls with it. spacedBy(30dp) puts a fixed gap between
                // the header image, the link block and the stats block.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // FillWidth scales the image to the column's width and lets its height follow
                    // the drawable's aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.referral_link_header),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Same highlighting pattern as the screen title: only REFERRAL takes the
                        // theme highlight colour, the rest uses onBackground.
                        Text(
                            text = buildAnnotatedString {
                                append("YOUR ")
                                withStyle(SpanStyle(color = MaterialTheme.colorScheme.highlight)) {
                                    append("REFERRAL")
                                }
                                append(" LINK")
                            },
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Black,
                        )
                        // When copiedInput is set, "Copied!" replaces the link itself. Otherwise the
                        // link is shown, or an empty pill while rewardsStatus is null. The pill
                        // uses its own flag and action, copyReferralInput, separate from the Copy
                        // Link button's copied flag, so each control shows only its own
                        // confirmation.
                        Text(
                            text = if (state.copiedInput) "Copied!" else state.rewardsStatus?.referralLink.orEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(LightColor, RoundedCornerShape(50))
                                .clickable(onClick = viewModel::copyReferralInput)
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            color = Accent,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Both buttons use weight(1f), so they split the row's width equally after
                        // the 16dp gap; with 300dp available, each gets (300 − 16) / 2 = 142dp.
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // Copies through copyReferralLink, whose confirmation is the copied
                            // flag shown in this button's label, not the copiedInput flag used by
                            // the pill above.
                            OutlinedButton(
                                onClick = viewModel::copyReferralLink,
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(50),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = Color.LightGray,
                                    contentColor = Accent,
                                ),
                                border = BorderStroke(1.dp, Accent),
                                contentPadding = PaddingValues(vertical = 12.dp),
                            ) {
                                // The label switches purely on state.copied; when it returns to
                                // "Copy Link" is decided by the view model, not here.
                                Text(
                                    text = if (state.copied) "Copied!" else "Copy Link",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Black,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            // The click lambda passes the captured context on each tap, so sharing
                            // always uses the context of the composition currently showing this
                            // screen.
                            Button(
                                onClick = { viewModel.shareReferralLink(context) },
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(50),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primaryButtonContainer,
                                    contentColor = MaterialTheme.colorScheme.primaryButtonContent,
                                ),
                                contentPadding = PaddingValues(vertical = 12.dp),
                            ) {
                                Text(
                                    text = "Share Link",
                                    fontSize = 16.sp,
                                )
                            }
                        }
                    }
                    // Stats block: a rounded surfaceVariant card with a background image and two
                    // counts, each shown as "-" until rewardsStatus is present.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Inside this Box the stats background image is drawn first and the text
                        // column on top of it; the 12dp/16dp padding insets both from the rounded
                        // card edge.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(22.dp))
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                        ) {
                            // FillHeight scales the image to the card's inner height and lets its
                            // width follow; with no alignment given it sits at the top-start
                            // corner under the text.
                            Image(
                                painter = painterResource(id = R.drawable.referral_stats_background),
                                contentDescription = null,
                                contentScale = ContentScale.FillHeight,
                            )
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The number span overrides the paragraph style with 19sp Black,
                                // while the trailing words keep 15sp Medium; with no rewardsStatus
                                // this reads "- people referred".
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(SpanStyle(fontSize = 19.sp, fontWeight = FontWeight.Black)) {
                                            // A placeholder is used after the safe call, so
                                            // this line always produces a String for append,
                                            // whether or not rewardsStatus is present.
                                            append(state.rewardsStatus?.let { formatLong(it.totalReferred) } ?: "-")
                                        }
                                        append(" people referred")
                                    },
                                    modifier = Modifier.padding(bottom = 4.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(SpanStyle(fontSize = 19.sp, fontWeight = FontWeight.Black)) {
                                            // Same placeholder rule as the referred count: a
                                            // missing rewardsStatus shows "-", otherwise
                                            // totalPendingReferrals is passed through formatLong.
                                            append(state.rewardsStatus?.let { formatLong(it.totalPendingReferrals) } ?: "-")
                                        }
                                        append(" pending referrals")
                                    },
                                    modifier = Modifier.padding(bottom = 20.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                // Leaves the screen through the navigateToWallet callback; the
                                // view model takes no part in this navigation.
                                Button(
                                    onClick = { navigateToWallet() },
                                    shape = RoundedCornerShape(11.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = LightColor,
                                        contentColor = Accent,
                                    ),
                                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                                ) {
                                    Text(text = "Go to Wallet")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
