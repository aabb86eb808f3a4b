package com.quanotra

import calling.ChatManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.DeepLinkHandler
import app.chat.session.ChatSessionViewModel
import app.chat.session.MainActivityComposables
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.model.StreamCallId
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import calls.CallHolder
import calls.ProfileImage
import calls.SessionState

class MainActivity : BaseActivity() {
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler

    private val viewModel: ChatSessionViewModel by viewModels()

    // Opens the call screen once the current call reaches the incoming state
    private fun collectCallEvents() {
        lifecycleScope.launch {
            CallHolder.current()
                .flatMapLatest { holder -> holder?.state?.calls ?: flowOf(null) }
                .collectLatest { call ->
                    if (call != null) {
                        // Launched in lifecycleScope rather than in the collectLatest block, so
                        // this collection keeps running after a newer call is emitted and ends
                        // only with the activity's lifecycle.
                        lifecycleScope.launch {
                            call.session.stateFlow.collectLatest {
                                when (it) {
                                    is SessionState.Incoming -> {
                                        startCallActivity(call)
                                    }
                                    else -> {}

                                }
                            }
                        }
                    }
                }
        }
    }


    fun startCallActivity(call: ProfileImage) {
        // Specify the list of member IDs
        val members = listOf<String>()

        // Build the intent using ChatManager
        val intent = ChatManager.buildCallIntent(
            context = this, // Activity context
            callId = StreamCallId.fromCallCid(call.callId()),
            members = members,
            isVideoCall = true,
            ringingAction = "io.getstream.video.android.action.INCOMING_CALL",
            activityClass = CallActivity::class.java
        ).apply {
            // Reuse the call screen if it is already on top of the task
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Start the activity
        startActivity(intent)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MainActivityComposables.instance.Activity()
        }

        // The launch intent is handled here; later intents arrive through the onNewIntent
        // override.
        deepLinkManager.onNewIntent(intent)

        collectCallEvents()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that continueSession in onStart reads this one rather than
        // the launch intent.
        setIntent(intent)
        deepLinkManager.startSession(this, intent)
    }

    override fun onPause() {
        super.onPause()
        // Chat stays enabled only between onResume and onPause.
        viewModel.disableChat()
    }

    override fun onResume() {
        super.onResume()
        viewModel.enableChat()
    }

    override fun onStart() {
        super.onStart()
        deepLinkManager.continueSession(this, intent)
    }

}
