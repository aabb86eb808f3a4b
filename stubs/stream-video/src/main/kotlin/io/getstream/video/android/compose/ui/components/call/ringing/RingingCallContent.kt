// Stand-in for Stream Video's ringing screens (the SDK is not served by the registry): the incoming
// call (accept, decline) and the outgoing call (microphone, speaker, hang up), each with who rings.
package io.getstream.video.android.compose.ui.components.call.ringing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.components.call.CallButton
import io.getstream.video.android.compose.ui.components.call.InCallControls
import io.getstream.video.android.compose.ui.components.participants.ParticipantInformation
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.model.CallStatus

@Composable
fun IncomingCallContent(
    modifier: Modifier = Modifier,
    call: Call,
    isVideoType: Boolean = true,
    isShowingHeader: Boolean = true,
    headerContent: (@Composable ColumnScope.() -> Unit)? = null,
    detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)? = null,
    controlsContent: (@Composable BoxScope.() -> Unit)? = null,
    onBackPressed: () -> Unit = {},
    onCallAction: (CallAction) -> Unit = {},
) {
    RingingCallContent(modifier, call, CallStatus.Incoming, isShowingHeader, headerContent, detailsContent, onBackPressed) {
        if (controlsContent != null) {
            controlsContent()
        } else {
            Row(
                Modifier.align(Alignment.BottomCenter).padding(bottom = VideoTheme.dimens.spacingL),
                horizontalArrangement = Arrangement.spacedBy(VideoTheme.dimens.spacingM),
            ) {
                CallButton("Decline", VideoTheme.colors.alertWarning) { onCallAction(DeclineCall) }
                // For a video call, isVideoType only changes this button's label in this stub,
                // while the SDK's incoming call controls also offer a camera toggle between
                // decline and accept.
                CallButton(if (isVideoType) "Accept video" else "Accept", VideoTheme.colors.brandPrimary) { onCallAction(AcceptCall) }
            }
        }
    }
}

@Composable
fun OutgoingCallContent(
    modifier: Modifier = Modifier,
    call: Call,
    isVideoType: Boolean = true,
    isShowingHeader: Boolean = true,
    headerContent: (@Composable ColumnScope.() -> Unit)? = null,
    detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)? = null,
    controlsContent: (@Composable BoxScope.() -> Unit)? = null,
    onBackPressed: () -> Unit = {},
    onCallAction: (CallAction) -> Unit = {},
) {
    RingingCallContent(modifier, call, CallStatus.Outgoing, isShowingHeader, headerContent, detailsContent, onBackPressed) {
        if (controlsContent != null) {
            controlsContent()
        } else {
            // These default controls are the same for every call type in this stub, while the
            // SDK's outgoing call controls add a camera toggle for a video call.
            InCallControls(call, Modifier.align(Alignment.BottomCenter).padding(bottom = VideoTheme.dimens.spacingL), onCallAction)
        }
    }
}

@Composable
private fun RingingCallContent(
    modifier: Modifier,
    call: Call,
    status: CallStatus,
    isShowingHeader: Boolean,
    headerContent: (@Composable ColumnScope.() -> Unit)?,
    detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)?,
    onBackPressed: () -> Unit,
    controls: @Composable BoxScope.() -> Unit,
) {
    BackHandler(onBack = onBackPressed)
    val members by call.state.members.collectAsStateWithLifecycle()
    val others = members.filter { it.user.id != call.client.user.id }
    Box(modifier.fillMaxSize().background(VideoTheme.colors.baseSheetPrimary)) {
        Column(Modifier.fillMaxWidth().align(Alignment.TopCenter)) {
            if (isShowingHeader) {
                if (headerContent != null) {
                    headerContent()
                } else {
                    TextButton(onClick = onBackPressed) { Text("Back", color = VideoTheme.colors.basePrimary) }
                }
            }
            val topPadding = VideoTheme.dimens.genericMax
            if (detailsContent != null) {
                detailsContent(others, topPadding)
            } else {
                ParticipantInformation(
                    status,
                    others,
                    Modifier.align(Alignment.CenterHorizontally).padding(top = topPadding),
                    isShowingTimer = status == CallStatus.Outgoing,
                )
            }
        }
        controls()
    }
}
