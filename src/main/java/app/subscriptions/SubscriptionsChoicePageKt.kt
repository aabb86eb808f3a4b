/*
 * Builds a subscription choice screen for one tab: a full-screen, cropped background image with a
 * lazy column stacked over it. populateLazyColumn fills that column in a fixed order: one card per
 * membership, then a restore-purchases link if the tab enables it, then the terms and privacy
 * footer. The link and the footer appear only when the tab has memberships. Clicks are not handled
 * here but passed to the caller's onMembershipClick and onRestoreClick callbacks.
 */
package app.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Membership
import app.chat.SubscriptionsChoiceTab
import app.ui.common.PaywallTermsAndPrivacyFooter
import app.ui.common.AvatarHost
import app.ui.theme.linkTextColor

@Composable
fun SubscriptionsChoicePage(
    tab: SubscriptionsChoiceTab,
    termsAndPrivacyViewModel: AvatarHost,
    onMembershipClick: (Membership) -> Unit,
    onRestoreClick: () -> Unit
) {

    // Box stacks its children, so the column declared after the image draws on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(tab.backgroundImageResId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The same 30dp value pads the list edges and separates every row.
        LazyColumn(
            contentPadding = PaddingValues(30.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
        ) {
            populateLazyColumn(
                tab,
                onMembershipClick,
                onRestoreClick,
                termsAndPrivacyViewModel
            )
        }
    }


}

private fun LazyListScope.populateLazyColumn(
    tab: SubscriptionsChoiceTab,
    onMembershipClick: (Membership) -> Unit,
    onRestoreClick: () -> Unit,
    termsAndPrivacyViewModel: AvatarHost,
) {

    // Rows are built by index into tab.memberships, so the row count always matches the list size.
    items(
        count = tab.memberships.size,
        contentType = { null }
    ) { index ->
        val membership = tab.memberships[index]
        // The lambda captures this row's membership, so a click reports the membership of the card
        // that was tapped.
        choiceCard(membership) {
            onMembershipClick(membership)
        }
    }

    // Restore button and footer are only shown when there are memberships to choose from
    if(tab.memberships.isEmpty()) return

    if(tab.restoreEnabled) {
        // (1..1).toList() is the one-element list [1], so this adds exactly one row holding the
        // link.
        items((1..1).toList(), contentType = {null}) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRestoreClick.invoke() },
                text = "Restore Purchases",
                color = linkTextColor,
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.None
            )
        }
    }

    // This single footer row is added whether or not restore is enabled, as long as memberships
    // exist.
    items((1..1).toList(), contentType = {null}) {
        PaywallTermsAndPrivacyFooter(
            viewModel = termsAndPrivacyViewModel
        )
    }
}
