/*
 * Renders the profile-name step of signup over a full-screen background and routes typing, Done
 * and Next to the view model. The screen reads its state from the view model's nameViewState flow.
 * Each edit goes through setName, and both Done and Next call requestName and then clear focus.
 * When the state's navigateToPicture flag becomes true, the composable calls navigateToPicture and
 * then stopNameLoading. Navigation therefore follows the view model's response to the name request
 * rather than the click itself.
 */
package ui.authentication

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.common.AuthenticationOutlineButton
import app.ui.common.AuthenticationTextField
import app.ui.common.AuthenticationTopBar
import app.ui.common.AvatarHost
import app.ui.common.TermsAndPrivacyFooter
import app.ui.common.TextFilter
import app.ui.common.keyboardOpenAsState
import app.ui.theme.TextColor

/**
 * The footer's host is taken separately from the signup view model and is passed unchanged to
 * TermsAndPrivacyFooter.
 */
@Composable
fun SignupName(
    viewModel: SignupPictureViewModel,
    termsAndPrivacyFooterViewModel: AvatarHost,
    onBackClick: () -> Unit,
    navigateToPicture: () -> Unit
) {
    // Collecting here recomposes the screen whenever the view model emits a new
    // SignupNameViewState.
    val state = viewModel.nameViewState.collectAsState()
    val focusManager = LocalFocusManager.current
    // Keyboard visibility is tracked as State so the footer below hides and reappears when it
    // changes.
    val keyboardState = keyboardOpenAsState()

    Box {
        // Drawn first inside the Box, so it sits behind the column; Crop fills the whole screen
        // without stretching the image.
        Image(
            painter = painterResource(AppResourceIds.authenticationBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the back action is used here; the bar gets an empty content slot.
            AuthenticationTopBar(
                onBackClick = onBackClick,
                content = { }
            )
            // This spacer and the one near the bottom both have weight 1f, so leftover height is
            // split evenly and the form stays vertically centred.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            Text(
                text = "Choose your profile name",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = TextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
            // The field shows the view model's text rather than local state, so a keystroke only
            // appears once setName updates nameViewState. It is given a maximum length of 21 and
            // the NumbersAndCharactersAndWhitespaces filter.
            AuthenticationTextField(
                title = "Enter your name or a pseudonym",
                modifier = Modifier.padding(
                    horizontal = 30.dp
                ),
                value = getViewState(state).text,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                onValueChange = {
                    onNameChanged(viewModel, it)
                },
                onDone = {
                    onNameDone(viewModel, focusManager)
                },
                maxLength = 21,
                filter = TextFilter.NumbersAndCharactersAndWhitespaces
            )
            // Enabled only when hasText is true, so a blank or whitespace-only name keeps the
            // button disabled; for example, "   " leaves it off.
            AuthenticationOutlineButton(
                title = "Next",
                enabled = getViewState(state).hasText,
                modifier = Modifier.padding(
                    horizontal = 30.dp
                )
            ) {
                onNextClicked(viewModel, focusManager)
            }
            Text(
                text = "You can always change this later",
                modifier = Modifier
                    .alpha(0.5f)
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = TextColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // The footer is hidden while the keyboard is open
            AnimatedVisibility(visible = !isKeyboardOpen(keyboardState)) {
                TermsAndPrivacyFooter(
                    viewModel = termsAndPrivacyFooterViewModel
                )
            }
        }
    }

    // This check runs during composition, so it repeats on every recomposition while the flag is
    // true. stopNameLoading, called right after navigating, clears it.
    if (getViewState(state).navigateToPicture) {
        navigateToPicture()
        viewModel.stopNameLoading()
    }
}

/**
 * Reading .value inside composition subscribes the calling scope to later changes of the state.
 */
private fun getViewState(state: State<SignupNameViewState>) = state.value
private fun isKeyboardOpen(state: State<Boolean>) = state.value

/**
 * Every edit is forwarded, including one that empties the field, so the view model always holds
 * the visible text.
 */
private fun onNameChanged(viewModel: SignupPictureViewModel, it: String) = viewModel.setName(it)
/**
 * Done on the keyboard follows the same path as Next: the name is requested first, then focus
 * leaves the text field.
 */
private fun onNameDone(viewModel: SignupPictureViewModel, focusManager: FocusManager) {
    viewModel.requestName()
    focusManager.clearFocus()
}

/**
 * These are the same two steps as onNameDone, in the same order: requestName, then clearFocus.
 */
private fun onNextClicked(viewModel: SignupPictureViewModel, focusManager: FocusManager) {
    viewModel.requestName()
    focusManager.clearFocus()
}
