/*
 * Draws the welcome screen: a full-screen background image, a logo and a multi-coloured slogan in
 * the upper part, and sign-up and log-in buttons with a privacy footer pinned to the bottom. The
 * only state read is isPrivacyAlertShown from the view model's state flow. The footer calls
 * showPrivacyAlert to set it, and the alert's callbacks call hidePrivacyAlert to clear it. Each
 * button first reports the tap to the view model and then calls the caller's navigation lambda, so
 * the view model hears of the click before the screen is left.
 */
package ui.authentication

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.session.AppResourceIds
import app.ui.theme.White as WelcomeTitleColor
import app.ui.common.PrivacyBottomAlert
import app.ui.common.PrivacyFooter
import app.ui.theme.highlight
import app.ui.theme.primaryButtonContainer
import app.ui.theme.primaryButtonContent

/**
 * Navigation is left to the caller through the two lambdas. The view model defaults to the
 * Hilt-provided WelcomeViewModelImpl, so any other WelcomeViewModel can be passed in its place.
 */
@Composable
fun Welcome(
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    viewModel: WelcomeViewModel = hiltViewModel<WelcomeViewModelImpl>()
) {
    // collectAsState subscribes to the state flow and recomposes this function on each new state,
    // which is what makes the alert appear and disappear.
    val state by viewModel.state.collectAsState()

    // Box draws children in declaration order: the background first, the two columns over it, and
    // the privacy alert, when present, on top of everything.
    Box(modifier = Modifier) {
        // A null contentDescription marks the image as decorative. Crop scales it to cover the
        // whole box, keeping its aspect ratio and cutting off what overflows.
        Image(
            painter = painterResource(id = AppResourceIds.welcomeBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Logo and title in the upper part of the screen
        Column(
            modifier = Modifier.padding(bottom = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit keeps the whole logo visible inside the full width instead of cropping it.
            Image(
                painter = painterResource(id = AppResourceIds.welcomeLogo),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(8.dp),
                contentScale = ContentScale.Fit
            )
            // This spacer and the one below carry equal weight, so they share the column's
            // leftover height equally and the slogan sits midway between them.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
            // Pieces with a SpanStyle take the highlight colour, and the rest fall back to
            // WelcomeTitleColor from color below. The trailing newlines put each word on its own
            // line, so the 40sp lineHeight against the 36sp font sets the gap between the five
            // lines.
            Text(
                text = AnnotatedString("STACK\n", SpanStyle(color = MaterialTheme.colorScheme.highlight)) +
                    AnnotatedString("FRIENDS\n") +
                    AnnotatedString("WHO\n", SpanStyle(color = MaterialTheme.colorScheme.highlight)) +
                    AnnotatedString("STACK\n") +
                    AnnotatedString("SATS\u26a1", SpanStyle(color = MaterialTheme.colorScheme.highlight)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = WelcomeTitleColor,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 40.sp
            )
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        }

        // Actions pinned to the bottom of the screen
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RoundedCornerShape(50) is a 50 percent corner radius, which gives the 52dp-high
            // button fully rounded ends.
            Button(
                onClick = {
                    viewModel.onSignUpClick()
                    onSignupClick()
                },
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primaryButtonContainer,
                    contentColor = MaterialTheme.colorScheme.primaryButtonContent
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
            ) {
                Text(text = "Sign up")
            }
            // The larger 16dp bottom padding separates this last button from the privacy footer
            // beneath it.
            OutlinedButton(
                onClick = {
                    viewModel.onLogInClick()
                    onLoginClick()
                },
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(52.dp)
            ) {
                Text(text = "Log in")
            }

            // The footer only changes state through this reference. The alert itself is drawn by
            // the check below once the new state has been collected.
            PrivacyFooter(viewModel::showPrivacyAlert)
        }

        if (state.isPrivacyAlertShown) {
            // Both callbacks go to hidePrivacyAlert, so every way of leaving the alert only
            // hides it. It comes back only through the footer.
            PrivacyBottomAlert(
                viewModel::hidePrivacyAlert,
                viewModel::hidePrivacyAlert
            )
        }
    }
}
