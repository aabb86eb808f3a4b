/*
 * Routes incoming Firebase push messages to PushHelper, which onCreate initializes before any
 * message is handled. Pushes whose "sender" is "stream.video" launch a coroutine that waits for
 * the first non-null StreamVideo instance before being handled. Other pushes are handled only when
 * the chat session is inactive or is on a channel different from the message's "cid". New tokens
 * are registered under "main". An IllegalStateException thrown while handling a message or
 * registering a token is swallowed.
 */
package com.quanotra.services

import push.PushHelper
import android.content.Intent
import app.billing.ChatSession
import app.billing.HiltMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.getstream.video.android.core.StreamVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CustomFirebaseMessagingService : HiltMessagingService() {
    /**
     * Background scope for deferred video pushes, so each launched wait can finish after
     * onMessageReceived has returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Must be assigned before a non-video message arrives, because the routing check reads it.
     */
    lateinit var chatManager: ChatSession

    override fun onCreate() {
        super.onCreate()
        PushHelper.init(this)
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        println("NewIntent")
    }

    /**
     * The emitted client itself is ignored; its arrival only signals that the stored message can
     * now be handled.
     */
    private class NotificationCollector(private val message: RemoteMessage) : FlowCollector<StreamVideo> {
        override suspend fun emit(value: StreamVideo) {
            PushHelper.handleMessage(message)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        try {

        // Video pushes are deferred until a non-null StreamVideo client exists; take(1) handles each
        // message once.
        if (message.data["sender"] == "stream.video") {
            scope.launch {
                // Wait for the first available video client before handling the message
                StreamVideo.instanceState.filterNotNull().take(1).collect(
                    NotificationCollector(message)
                )
            }
        } else if (!chatManager.isActive || (chatManager.channelId != message.data["cid"])){
            // Example: with an active session on channel "a", a push with cid "a" is dropped,
            // while one with cid "b" reaches this call.
            PushHelper.handleMessage(message)
        }
        } catch (e: IllegalStateException) {
            // Ignored
        }
    }

    override fun onNewToken(token: String) {
        try {
            PushHelper.registerToken(token, "main")
        } catch (e: IllegalStateException) {
            // Ignored
        }
    }
}
