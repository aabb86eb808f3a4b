// Stand-in for Stream Video's Compose screen delegate (the SDK is not served by the registry): shows
// the screen that fits the call's state (incoming, outgoing, in a video or audio call, ended,
// connecting); each screen can be replaced by a subclass.
package io.getstream.video.android.compose.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.call.CallAppBar
import io.getstream.video.android.compose.ui.components.call.activecall.AudioOnlyCallContent
import io.getstream.video.android.compose.ui.components.call.activecall.CallContent
import io.getstream.video.android.compose.ui.components.call.ringing.IncomingCallContent as IncomingCallScreen
import io.getstream.video.android.compose.ui.components.call.ringing.OutgoingCallContent as OutgoingCallScreen
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.ui.common.StreamActivityUiDelegate
import io.getstream.video.android.ui.common.StreamCallActivity

open class StreamCallActivityComposeDelegate : StreamActivityUiDelegate<StreamCallActivity> {

    override fun setContent(activity: StreamCallActivity, call: Call) {
        activity.setContent {
            VideoTheme {
                // This stub shows the call screens without asking for camera or microphone
                // permission, unlike the SDK's Compose delegate, whose root content requests them
                // first and shows a NoPermissions screen if they are refused.
                activity.RootContent(call)
            }
        }
    }

    @Composable
    open fun StreamCallActivity.RootContent(call: Call) {
        val connection by call.state.connection.collectAsStateWithLifecycle()
        val ringing by call.state.ringingState.collectAsStateWithLifecycle()
        // "default" calls are video calls; other types are audio only.
        val isVideoType = call.type == "default"
        when {
            connection is RealtimeConnection.Disconnected || connection is RealtimeConnection.Failed ->
                CallDisconnectedContent(call)
            ringing == RingingState.Incoming -> IncomingCallContent(
                Modifier, call, isVideoType, true, null, null, null,
                { onBackPressed(call) }, { onCallAction(call, it) },
            )
            ringing == RingingState.Outgoing -> OutgoingCallContent(
                Modifier, call, isVideoType, true, null, null, null,
                { onBackPressed(call) }, { onCallAction(call, it) },
            )
            connection == RealtimeConnection.Joined -> if (isVideoType) VideoCallContent(call) else AudioCallContent(call)
            else -> LoadingContent(call)
        }
    }

    @Composable
    open fun StreamCallActivity.IncomingCallContent(
        modifier: Modifier,
        call: Call,
        isVideoType: Boolean,
        isShowingHeader: Boolean,
        headerContent: (@Composable ColumnScope.() -> Unit)?,
        detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)?,
        controlsContent: (@Composable BoxScope.() -> Unit)?,
        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit,
    ) {
        IncomingCallScreen(
            modifier = modifier,
            call = call,
            isVideoType = isVideoType,
            isShowingHeader = isShowingHeader,
            headerContent = headerContent,
            detailsContent = detailsContent,
            controlsContent = controlsContent,
            onBackPressed = onBackPressed,
            onCallAction = onCallAction,
        )
    }

    @Composable
    open fun StreamCallActivity.OutgoingCallContent(
        modifier: Modifier,
        call: Call,
        isVideoType: Boolean,
        isShowingHeader: Boolean,
        headerContent: (@Composable ColumnScope.() -> Unit)?,
        detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)?,
        controlsContent: (@Composable BoxScope.() -> Unit)?,
        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit,
    ) {
        OutgoingCallScreen(
            modifier = modifier,
            call = call,
            isVideoType = isVideoType,
            isShowingHeader = isShowingHeader,
            headerContent = headerContent,
            detailsContent = detailsContent,
            controlsContent = controlsContent,
            onBackPressed = onBackPressed,
            onCallAction = onCallAction,
        )
    }

    @Composable
    open fun StreamCallActivity.VideoCallContent(call: Call) {
        CallContent(
            call = call,
            onCallAction = { onCallAction(call, it) },
            appBarContent = {
                CallAppBar(call = call, onBackPressed = { onBackPressed(call) }, onCallAction = { onCallAction(call, it) })
            },
        )
    }

    @Composable
    open fun StreamCallActivity.AudioCallContent(call: Call) {
        val isMicrophoneEnabled by call.microphone.isEnabled.collectAsStateWithLifecycle()
        AudioOnlyCallContent(
            call = call,
            isMicrophoneEnabled = isMicrophoneEnabled,
            onCallAction = { onCallAction(call, it) },
            onBackPressed = { onBackPressed(call) },
        )
    }

    @Composable
    open fun StreamCallActivity.LoadingContent(call: Call) {
        Box(Modifier.fillMaxSize().background(VideoTheme.colors.baseSheetPrimary), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = VideoTheme.colors.basePrimary)
        }
    }

    @Composable
    open fun StreamCallActivity.CallDisconnectedContent(call: Call) {
        Box(Modifier.fillMaxSize().background(VideoTheme.colors.baseSheetPrimary), contentAlignment = Alignment.Center) {
            Text("Call ended", style = VideoTheme.typography.titleM, color = VideoTheme.colors.basePrimary)
        }
    }
}
