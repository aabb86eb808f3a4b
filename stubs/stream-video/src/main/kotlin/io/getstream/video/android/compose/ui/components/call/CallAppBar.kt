// Stand-in for Stream Video's call top bar (the SDK is not served by the registry): back, who is in
// the call and for how long, and leave.
package io.getstream.video.android.compose.ui.components.call

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.LeaveCall

@Composable
fun CallAppBar(
    call: Call,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
    onCallAction: (CallAction) -> Unit = {},
) {
    val members by call.state.members.collectAsStateWithLifecycle()
    val duration by call.state.durationInDateFormat.collectAsStateWithLifecycle()
    val others = members.filter { it.user.id != call.client.user.id }
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Back and Leave are plain text buttons in this stub, while the SDK's call bar draws them
        // as icon buttons.
        TextButton(onClick = onBackPressed) { Text("Back", color = VideoTheme.colors.basePrimary) }
        Text(
            text = listOfNotNull(others.joinToString { it.user.name ?: it.user.id }, duration).joinToString(" · "),
            modifier = Modifier.weight(1f),
            style = VideoTheme.typography.bodyM,
            color = VideoTheme.colors.basePrimary,
        )
        TextButton(onClick = { onCallAction(LeaveCall) }) { Text("Leave", color = VideoTheme.colors.alertWarning) }
    }
}
