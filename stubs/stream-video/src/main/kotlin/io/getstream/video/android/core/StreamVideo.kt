// Stand-in for Stream Video's client (the SDK is not served by the registry): the connected user,
// the calls this client sees ringing or active, and the process's current client.
package io.getstream.video.android.core

import android.content.Context
import io.getstream.video.android.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class StreamVideo internal constructor(val context: Context, val user: User) {
    val state = ClientState()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val calls = HashMap<String, Call>()

    /** This client's view of the call type:id (made on first use). */
    fun call(type: String, id: String): Call {
        val cid = "$type:$id"
        val call = synchronized(calls) {
            calls[cid]?.let { return it }
            Call(this, type, id).also { calls[cid] = it }
        }
        CallService.attach(call)
        return call
    }

    internal fun callOrNull(cid: String): Call? = synchronized(calls) { calls[cid] }

    internal fun forget(call: Call) {
        synchronized(calls) { if (calls[call.cid] === call) calls.remove(call.cid) }
    }

    /** Disconnects this client; it stops being the process's client. */
    fun logOut() {
        CallService.unregister(this)
        scope.cancel()
        instanceFlow.update { if (it === this) null else it }
    }

    companion object {
        private val instanceFlow = MutableStateFlow<StreamVideo?>(null)

        /** The process's current client, null before one is built or after it logged out. */
        val instanceState: StateFlow<StreamVideo?> = instanceFlow

        fun instance(): StreamVideo =
            checkNotNull(instanceFlow.value) { "StreamVideo is not built; use StreamVideoBuilder" }

        internal fun install(client: StreamVideo) {
            CallService.register(client)
            instanceFlow.value = client
        }
    }
}

class StreamVideoBuilder(private val context: Context, private val user: User) {
    /** Connects [user]; the new client becomes the process's client. */
    fun build(): StreamVideo = StreamVideo(context.applicationContext ?: context, user).also { StreamVideo.install(it) }
}

class ClientState internal constructor() {
    private val activeCallFlow = MutableStateFlow<Call?>(null)
    private val ringingCallFlow = MutableStateFlow<Call?>(null)

    /** The call this user is in. */
    val activeCall: StateFlow<Call?> = activeCallFlow
    /** The call ringing for this user, incoming or outgoing. */
    val ringingCall: StateFlow<Call?> = ringingCallFlow

    internal fun show(call: Call) {
        val connection = call.state.connection.value
        val ringing = call.state.ringingState.value
        activeCallFlow.update { if (connection == RealtimeConnection.Joined) call else if (it === call) null else it }
        ringingCallFlow.update {
            if (ringing == RingingState.Incoming || ringing == RingingState.Outgoing) call
            else if (it === call) null else it
        }
    }
}
