// Stand-in for Stream Video's call control buttons (the SDK is not served by the registry): the
// buttons the call screens show when the app gives no controls of its own.
package io.getstream.video.android.compose.ui.components.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.core.call.state.ToggleMicrophone
import io.getstream.video.android.core.call.state.ToggleSpeakerphone

@Composable
internal fun CallButton(text: String, color: Color, onClick: () -> Unit) {
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = color)) {
        Text(text, color = VideoTheme.colors.basePrimary)
    }
}

/** Microphone, speaker and hang-up, for a call in progress or going out. */
@Composable
internal fun InCallControls(call: Call, modifier: Modifier, onCallAction: (CallAction) -> Unit) {
    val microphoneOn by call.microphone.isEnabled.collectAsStateWithLifecycle()
    val speakerOn by call.speaker.isEnabled.collectAsStateWithLifecycle()
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingM)) {
        CallButton(if (microphoneOn) "Mute" else "Unmute", VideoTheme.colors.baseSecondary) {
            onCallAction(ToggleMicrophone(!microphoneOn))
        }
        CallButton(if (speakerOn) "Speaker off" else "Speaker on", VideoTheme.colors.baseSecondary) {
            onCallAction(ToggleSpeakerphone(!speakerOn))
        }
        CallButton("Hang up", VideoTheme.colors.alertWarning) { onCallAction(LeaveCall) }
    }
}
