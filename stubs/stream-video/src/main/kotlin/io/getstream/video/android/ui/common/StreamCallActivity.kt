// Stand-in for Stream Video's call activity base (the SDK is not served by the registry): opens the
// call named by the intent on the process's client, carries out the intent's action (ring the
// members, accept), turns the screens' call actions into calls on the in-memory call service, and
// hands the screen to its UI delegate.
//
// Intent actions: io.getstream.video.android.action.OUTGOING_CALL creates the call and rings the
// members; .ACCEPT_CALL answers it; .INCOMING_CALL and .ONGOING_CALL only show it.
package io.getstream.video.android.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.core.call.state.ToggleMicrophone
import io.getstream.video.android.core.call.state.ToggleSpeakerphone
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.models.StreamCallActivityConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class StreamCallActivity : ComponentActivity() {

    abstract val uiDelegate: StreamActivityUiDelegate<StreamCallActivity>

    open val configuration: StreamCallActivityConfiguration = StreamCallActivityConfiguration()

    /** Finishes the activity once an operation on the call is done. */
    val onSuccessFinish: (Call) -> Unit = { if (!isFinishing) finish() }

    /** Finishes the activity when an operation on the call failed. */
    val onErrorFinish: (Exception) -> Unit = { if (!isFinishing) finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cid = intent.getStringExtra(EXTRA_CID)
        val client = StreamVideo.instanceState.value
        if (cid == null || client == null) {
            finish()
            return
        }
        val callId = StreamCallId.fromCallCid(cid)
        onCreate(savedInstanceState, null, client.call(callId.type, callId.id))
    }

    open fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?, call: Call) {
        try {
            when (intent.action) {
                ACTION_OUTGOING_CALL -> call.create(intent.getStringArrayListExtra(EXTRA_MEMBERS).orEmpty(), ring = true)
                ACTION_ACCEPT_CALL -> call.accept()
            }
        } catch (e: IllegalStateException) {
            onErrorFinish(e)
            return
        }
        if (configuration.canKeepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (intent.getBooleanExtra(EXTRA_LEAVE_WHEN_LAST, false)) {
            lifecycleScope.launch {
                // Once someone else was in the call with this user, leaves when the user is the last one in it.
                call.state.participantCounts.first { (it?.total ?: 0) > 1 }
                call.state.participantCounts.first { (it?.total ?: 0) <= 1 }
                if (call.state.connection.value == RealtimeConnection.Joined) leave(call)
            }
        }
        if (configuration.closeScreenOnCallEnded) {
            lifecycleScope.launch {
                call.state.connection.first { it is RealtimeConnection.Disconnected || it is RealtimeConnection.Failed }
                onSuccessFinish(call)
            }
        }
        uiDelegate.setContent(this, call)
    }

    /** What the call screens' buttons ask for. */
    open fun onCallAction(call: Call, action: CallAction) {
        when (action) {
            AcceptCall -> attempt { call.accept() }
            DeclineCall -> attempt { call.reject() }
            LeaveCall -> leave(call)
            is ToggleMicrophone -> call.microphone.setEnabled(action.isEnabled)
            is ToggleSpeakerphone -> call.speaker.setEnabled(action.isEnabled)
        }
    }

    /** Back from a call screen closes the screen; the call goes on (the ongoing-call bar returns to it). */
    open fun onBackPressed(call: Call) {
        if (!isFinishing) finish()
    }

    /** Leaves the call; the others stay in it. */
    fun leave(call: Call) {
        call.leave()
    }

    /** Ends the call for every member. */
    fun end(call: Call, onSuccess: (Call) -> Unit, onError: (Exception) -> Unit) {
        try {
            call.end()
        } catch (e: IllegalStateException) {
            onError(e)
            return
        }
        onSuccess(call)
    }

    private inline fun attempt(block: () -> Unit) {
        try {
            block()
        } catch (e: IllegalStateException) {
            onErrorFinish(e)
        }
    }

    companion object {
        private const val EXTRA_CID = "io.getstream.video.android.intent-extra.call_cid"
        private const val EXTRA_MEMBERS = "io.getstream.video.android.intent-extra.members"
        private const val EXTRA_LEAVE_WHEN_LAST = "io.getstream.video.android.intent-extra.leave_when_last"
        private const val ACTION_OUTGOING_CALL = "io.getstream.video.android.action.OUTGOING_CALL"
        private const val ACTION_ACCEPT_CALL = "io.getstream.video.android.action.ACCEPT_CALL"

        /**
         * An intent that opens the call [cid] in [clazz] with [action]; [members] are rung by OUTGOING_CALL.
         * With [leaveWhenLastInCall] the activity leaves the call when its user is the last one left in it.
         */
        fun <T : StreamCallActivity> callIntent(
            context: Context,
            cid: StreamCallId,
            members: List<String> = emptyList(),
            leaveWhenLastInCall: Boolean = false,
            action: String? = null,
            clazz: Class<T>,
        ): Intent = Intent(context, clazz).apply {
            this.action = action
            putExtra(EXTRA_CID, cid.cid)
            putStringArrayListExtra(EXTRA_MEMBERS, ArrayList(members))
            putExtra(EXTRA_LEAVE_WHEN_LAST, leaveWhenLastInCall)
        }
    }
}

/** Puts a call activity's screen up for a call. */
interface StreamActivityUiDelegate<T : StreamCallActivity> {
    fun setContent(activity: T, call: Call)
}
