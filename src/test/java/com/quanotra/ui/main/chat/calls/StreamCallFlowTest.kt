package com.quanotra.ui.main.chat.calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.getstream.video.android.compose.ui.ComposeStreamCallActivity
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideoBuilder
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.model.User
import io.getstream.video.android.ui.common.StreamCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// CallActivity, ActiveCallTopBar and MainActivity do not compile yet (they need app classes that are
// missing), so this drives the Stream Video stand-in through its own call activity, opened with the
// intent that the app's call code builds (StreamCallActivity.callIntent).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamCallFlowTest {

    @Test
    fun anOutgoingAudioCallRingsIsAnsweredAndEndsForTheCallerOnHangUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val bob = StreamVideoBuilder(context, User("bob", "Bob")).build()
        val alice = StreamVideoBuilder(context, User("alice", "Alice")).build()
        try {
            val intent = StreamCallActivity.callIntent(
                context, StreamCallId("audio_call", "flow-1"), members = listOf("bob"),
                action = "io.getstream.video.android.action.OUTGOING_CALL", clazz = ComposeStreamCallActivity::class.java,
            )
            val screen = Robolectric.buildActivity(ComposeStreamCallActivity::class.java, intent).setup().get()

            val outgoing = alice.state.ringingCall.value!!
            val incoming = bob.state.ringingCall.value!!
            assertEquals(RingingState.Outgoing, outgoing.state.ringingState.value)
            assertEquals(RingingState.Incoming, incoming.state.ringingState.value)
            assertEquals(listOf("Alice", "Bob"), incoming.state.members.value.map { it.user.name })

            incoming.accept()
            assertSame(outgoing, alice.state.activeCall.value)
            assertEquals(RealtimeConnection.Joined, outgoing.state.connection.value)
            assertEquals(2, outgoing.state.participantCounts.value?.total)

            screen.onCallAction(outgoing, LeaveCall)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
            assertEquals(null, alice.state.activeCall.value)
            assertEquals(RealtimeConnection.Joined, incoming.state.connection.value)
            assertEquals(1, incoming.state.participantCounts.value?.total)
        } finally {
            alice.logOut()
            bob.logOut()
        }
    }
}
