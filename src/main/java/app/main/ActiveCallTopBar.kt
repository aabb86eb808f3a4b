/*
 * Renders a tappable banner for an ongoing Stream video call, showing the other member's name and
 * the call's running duration. Both values are collected from the call's state as Compose state,
 * so the text recomposes whenever the members or the duration change. Tapping builds an
 * ongoing-call intent aimed at CallActivity and starts it from the current context.
 */
package app.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.StreamCallActivity

@Composable
fun ActiveCallTopBar(
    activeCall: Call,
) {
    val participants by activeCall.state.members.collectAsState()
    val callTypeDescription by activeCall.state.durationInDateFormat.collectAsState()
    val participantNames = participants.map { it.user }
    // first participant that is not the current user
    val otherParticipant = participantNames.find { it.id != StreamVideo.instanceState.value?.user?.id }

    val context = LocalContext.current
    // If no other member is found, the name part is empty and the text starts with " - " followed
    // by the duration.
    Text(
        text = "${otherParticipant?.name ?: ""} - $callTypeDescription",
        modifier = Modifier
            .clickable { openOngoingCall(context, activeCall) }
            .background(ColorPalette.callBarBackground())
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        color = ColorPalette.callBarText(),
        textAlign = TextAlign.Center,
    )
}

private fun openOngoingCall(context: Context, activeCall: Call) {
    // SINGLE_TOP hands the intent to an already-top CallActivity instead of stacking a second
    // copy; assigning flags replaces any flags callIntent set.
    val intent = StreamCallActivity.callIntent(context, StreamCallId(
        activeCall.type,
        activeCall.id,
    ), action = "io.getstream.video.android.action.ONGOING_CALL", clazz = CallActivity::class.java)
        .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
    context.startActivity(intent)
}
