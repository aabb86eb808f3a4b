/*
 * Builds the screen where the user picks Email or Nostr to log in or sign up, over a cropped
 * full-screen background image. The Box stacks the image under a centred Column that holds a top
 * bar, a heading that depends on the flow, and two AuthenticationMethodButton calls given the same
 * flow value. Each button forwards its tap to its own callback, so the screen keeps no state and
 * leaves navigation to the caller.
 */
package ui.authentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AuthState
import app.chat.session.AppResourceIds
import app.labels.ShareChannel
import app.ui.common.AuthenticationTopBar
import app.ui.theme.ColorPalette

@Composable
fun ChooseAuthenticationMethod(
    authenticationFlowData: AuthState,
    onBackClick: () -> Unit,
    onAuthWithEmailClick: () -> Unit,
    onAuthWithNostrClick: () -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // As the Box's first child the image is drawn beneath the Column; ContentScale.Crop fills
        // the area without distortion and cuts off edges when the aspect ratios differ.
        Image(
            painter = painterResource(AppResourceIds.authBackground),
            null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AuthenticationTopBar(onBackClick = onBackClick)
            // This spacer and the one after the buttons both take weight 1f and split the leftover
            // height equally, keeping the heading and buttons centred in the space below the top
            // bar.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            // Login shows a single heading, while a Signup state, matched with is so any Signup
            // instance qualifies, shows a Verify heading plus an explanatory line.
            when (authenticationFlowData) {
                AuthState.Login -> {
                    Text(
                        text = "Login",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                        color = ColorPalette.textPrimary(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                is AuthState.Signup -> {
                    Text(
                        text = "Verify",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                        color = ColorPalette.textPrimary(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "We need to verify you\u2019re a real person",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                        color = ColorPalette.textPrimary(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The 28 dp top padding is applied before the button's own side and bottom padding,
            // giving 28 dp above each button and 8 dp below it, so the two buttons sit 36 dp
            // apart.
            AuthenticationMethodButton(
                authenticationFlowData = authenticationFlowData,
                modifier = Modifier.padding(top = 28.dp),
                onClick = onAuthWithEmailClick,
                authenticationType = ShareChannel.Email
            )
            AuthenticationMethodButton(
                authenticationFlowData = authenticationFlowData,
                modifier = Modifier.padding(top = 28.dp),
                onClick = onAuthWithNostrClick,
                authenticationType = ShareChannel.Nostr
            )
            Spacer(Modifier.fillMaxWidth().weight(1f))
        }
    }
}
