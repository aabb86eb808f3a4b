/*
 * Shows a full-screen reward screen: a cropped background, a centred illustration, and on top a
 * centred column with the user's avatar, a heading, a reward line and a Continue button. State
 * comes from a Hilt-provided CongratulationsViewModel, whose StateFlow is collected into Compose
 * state, so each new avatar or loading value recomposes the screen. The button returns control to
 * the view model through trackView. The screen reads only avatar and loading from that state.
 */
package composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.session.AppResourceIds
import app.ui.common.NetworkImage
import app.ui.theme.AccentColor
import app.ui.theme.ButtonContainerColor
import app.ui.theme.PrimaryTextColor

@Composable
fun Congratulations() {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // and its state survive recomposition.
    val viewModel = hiltViewModel<CongratulationsViewModel>()
    // Delegated with by, so each read of state below subscribes that scope to later changes.
    val state by viewModel.state.collectAsState()
    // Box stacks children in declaration order, so the background is drawn first and everything
    // after sits on top of it.
    Box {
        // Crop scales the background to cover the whole screen and cuts off any overflow instead
        // of leaving bars.
        Image(
            painter = painterResource(AppResourceIds.congratulations_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
            // FillHeight scales the illustration to the box height; it lies behind the column,
            // which is declared later.
            Image(
                painter = painterResource(AppResourceIds.congratulations_illustration),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.FillHeight,
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The bottom padding stays even without an avatar, so the empty box still adds
                // 16dp above the heading.
                Box(modifier = Modifier.padding(bottom = 16.dp)) {
                    // Copied into a local so the null check smart-casts it to String for
                    // NetworkImage.
                    val avatar = state.avatar
                    // Null while the current user is unknown or has no thumbnail URL; then neither
                    // the avatar nor the badge is drawn.
                    if (avatar != null) {
                        // Clipped to a 134dp circle; Crop fills that circle for any image aspect
                        // ratio.
                        NetworkImage(
                            url = avatar,
                            modifier = Modifier.size(134.dp).clip(CircleShape),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                        )
                        // Drawn after the avatar so it overlaps it, pinned 4dp in from the
                        // top-right corner of the enclosing box.
                        Image(
                            painter = painterResource(AppResourceIds.avatar_badge),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 4.dp),
                        )
                    }
                }
                Text(
                    text = "Congratulations!",
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = PrimaryTextColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black,
                )
                // Joining AnnotatedStrings keeps the bold span on the amount only; colour, size
                // and Medium weight apply to the whole text except where the span overrides them.
                Text(
                    text = AnnotatedString("You just earned ") +
                        AnnotatedString("1k Sats", SpanStyle(fontWeight = FontWeight.Bold)) +
                        AnnotatedString("\u26a1\ufe0f"),
                    modifier = Modifier.padding(bottom = 30.dp),
                    color = PrimaryTextColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Disabled while the empty survey is being saved (which earns the sats), so taps then
                // neither start another save nor dispatch another event. RoundedCornerShape(50)
                // means 50 percent, so the 52dp height gives 26dp corners.
                Button(
                    onClick = { viewModel.trackView() },
                    modifier = Modifier
                        .padding(start = 30.dp, end = 30.dp)
                        .fillMaxWidth()
                        .height(52.dp),
                    enabled = !state.loading,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ButtonContainerColor,
                        contentColor = AccentColor,
                    ),
                    border = BorderStroke(2.dp, AccentColor),
                ) {
                    Text(text = "Continue")
                }
            }
        }
    }
}
