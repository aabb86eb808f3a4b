/*
 * Hosts the Compose screen and ties lifecycle events to chat, deep links and incoming calls.
 * onCreate sets the content, passes the launch intent to the deep-link handler, then watches
 * Stream Video and opens CallActivity whenever a ringing call turns Incoming. Chat is enabled on
 * resume and disabled on pause.
 */
package com.quanotra

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.billing.DeepLinkHandler
import app.chat.session.ChatSessionViewModel
import app.chat.session.MainActivityComposables
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.StreamCallActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler

    private val viewModel: ChatSessionViewModel by viewModels()

    // Opens the call screen once the current call reaches the incoming state
    private fun collectCallEvents() {
        lifecycleScope.launch {
            // flatMapLatest follows the ringing call of whichever client is current; with no
            // client or no state it emits a single null, which the block below ignores.
            StreamVideo.instanceState
                .flatMapLatest { holder -> holder?.state?.ringingCall ?: flowOf(null) }
                .collectLatest { call ->
                    if (call != null) {
                        lifecycleScope.launch {
                            call.state.ringingState.collectLatest {
                                when (it) {
                                    is RingingState.Incoming -> {
                                        // Runs on each Incoming emission, so a repeated Incoming
                                        // starts the activity again; the SINGLE_TOP flag reuses
                                        // the call screen if it is already on top.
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


    fun startCallActivity(call: Call) {
        // Specify the list of member IDs
        val members = listOf<String>()

        // Build the intent using StreamCallActivity
        val intent = StreamCallActivity.callIntent(
            context = this, // Activity context
            cid = StreamCallId.fromCallCid(call.cid),
            members = members,
            leaveWhenLastInCall = true,
            action = "io.getstream.video.android.action.INCOMING_CALL",
            clazz = CallActivity::class.java
        ).apply {
            // Reuse the call screen if it is already on top of the task
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Start the activity
        startActivity(intent)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AppTheme, then a Surface, then RootScreen: the content that MainActivityComposables holds.
        @Suppress("UNCHECKED_CAST")
        setContent(content = MainActivityComposables.INSTANCE.lambda3 as @Composable () -> Unit)

        // Only the launch intent goes through handleIntent; later intents reach the handler
        // through onNewIntent and onStart.
        deepLinkManager.handleIntent(intent)

        collectCallEvents()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first so that onStart, which reads intent, sees this intent rather than the
        // launch one.
        setIntent(intent)
        deepLinkManager.startSession(this, intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with enableChat in onResume, so chat stays enabled only while the activity is
        // resumed.
        viewModel.disableChat()
    }

    override fun onResume() {
        super.onResume()
        viewModel.enableChat()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a restart after onNewIntent, with the most recently
        // stored intent.
        deepLinkManager.continueSession(this, intent)
    }

}
