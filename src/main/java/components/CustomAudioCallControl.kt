/*
 * Lays out three CallControlButtons in a row, spaced by VideoTheme's spacingL. The caller owns the
 * microphone and speaker state and passes it in. Each click becomes a CallAction handed back to
 * the caller, which applies it and composes the row again with the new state.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.core.call.state.ToggleMicrophone
import io.getstream.video.android.core.call.state.ToggleSpeakerphone

/**
 * The controls of an audio call in progress: the microphone, the speaker and hang up.
 */
@Composable
fun CustomAudioCallControl(
    modifier: Modifier,
    isMicrophoneEnabled: Boolean,
    isSpeakerphoneEnabled: Boolean,
    onCallAction: (CallAction) -> Unit,
) {
    // The caller's modifier goes on the row, so it places the whole group.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingL)) {
        // The icon and label show the current state, and the action asks for the opposite. With
        // the microphone on, the button shows Mic, reads Mute, and sends ToggleMicrophone(false).
        CallControlButton(
            icon = if (isMicrophoneEnabled) Icons.Filled.Mic else Icons.Filled.MicOff,
            description = if (isMicrophoneEnabled) "Mute" else "Unmute",
            containerColor = VideoTheme.colors.baseSecondary,
        ) { onCallAction(ToggleMicrophone(!isMicrophoneEnabled)) }
        // The speaker follows the same pattern: when it is on, the button shows VolumeUp and sends
        // ToggleSpeakerphone(false). AutoMirrored icons flip in right-to-left layouts.
        CallControlButton(
            icon = if (isSpeakerphoneEnabled) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
            description = if (isSpeakerphoneEnabled) "Speaker off" else "Speaker on",
            containerColor = VideoTheme.colors.baseSecondary,
        ) { onCallAction(ToggleSpeakerphone(!isSpeakerphoneEnabled)) }
        // The warning colour marks the action that ends the call. LeaveCall carries no state.
        CallControlButton(
            icon = Icons.Filled.CallEnd,
            description = "Hang up",
            containerColor = VideoTheme.colors.alertWarning,
        ) { onCallAction(LeaveCall) }
    }
}
