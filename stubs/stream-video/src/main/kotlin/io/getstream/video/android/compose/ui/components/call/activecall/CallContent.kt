// Stand-in for Stream Video's in-call screens (the SDK is not served by the registry): a tile per
// member for a video call (no media: the name stands in for the picture), and the audio-only screen
// with the other members and the call's duration.
package io.getstream.video.android.compose.ui.components.call.activecall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.call.InCallControls
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.call.state.CallAction

@Composable
fun CallContent(
    call: Call,
    modifier: Modifier = Modifier,
    onCallAction: (CallAction) -> Unit = {},
    appBarContent: @Composable () -> Unit = {},
) {
    val members by call.state.members.collectAsStateWithLifecycle()
    Column(modifier.fillMaxSize().background(VideoTheme.colors.baseSheetPrimary)) {
        appBarContent()
        Column(
            Modifier.weight(1f).fillMaxWidth().padding(VideoTheme.dimens.spacingM),
            verticalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingM),
        ) {
            // Tiles come from the call's member list, so a member who has not joined still gets a
            // tile. The SDK's own call screen lays out the participants who are actually in the
            // call, with their video.
            members.forEach { member ->
                Box(
                    Modifier.weight(1f).fillMaxWidth().background(VideoTheme.colors.baseSecondary.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(member.user.name ?: member.user.id, style = VideoTheme.typography.titleM, color = VideoTheme.colors.basePrimary)
                }
            }
        }
        InCallControls(call, Modifier.align(Alignment.CenterHorizontally).padding(VideoTheme.dimens.spacingL), onCallAction)
    }
}

@Composable
fun AudioOnlyCallContent(
    call: Call,
    isMicrophoneEnabled: Boolean,
    modifier: Modifier = Modifier,
    controlsContent: (@Composable BoxScope.() -> Unit)? = null,
    onCallAction: (CallAction) -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    BackHandler(onBack = onBackPressed)
    val members by call.state.members.collectAsStateWithLifecycle()
    val duration by call.state.durationInDateFormat.collectAsStateWithLifecycle()
    val others = members.filter { it.user.id != call.client.user.id }
    Box(modifier.fillMaxSize().background(VideoTheme.colors.baseSheetPrimary)) {
        Column(
            Modifier.align(Alignment.TopCenter).padding(top = VideoTheme.dimens.genericMax),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                others.joinToString { it.user.name ?: it.user.id },
                style = VideoTheme.typography.titleM,
                color = VideoTheme.colors.basePrimary,
                textAlign = TextAlign.Center,
            )
            Text(duration ?: "", style = VideoTheme.typography.bodyM, color = VideoTheme.colors.baseSecondary)
            if (!isMicrophoneEnabled) {
                Text("Muted", style = VideoTheme.typography.bodyM, color = VideoTheme.colors.baseSecondary)
            }
        }
        if (controlsContent != null) {
            controlsContent()
        } else {
            InCallControls(call, Modifier.align(Alignment.BottomCenter).padding(bottom = VideoTheme.dimens.spacingL), onCallAction)
        }
    }
}
