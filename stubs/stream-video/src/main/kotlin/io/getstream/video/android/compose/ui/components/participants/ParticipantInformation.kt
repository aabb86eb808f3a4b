// Stand-in for Stream Video's ringing-call participant text (the SDK is not served by the registry):
// who is called or calling, whether the call comes in or goes out, and how long it has rung.
package io.getstream.video.android.compose.ui.components.participants

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.formatElapsed
import io.getstream.video.android.core.model.CallStatus
import kotlinx.coroutines.delay

@Composable
fun ParticipantInformation(
    callStatus: CallStatus,
    participants: List<MemberState>,
    modifier: Modifier = Modifier,
    isShowingTimer: Boolean = false,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = participants.joinToString { it.user.name ?: it.user.id },
            style = VideoTheme.typography.titleM,
            color = VideoTheme.colors.basePrimary,
            textAlign = TextAlign.Center,
        )
        Text(
            text = when (callStatus) {
                CallStatus.Incoming -> "Incoming call"
                CallStatus.Outgoing -> "Calling…"
            },
            style = VideoTheme.typography.bodyM,
            color = VideoTheme.colors.baseSecondary,
        )
        if (isShowingTimer) {
            var seconds by remember { mutableLongStateOf(0L) }
            LaunchedEffect(Unit) {
                while (true) {
                    delay(1000)
                    seconds++
                }
            }
            Text(formatElapsed(seconds * 1000), style = VideoTheme.typography.bodyM, color = VideoTheme.colors.baseSecondary)
        }
    }
}
