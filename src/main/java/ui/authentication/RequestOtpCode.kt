/*
 * Renders the screen where a user enters an email address or npub to request a one-time code.
 * Everything it shows comes from the state collected from the view model's emailStateFlow. Input
 * goes back to the view model through onEmailChanged and submitEmail. The view model answers by
 * setting fields in that state, which select a spinner, navigation to the OTP screen, a sent-code
 * alert, an email-app chooser, an app launch, or an account-not-found alert. Each of those
 * branches calls back into the view model to clear or advance the field that triggered it.
 */
package ui.authentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AuthState
import components.AuthenticationMessage
import app.ui.common.AuthenticationOutlineButton
import app.ui.common.AuthenticationTextField
import app.ui.common.AuthenticationTopBar
import app.ui.common.applyAlertShadow
import app.labels.ShareChannel
import app.R
import app.ui.theme.AccentColor

/**
 * The opt-in is needed because BasicAlertDialog, used for the email-app chooser, is an
 * experimental Material3 API. Navigation itself is left to the three callbacks supplied by the
 * caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequestOtpCode(
    viewModel: EmailLoginContract,
    onBackClick: () -> Unit,
    navigateToOtp: () -> Unit,
    navigateToSignup: () -> Unit,
) {
    // collectAsState recomposes this function on every new emission, so every branch below reacts
    // to the latest state snapshot.
    val state by viewModel.emailStateFlow.collectAsState()
    // The context is used only to resolve and start the email app the user picks in the chooser.
    val context = LocalContext.current
    // The focus manager is cleared after each submit so the keyboard closes.
    val focusManager = LocalFocusManager.current
    Box {
        // The image is drawn first in the Box, so the column and every dialog below are layered on
        // top of it.
        Image(
            painter = painterResource(R.drawable.auth_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AuthenticationTopBar(
                onBackClick = onBackClick,
            )
            // This spacer and the one at the bottom of the column split the leftover height
            // equally, which centres the title, field and button vertically.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

            // Picks one of four headings: authMethodValue chooses the noun and loginModeValue
            // chooses Login or Signup. Signup is matched with is and Login by equality. Neither
            // when has an else branch, so these branches must cover every value.
            Text(
                text =
                    when (viewModel.authMethodValue) {
                        ShareChannel.Email ->
                            when (viewModel.loginModeValue) {
                                AuthState.Login -> "Login with Email"
                                is AuthState.Signup -> "Signup with Email"
                            }
                        ShareChannel.Nostr ->
                            when (viewModel.loginModeValue) {
                                AuthState.Login -> "Login with npub"
                                is AuthState.Signup -> "Signup with npub"
                            }
                    },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                color = AccentColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // The field uses the email keyboard for npub input too. Only its label changes with
            // the channel.
            AuthenticationTextField(
                title =
                    when (viewModel.authMethodValue) {
                        ShareChannel.Email -> "Email address"
                        ShareChannel.Nostr -> "npub"
                    },
                modifier = Modifier.padding(horizontal = 30.dp),
                value = state.email,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
                onValueChange = { input -> viewModel.onEmailChanged(input) },
                onDone = {
                    viewModel.submitEmail()
                    focusManager.clearFocus()
                },
            )

            // While a request is in flight, a box with a fixed 52dp height and a 32dp spinner
            // takes the button's place.
            if (state.isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp).align(Alignment.Center),
                        color = AccentColor,
                    )
                }
            } else {
                // The enabled flag gates only this button. The field's Done action calls
                // submitEmail directly without checking buttonEnabled.
                AuthenticationOutlineButton(
                    title = "Send verification code",
                    onClick = {
                        viewModel.submitEmail()
                        focusManager.clearFocus()
                    },
                    enabled = state.buttonEnabled,
                    modifier = Modifier.padding(horizontal = 30.dp),
                )
            }

            // This is the lower half of the vertical centring described at the top spacer.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        }

        // This runs during composition, so it fires on every recomposition while the flag is set.
        // dismissEmailDialog must clear it right after, or navigateToOtp would be called again.
        if (state.canNavigateToOtp) {
            navigateToOtp()
            viewModel.dismissEmailDialog()
        }

        if (state.showEmailSentAlert) {
            // The main button calls onContinue, and dismissing the alert calls markEmailSentNow.
            // The alert repeats the entered address so the user can check where the code went.
            AuthenticationMessage(
                title = "Verification code sent to:",
                text = state.email,
                buttonText = "Open email app",
                textAlign = TextAlign.Center,
                onClick = { viewModel.onContinue() },
                onDismiss = { viewModel.markEmailSentNow() },
            )
        }

        // This is a one-shot request handled during composition. sendEmailLink runs after the
        // try, even if the launch throws, so a failed start is not retried on every recomposition.
        state.launchEmailApp?.let { app ->
            try {
                // The intent is looked up by the chosen app's package name, so only that app's
                // launcher entry is opened.
                context.startActivity(context.packageManager.getLaunchIntentForPackage(app.packageName))
            } catch (e: Exception) {
                // The selected app could not be started; the launch request is cleared either way.
            }
            viewModel.sendEmailLink()
        }

        // The dialog appears whenever the state holds a list of apps. Picking an entry calls
        // selectEmailApp, and dismissing calls resetEmailState, so the chooser's removal is left
        // to the view model.
        state.showEmailAppChooser?.let { emailApps ->
            BasicAlertDialog(
                onDismissRequest = { viewModel.resetEmailState() },
                modifier = Modifier.applyAlertShadow(),
            ) {
                Surface(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    shape = MaterialTheme.shapes.large,
                    tonalElevation = AlertDialogDefaults.TonalElevation,
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "Which of the following email apps do you want to use?",
                            fontWeight = FontWeight.SemiBold,
                        )

                        // Only the first entry gets 24dp top padding and only the last gets 24dp
                        // bottom padding, while inner edges get 8dp. With two apps, index 0 has
                        // top 24 and bottom 8, and index 1 has top 8 and bottom 24. A single app
                        // gets 24dp on both edges.
                        emailApps.forEachIndexed { index, emailApp ->
                            Text(
                                text = emailApp.name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 22.dp,
                                        top = if (index == 0) 24.dp else 8.dp,
                                        end = 22.dp,
                                        bottom = if (index == emailApps.lastIndex) 24.dp else 8.dp,
                                    )
                                    .clickable { viewModel.selectEmailApp(emailApp) },
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }

        // All three exits call clearEmailError. Only the primary button first navigates to
        // signup and clears the typed input.
        if (state.showEmailNotFoundAlert) {
            // The title and subtitle switch wording between email and npub in the same way as the
            // heading on the main screen.
            AuthenticationMessage(
                title = when (viewModel.authMethodValue) {
                    ShareChannel.Email -> "The email you entered does not have an account"
                    ShareChannel.Nostr -> "The npub you entered does not have an account"
                },
                buttonText = "Create Account",
                subtitle = when (viewModel.authMethodValue) {
                    ShareChannel.Email -> "Login with different email"
                    ShareChannel.Nostr -> "Login with different npub"
                },
                textAlign = TextAlign.Center,
                onClick = {
                    navigateToSignup()
                    viewModel.resetState()
                    viewModel.clearEmailError()
                },
                onSecondary = { viewModel.clearEmailError() },
                onDismiss = { viewModel.clearEmailError() },
            )
        }
    }
}
