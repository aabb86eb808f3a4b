/*
 * Lays out the two buttons shown while an outgoing call rings. Each click becomes a CallAction for
 * the caller, which owns the microphone state and passes it back in.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.core.call.state.ToggleMicrophone

/**
 * The controls of a call going out while it rings: the microphone and hang up.
 */
@Composable
fun CustomOutgoingCallControls(
    modifier: Modifier,
    isMicrophoneEnabled: Boolean,
    onCallAction: (CallAction) -> Unit,
) {
    // The caller's modifier places the whole row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingL)) {
        // The icon shows the current state and the action asks for the opposite: with the
        // microphone off, the button shows MicOff and sends ToggleMicrophone(true).
        CallControlButton(
            icon = if (isMicrophoneEnabled) Icons.Filled.Mic else Icons.Filled.MicOff,
            description = if (isMicrophoneEnabled) "Mute" else "Unmute",
            containerColor = VideoTheme.colors.baseSecondary,
        ) { onCallAction(ToggleMicrophone(!isMicrophoneEnabled)) }
        // While the call is still ringing, hanging up sends LeaveCall rather than a decline.
        CallControlButton(
            icon = Icons.Filled.CallEnd,
            description = "Hang up",
            containerColor = VideoTheme.colors.alertWarning,
        ) { onCallAction(LeaveCall) }
    }
}
