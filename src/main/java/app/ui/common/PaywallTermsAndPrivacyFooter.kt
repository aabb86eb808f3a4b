/*
 * Shows a centered row of two tappable links, one for the privacy policy and one for the terms of
 * use, separated by a plain bar. Each tap passes the current UriHandler and the AvatarHost to a
 * private helper, which opens a URI read from that host, so the link targets come from the host
 * and not from this file. By default the host is an OnboardingViewModel obtained through Hilt, and
 * callers can pass a different AvatarHost.
 */
package app.ui.common

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.common.AvatarHost
import app.ui.common.OnboardingViewModel
import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.Arrangement

@Composable
fun PaywallTermsAndPrivacyFooter(
    viewModel: AvatarHost = hiltViewModel<OnboardingViewModel>(),
) {
    // The handler is read here during composition because the click lambdas run outside
    // composition and cannot read composition locals.
    val uriHandler = LocalUriHandler.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = "Privacy Policy",
            modifier = Modifier.clickable { openPrivacyPolicy(uriHandler, viewModel) },
            color = ColorPalette.secondaryText(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Text(
            text = " | ",
            color = ColorPalette.secondaryText(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Terms of use",
            modifier = Modifier.clickable { openTermsOfUse(uriHandler, viewModel) },
            color = ColorPalette.secondaryText(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Opens the URI held in the host's title property.
 */
private fun openPrivacyPolicy(uriHandler: UriHandler, viewModel: AvatarHost) {
    uriHandler.openUri(viewModel.title)
}

/**
 * Opens the URI held in the host's subtitle property.
 */
private fun openTermsOfUse(uriHandler: UriHandler, viewModel: AvatarHost) {
    uriHandler.openUri(viewModel.subtitle)
}
