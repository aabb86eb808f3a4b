/*
 * Follows one call from ring to hang-up, with two video clients in the same application and alice
 * ringing bob. The screen is built for bob's ringing call and driven through onCallAction, while
 * alice's outgoing call shows the effect on the other side.
 */
package com.quanotra.ui.main.chat.calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideoBuilder
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.model.User
import io.getstream.video.android.ui.common.StreamCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's call screen over the Stream Video stand-in, opened with the intent that MainActivity
// builds for an incoming call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallActivityTest {

    @Test
    fun anIncomingAudioCallIsAnsweredAndHangingUpWithTwoInItEndsItForBoth() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val alice = StreamVideoBuilder(context, User("alice", "Alice")).build()
        val bob = StreamVideoBuilder(context, User("bob", "Bob")).build()
        try {
            val outgoing = alice.call("audio_call", "flow-1").apply { create(listOf("bob")) }
            // Bob's client sees the ring as soon as create returns; the !! fails the test if it
            // does not.
            val incoming = bob.state.ringingCall.value!!
            assertEquals(RingingState.Incoming, incoming.state.ringingState.value)

            val intent = StreamCallActivity.callIntent(
                context, StreamCallId.fromCallCid(incoming.cid), leaveWhenLastInCall = true,
                action = "io.getstream.video.android.action.INCOMING_CALL", clazz = CallActivity::class.java,
            )
            val screen = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
            // Accepting joins bob, so alice's side reports a joined connection and two
            // participants in total.
            screen.onCallAction(incoming, AcceptCall)
            assertEquals(RealtimeConnection.Joined, outgoing.state.connection.value)
            assertEquals(2, outgoing.state.participantCounts.value?.total)

            screen.onCallAction(incoming, LeaveCall)
            // Runs what the leave posted to the main thread, including the activity's finish,
            // before the checks below.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
            assertNull(alice.state.activeCall.value)
            // With leaveWhenLastInCall set and only two people in the call, bob leaving ends it
            // for alice as well: she has no active call and her connection is disconnected.
            assertTrue(outgoing.state.connection.value is RealtimeConnection.Disconnected)
        } finally {
            // This is in finally, so both clients log out even when an assertion fails.
            alice.logOut()
            bob.logOut()
        }
    }
}
