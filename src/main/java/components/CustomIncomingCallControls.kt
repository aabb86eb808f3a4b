/*
 * Lays out the three buttons shown before a call is answered, as a row spaced by VideoTheme's
 * spacingL. The caller passes in the microphone state and receives each click as a CallAction.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.call.state.ToggleMicrophone

/**
 * The controls of a call coming in: the microphone (so the call can be answered muted), decline
 * and accept.
 */
@Composable
fun CustomIncomingCallControls(
    modifier: Modifier,
    isMicrophoneEnabled: Boolean,
    onCallAction: (CallAction) -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingL)) {
        // With the microphone on, the button reads Mute and sends ToggleMicrophone(false). Tapping
        // it before Accept answers the call muted.
        CallControlButton(
            icon = if (isMicrophoneEnabled) Icons.Filled.Mic else Icons.Filled.MicOff,
            description = if (isMicrophoneEnabled) "Mute" else "Unmute",
            containerColor = VideoTheme.colors.baseSecondary,
        ) { onCallAction(ToggleMicrophone(!isMicrophoneEnabled)) }
        // Decline uses the warning colour, like hang up in the other control rows.
        CallControlButton(
            icon = Icons.Filled.CallEnd,
            description = "Decline",
            containerColor = VideoTheme.colors.alertWarning,
        ) { onCallAction(DeclineCall) }
        // Accept is the only control here in the brand colour, and it comes last, at the end of
        // the row.
        CallControlButton(
            icon = Icons.Filled.Call,
            description = "Accept",
            containerColor = VideoTheme.colors.brandPrimary,
        ) { onCallAction(AcceptCall) }
    }
}
