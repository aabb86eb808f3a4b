/*
 * Shows the screen where the user types the one-time code sent to them, over a full-screen
 * background. All displayed state comes from the view model's otpStateFlow, and every user action
 * goes back to the view model: digits through onOtpEntered, submission through signIn, and the
 * invalid-code alert through sendOtpCode and clearOtp. The screen keeps no state of its own, so
 * what it shows changes only when the view model publishes a new EnterOtpViewState.
 */
package ui.authentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.labels.ShareChannel
import app.ui.common.AppAlert
import app.ui.common.AuthenticationPad
import app.ui.common.AuthenticationTopBar
import app.ui.theme.ColorPalette

@Composable
fun EnterOtpCode(
    viewModel: EmailLoginContract,
    onBackClick: () -> Unit,
) {
    // Each emission of otpStateFlow recomposes the screen, so the text, pad contents, spinner and
    // alert always follow the latest state.
    val viewState by viewModel.otpStateFlow.collectAsState()
    // Read here because LocalContext can only be read during composition, not inside the click
    // lambda that passes it to signIn.
    val context = LocalContext.current

    Box {
        // Full-screen background behind the content
        Image(
            painter = painterResource(R.drawable.authentication_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The content is drawn after the background Image in the Box, so it sits on top of it.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            AuthenticationTopBar(
                onBackClick = onBackClick,
            )

            // This spacer and the one at the bottom share the leftover height equally, which
            // centres the middle block vertically below the top bar.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                text = "Verify",
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = ColorPalette.base,
            )

            // With the default empty recipient, the second line of this text is blank.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                text = "Enter the 4 digit code we've sent to\n" +
                    viewState.recipient,
                textAlign = TextAlign.Center,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                color = ColorPalette.base,
            )

            // The pad is controlled: it shows viewState.otp, and a keystroke changes the shown
            // code only after onOtpEntered leads to a new state.
            AuthenticationPad(
                code = viewState.otp,
                onTextChanged = { value ->
                    viewModel.onOtpEntered(value)
                },
                onSubmit = {
                    viewModel.signIn(context)
                },
                modifier = Modifier.padding(horizontal = 30.dp),
            )

            // The when has no else branch, so it compiles only if Email and Nostr are the only
            // ShareChannel cases.
            Text(
                modifier = Modifier
                    .alpha(0.5f)
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                text = when (viewModel.authMethodValue) {
                    ShareChannel.Email -> "No code? Check your spam folder."
                    ShareChannel.Nostr -> "Not received? Check other folder."
                },
                textAlign = TextAlign.Center,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                color = ColorPalette.base,
            )

            // The fixed 52dp box holds the spinner while a request is running and is removed from
            // the column when isLoading is false.
            if (viewState.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(32.dp)
                            .align(Alignment.Center),
                        color = ColorPalette.base,
                    )
                }
            }

            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        }

        // Declared after the Column inside the Box, so the alert draws over the whole screen.
        if (viewState.showInvalidOtpAlert) {
            AppAlert(
                title = "Invalid code",
                buttonText = "Get a new code",
                textAlign = TextAlign.Center,
                onButtonClick = { onRetryClick(viewModel) },
                onDismiss = { onResendClick(viewModel) },
            )
        }
    }
}

/**
 * Requests a new code first and then clears the digits already typed.
 */
private fun onRetryClick(viewModel: EmailLoginContract) {
    viewModel.sendOtpCode()
    viewModel.clearOtp()
}

/**
 * Dismissing the alert only clears the typed digits and does not request a new code.
 */
private fun onResendClick(viewModel: EmailLoginContract) {
    viewModel.clearOtp()
}
