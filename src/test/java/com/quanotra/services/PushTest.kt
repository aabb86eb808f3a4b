package com.quanotra.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quanotra.App
import com.quanotra.MainActivity
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.StreamVideoBuilder
import launcher.ChatStoreService
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.runApp
import launcher.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Pushes (J33) as Firebase hands them to CustomFirebaseMessagingService, started by the host's service controller. */
@RunWith(RobolectricTestRunner::class)
class PushTest : OnTestBackend() {
    /** What Firebase delivers for a message with [data], or for a new [token]. */
    private fun message(vararg data: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (key, value) -> putExtra(key, value) } }

    private fun newToken(token: String) = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)

    /** What [what] gives once it gives something, within 10 s: the service hands pushes on in the background. */
    private fun <T : Any> eventually(what: () -> T?): T {
        repeat(100) { what()?.let { return it }; Thread.sleep(100) }
        return checkNotNull(what()) { "not within 10 s" }
    }

    @Test
    fun aChatPushPostsANotificationWhoseTapOpensTheChatAndNoneWhileThatChatIsOpen() {
        val bea = backend.signUp("bea.push@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val ann = backend.signUp("ann.push@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val cid = "messaging:${ann.id}-${bea.id}"
        ChatClient().apply {
            connectUser(User(id = bea.id, name = "Bea"), ChatClient.devToken(bea.id)).execute()
            queryChannel("messaging", cid.substringAfter(':'), QueryChannelRequest(data = mapOf("members" to listOf(ann.id, bea.id)))).execute()
            sendMessage("messaging", cid.substringAfter(':'), Message(text = "Coffee at five?")).execute()
        }
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()

        service.handleIntent(message("sender" to "stream.chat", "cid" to cid, "title" to "Bea", "body" to "Coffee at five?"))
        assertEquals(listOf("Coffee at five?"), notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        // The tap starts MainActivity with the notification's intent, and the chat opens.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get().window.decorView
        runApp(4, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Coffee at five?")) }

        // While that chat is open and active its pushes are not shown.
        manager.cancelAll()
        service.handleIntent(message("sender" to "stream.chat", "cid" to cid, "title" to "Bea", "body" to "On my way"))
        assertEquals(0, notifications.allNotifications.size)

        // A new token becomes the signed-in member's push device on the chat server.
        service.handleIntent(newToken("firebase-token-1"))
        val annsDevices = ChatStoreService.client(ann.id)
        assertEquals("firebase-token-1", eventually { annsDevices.getDevices().execute().singleOrNull() }.token)
    }

    @Test
    fun aVideoRingPushRingsTheCallOnTheVideoClientAndItsNotificationOpensTheIncomingCallScreen() {
        val cleo = backend.signUp("cleo.push@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Cleo")
        val dan = backend.signUp("dan.push@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Dan")
        // Cleo rings Dan from her phone while his app is not running: no video client of his exists yet.
        val callId = UUID.randomUUID().toString()
        val app = ApplicationProvider.getApplicationContext<App>()
        StreamVideoBuilder(app, io.getstream.video.android.model.User(cleo.id, "Cleo")).build()
            .apply { call("audio_call", callId).create(listOf(dan.id)) }.logOut()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()

        service.handleIntent(message("sender" to "stream.video", "type" to "call.ring", "call_cid" to "audio_call:$callId", "call_display_name" to "Cleo"))
        val ring = eventually { notifications.allNotifications.singleOrNull() }
        assertEquals("Cleo", ring.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val incoming = shadowOf(ring.fullScreenIntent).savedIntent
        assertEquals(CallActivity::class.java.name to "io.getstream.video.android.action.INCOMING_CALL", incoming.component?.className to incoming.action)
        // The call rings on his video client, which ChatSession built once he was connected.
        val ringing = StreamVideo.instance().state.ringingCall.value!!
        assertEquals("audio_call:$callId" to RingingState.Incoming, ringing.cid to ringing.state.ringingState.value)
        ringing.reject()
    }
}
