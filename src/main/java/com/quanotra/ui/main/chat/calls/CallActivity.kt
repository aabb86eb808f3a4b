/*
 * Runs the call screen on top of the Stream Video call activity and swaps the library's incoming,
 * outgoing, loading, video and audio screens for custom ones through a private UI delegate. After
 * creation the activity watches the call's connection state, then leaves the call and closes once
 * the connection drops or fails. The video and audio screens send their button actions to the
 * activity's onCallAction. A LeaveCall action there also ends the call when fewer than three
 * people take part. The configuration turns off the library's own close-on-end behaviour, so
 * closing depends on this code.
 */
package com.quanotra.ui.main.chat.calls

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.calls.ringingCallDetails
import app.ui.theme.backgroundPrimary
import components.CustomAudioCallControl
import components.CustomIncomingCallControls
import components.CustomOutgoingCallControls
import io.getstream.video.android.compose.theme.StreamColors
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.ComposeStreamCallActivity
import io.getstream.video.android.compose.ui.StreamCallActivityComposeDelegate
import io.getstream.video.android.compose.ui.components.call.CallAppBar
import io.getstream.video.android.compose.ui.components.call.activecall.AudioOnlyCallContent
import io.getstream.video.android.compose.ui.components.call.activecall.CallContent
import io.getstream.video.android.compose.ui.components.call.ringing.IncomingCallContent as StreamIncomingCallContent
import io.getstream.video.android.compose.ui.components.call.ringing.OutgoingCallContent as StreamOutgoingCallContent
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.core.model.CallStatus
import io.getstream.video.android.model.User
import io.getstream.video.android.ui.common.StreamActivityUiDelegate
import io.getstream.video.android.ui.common.StreamCallActivity
import io.getstream.video.android.ui.common.models.StreamCallActivityConfiguration
import kotlinx.coroutines.launch

/**
 * The screen can be finished in three ways: by the connection observer, by
 * CallDisconnectedContent, or by accepting a call through a new intent. The library does not close
 * it, because closeScreenOnCallEnded is false.
 */
class CallActivity : ComposeStreamCallActivity() {

