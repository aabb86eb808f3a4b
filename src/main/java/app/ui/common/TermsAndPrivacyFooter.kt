/*
 * Renders a centred sign-up consent footer: a caption line above a row of two underlined,
 * clickable labels joined by an ampersand. The current UriHandler is read once and passed, with
 * the given AvatarHost, to a private helper when a label is tapped. Tapping the privacy label
 * calls detachFrom on the host, while the terms label calls attachTo; the footer opens nothing
 * itself.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TermsAndPrivacyFooter(viewModel: AvatarHost) {
    // Read during composition because a CompositionLocal can only be read from a composable; the
    // click lambdas below capture this value.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "By signing up you agree to our",
            letterSpacing = 0.sp,
            fontSize = 13.sp,
            color = ColorPalette.accent(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // The three texts sit side by side with no spacing, so the spaces inside " & " give the
        // only gaps between the links.
        Row {
            Text(
                text = "Privacy Policy",
                modifier = Modifier.clickable {
                    openPrivacyPolicy(
                        actions = viewModel, uriHandler = uriHandler
                    )
                },
                letterSpacing = 0.sp,
                fontSize = 13.sp,
                color = ColorPalette.accent(),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
            Text(
                text = " & ",
                letterSpacing = 0.sp,
                fontSize = 13.sp,
                color = ColorPalette.accent(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Text(
                text = "Terms of use",
                modifier = Modifier.clickable {
                    openTermsOfUse(
                        actions = viewModel, uriHandler = uriHandler
                    )
                },
                letterSpacing = 0.sp,
                fontSize = 13.sp,
                color = ColorPalette.accent(),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Hands the handler to the host's detachFrom; what happens next depends on the AvatarHost
 * implementation, and with EmptyTermsAndPrivacyActions nothing happens.
 */
private fun openPrivacyPolicy(actions: AvatarHost, uriHandler: UriHandler) {
    actions.detachFrom(uriHandler)
}

/**
 * Passes the same host and handler to attachTo, the counterpart of the detachFrom call made for
 * the privacy label.
 */
private fun openTermsOfUse(actions: AvatarHost, uriHandler: UriHandler) {
    actions.attachTo(uriHandler)
}
