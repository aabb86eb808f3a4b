package app.main

import Bg.g_2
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
import app.theme.ColorPalette
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.model.StreamCallId
import zf.P_2
import zf.b_2

@Composable
fun ActiveCallTopBar(
    activeCall: b_2,
) {
    // Both values are collected as Compose state, so the bar recomposes whenever either one emits.
    val participants by activeCall.a0().x().collectAsState()
    val callTypeDescription by activeCall.a0().t().collectAsState()
    val participantNames = participants.map { it.a() }
    // first participant that is not the current user
    val otherParticipant = participantNames.find { it.id != P_2.A.a().value?.user?.id }

    val context = LocalContext.current
    // With no other participant the name falls back to empty, so the text becomes " - " followed
    // by the description.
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

/**
 * The call id is rebuilt from the active call, and the action marks it as ongoing.
 */
private fun openOngoingCall(context: Context, activeCall: b_2) {
    val intent = g_2.c(context, StreamCallId(
        activeCall.c0(),
        activeCall.L(),
    ), action = "io.getstream.video.android.action.ONGOING_CALL", clazz = CallActivity::class.java)
        .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
    context.startActivity(intent)
}
