/*
 * Renders one full-width, pill-shaped button for picking an authentication channel. The label
 * comes from the pair of flow (login or signup) and channel. The icon and colours come from the
 * channel alone. The caller's modifier is applied first, then fixed side and bottom padding, full
 * width and a 52 dp height, so any padding the caller passes adds to the built-in padding rather
 * than replacing it. Inside the button, the icon and label sit side by side in a vertically
 * centred row.
 */
package ui.authentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AuthState
import app.chat.session.AppResourceIds
import app.labels.ShareChannel
import app.ui.theme.ColorPalette

@Composable
fun AuthenticationMethodButton(
    authenticationFlowData: AuthState,
    authenticationType: ShareChannel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Neither nested when has an else branch, so adding a new ShareChannel value stops compilation
    // here until a label is chosen for it; for example Signup with Nostr yields "Signup with
    // Nostr".
    val optionText = when (authenticationFlowData) {
        AuthState.Login -> when (authenticationType) {
            ShareChannel.Email -> "Login with Email"
            ShareChannel.Nostr -> "Login with Nostr"
        }
        is AuthState.Signup -> when (authenticationType) {
            ShareChannel.Email -> "Signup with Email"
            ShareChannel.Nostr -> "Signup with Nostr"
        }
    }

    val optionIcon = when (authenticationType) {
        ShareChannel.Email -> AppResourceIds.emailIcon
        ShareChannel.Nostr -> AppResourceIds.nostrIcon
    }

    // Email and Nostr swap the role of ColorPalette.textPrimary: Email uses it as the button
    // background, while Nostr uses it as the text and icon colour.
    val containerColor = when (authenticationType) {
        ShareChannel.Email -> ColorPalette.textPrimary()
        ShareChannel.Nostr -> ColorPalette.nostrContainer()
    }

    val contentColor = when (authenticationType) {
        ShareChannel.Email -> ColorPalette.emailContent()
        ShareChannel.Nostr -> ColorPalette.textPrimary()
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .padding(start = 30.dp, end = 30.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(52.dp),
        shape = RoundedCornerShape(50),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the text label beside it.
            Image(
                painter = painterResource(optionIcon),
                contentDescription = null
            )
            Text(
                text = optionText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
            )
        }
    }
}