    override fun onCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?,
        call: Call
    ) {
        super.onCreate(savedInstanceState, persistentState, call)
        // Observation starts only after super has set up the call. It runs in lifecycleScope, so
        // it stops when the activity is destroyed.
        observeCallEnd(call)
    }

    /**
     * Runs when an intent reaches this activity while it already exists. For any action other than
     * accepting a call, only the library handling applies.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Si el intent contiene la acción ACCEPT_CALL en llamadas entrantes
        if (intent.action == "io.getstream.video.android.action.ACCEPT_CALL") {
            // The call is read from the global StreamVideo state, not from the intent. It is
            // whichever call is active now, and it can be a different call from the one the intent
            // accepts. With no active call, nothing is left or restarted.
            val call = StreamVideo.instance().state.activeCall.value
            call?.let {
                // Leaving first means the new instance does not start while this one is still
                // joined to the previous call.
                leave(it)
                finish()
                // Se vuelve a abrir esta Activity con el mismo intent
                startActivity(intent)
            }
        }
    }

    // Sale de la llamada y cierra la Activity cuando la conexión termina
    private fun observeCallEnd(call: Call) {
        // Collecting a connection flow like this does not end by itself. The coroutine keeps
        // running until the lifecycle scope is cancelled.
        lifecycleScope.launch {
            call.state.connection.collect { callState ->
                when (callState) {
                    is RealtimeConnection.Disconnected,
                    is RealtimeConnection.Failed -> {
                        // The connection flow may emit the two end states in turn, or the same one
                        // again. This guard makes leave and finish run only once per instance.
                        if (!isFinishing) {
                            leave(call)
                            finish()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The delegate supplies the composables for each call stage. Each activity gets its own
     * instance.
     */
    override val uiDelegate: StreamActivityUiDelegate<StreamCallActivity> = OPAStreamUiDelegate()

    /**
     * The library handling runs first. For a LeaveCall action, end runs only with fewer than 3
     * participants in total; with 2 it runs, with 3 it does not. When the count is unknown it is
     * read as 0, so end also runs then.
     */
    override fun onCallAction(call: Call, action: CallAction) {
        super.onCallAction(call, action)
        // Other actions only get the library handling done by super.
        if (action is LeaveCall) {
            val participantsCount = call.state.participantCounts.value?.total ?: 0
            if (participantsCount < 3) {
                end(call, onSuccessFinish, onErrorFinish)
            }
        }
    }

    /**
     * With closeScreenOnCallEnded off, the screen stays open after the call ends until
     * observeCallEnd or CallDisconnectedContent calls finish. With canKeepScreenOn off, the
     * display can turn off during the call.
     */
    override val configuration: StreamCallActivityConfiguration = StreamCallActivityConfiguration(
        closeScreenOnCallEnded = false,
        canKeepScreenOn = false)


    /**
     * Each override replaces the library's default content for one call stage. The delegate keeps
     * no state of its own: everything it shows is collected from the Call each time it composes.
     */
    private class OPAStreamUiDelegate : StreamCallActivityComposeDelegate() {
        @Composable
        override fun StreamCallActivity.IncomingCallContent(
            modifier: Modifier,
            call: Call,
            isVideoType: Boolean,
            isShowingHeader: Boolean,
            headerContent: (@Composable ColumnScope.() -> Unit)?,
            detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)?,
            controlsContent: (@Composable BoxScope.() -> Unit)?,
            onBackPressed: () -> Unit,
            onCallAction: (CallAction) -> Unit
        ) {
            // Collecting the flag as Compose state makes the controls recompose when the
            // microphone is toggled, and collection pauses while the lifecycle is below started.
            val isMicrophoneEnabled by call.microphone.isEnabled.collectAsStateWithLifecycle()
            val members by call.state.members.collectAsStateWithLifecycle()
            // Solo se muestran los miembros que no son el usuario local
            val incomingMembers = members.filter {
                !it.user.isLocalUser()
            }
            // The header is passed through as given, but the detailsContent and controlsContent
            // arguments are dropped. The participants list and top padding that the library hands
            // to the details slot are ignored in favour of the filtered member list. With only the
            // local user as a member, the details get an empty list.
            StreamIncomingCallContent(
                modifier = modifier,
                call = call,
                isVideoType = isVideoType,
                isShowingHeader = isShowingHeader,
                headerContent = headerContent,
                detailsContent = { _, _ ->
                    ringingCallDetails(
                        Modifier.align(Alignment.CenterHorizontally),
                        isVideoType,
                        incomingMembers,
                        CallStatus.Incoming
                    )
                },
                controlsContent = {
                    CustomIncomingCallControls(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = VideoTheme.dimens.spacingL),
                        isMicrophoneEnabled,
                        onCallAction
                    )
                },
                onBackPressed = onBackPressed,
                onCallAction = onCallAction
            )
        }

        // This call sits in a composable body, so it runs again on every recomposition of this
        // content. The isFinishing check in finishActivity keeps those repeats from calling finish
        // twice.
        @Composable
        override fun StreamCallActivity.CallDisconnectedContent(call: Call) {
            finishActivity()
        }

        @Composable
        override fun StreamCallActivity.VideoCallContent(call: Call) {
            // The default Stream colours are used with a single change: baseSheetPrimary is taken
            // from the app's backgroundPrimary.
            VideoTheme(
                colors = StreamColors.defaultColors().copy(baseSheetPrimary = backgroundPrimary)
            ) {
                // Both the content actions and the app bar actions go through the activity's
                // onCallAction. A leave pressed here therefore also gets the
                // end-when-fewer-than-three rule.
                CallContent(
                    call = call,
                    onCallAction = { onCallAction(call, it) },
                    appBarContent = {
                        CallAppBar(
                            call = call,
                            onBackPressed = { onBackPressed() },
                            onCallAction = { onCallAction(call, it) }
                        )
                    }
                )
            }
        }

        @Composable
        override fun StreamCallActivity.LoadingContent(call: Call) {
            // A call whose type is exactly "default" shows the video layout while it connects.
            // Every other type shows a full-screen centred text instead.
            if (call.type == "default") {
                VideoCallContent(call)
            } else {
                Text(
                    text = "Connecting...",
                    modifier = Modifier.fillMaxSize(),
                    color = VideoTheme.colors.basePrimary,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Mirrors the incoming content: members are filtered the same way, but with
        // CallStatus.Outgoing and the outgoing control set. The same arguments are dropped and
        // passed through.
        @Composable
        override fun StreamCallActivity.OutgoingCallContent(
            modifier: Modifier,
            call: Call,
            isVideoType: Boolean,
            isShowingHeader: Boolean,
            headerContent: (@Composable ColumnScope.() -> Unit)?,
            detailsContent: (@Composable ColumnScope.(participants: List<MemberState>, topPadding: Dp) -> Unit)?,
            controlsContent: (@Composable BoxScope.() -> Unit)?,
            onBackPressed: () -> Unit,
            onCallAction: (CallAction) -> Unit
        ) {
            val isMicrophoneEnabled by call.microphone.isEnabled.collectAsStateWithLifecycle()
            val members by call.state.members.collectAsStateWithLifecycle()
            // Solo se muestran los miembros que no son el usuario local
            val outgoingMembers = members.filter {
                !it.user.isLocalUser()
            }
            StreamOutgoingCallContent(
                modifier = modifier,
                call = call,
                isVideoType = isVideoType,
                isShowingHeader = isShowingHeader,
                headerContent = headerContent,
                detailsContent = { _, _ ->
                    ringingCallDetails(
                        Modifier.align(Alignment.CenterHorizontally),
                        isVideoType,
                        outgoingMembers,
                        CallStatus.Outgoing
                    )
                },
                controlsContent = {
                    CustomOutgoingCallControls(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = VideoTheme.dimens.spacingL),
                        isMicrophoneEnabled,
                        onCallAction
                    )
                },
                onBackPressed = onBackPressed,
                onCallAction = onCallAction
            )
        }

        @Composable
        override fun StreamCallActivity.AudioCallContent(call: Call) {

            // Both flags are collected so the custom audio controls always reflect the current
            // microphone and speaker state.
            val isMicrophoneEnabled by call.microphone.isEnabled.collectAsStateWithLifecycle()
            val isSpeakerphoneEnabled by call.speaker.isEnabled.collectAsStateWithLifecycle()

            // Control presses and content actions both reach the activity's onCallAction, so
            // leaving from the audio screen follows the same end rule as video.
            AudioOnlyCallContent(
                call = call,
                isMicrophoneEnabled = isMicrophoneEnabled,
                controlsContent = {
                    CustomAudioCallControl(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = VideoTheme.dimens.spacingL),
                        isMicrophoneEnabled,
                        isSpeakerphoneEnabled
                    ) { onCallAction(call, it) }
                },
                onCallAction = { onCallAction(call, it) },
                onBackPressed = { onBackPressed(call) }
            )

        }

        // A guarded finish that can be called repeatedly from composition. Once the activity is
        // finishing, later calls do nothing.
        fun StreamCallActivity.finishActivity() {
            if (!isFinishing) {
                finish()
            }
        }

    }

}
