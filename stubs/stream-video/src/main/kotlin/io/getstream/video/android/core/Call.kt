// Stand-in for Stream Video's call (the SDK is not served by the registry): one user's view of a call
// held by the in-memory call service (CallService), with its devices. No media is sent.
package io.getstream.video.android.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Call internal constructor(
    internal val client: StreamVideo,
    val type: String,
    val id: String,
) {
    val cid: String get() = "$type:$id"
    val state = CallState()
    val microphone = DeviceManager(enabled = true)
    /** The loudspeaker is on for video calls and off for audio calls until toggled. */
    val speaker = DeviceManager(enabled = type == "default")

    // Set once this user has left: the service stops updating this view.
    internal var left = false
        private set
    private var ticker: Job? = null

    /** Creates the call on the service with the caller and [memberIds]; rings them when [ring]. */
    fun create(memberIds: List<String>, ring: Boolean = true) = CallService.create(this, memberIds, ring)

    /** Answers a ringing call and joins it. */
    fun accept() = CallService.accept(this)

    /** Declines a ringing call; when every callee declined, the call ends. */
    fun reject() = CallService.reject(this)

    /** Leaves the call; the others stay in it. */
    fun leave() {
        if (left) return
        left = true
        stopTicker()
        state.connectionFlow.value = RealtimeConnection.Disconnected
        state.ringingStateFlow.value = RingingState.Ended
        client.state.show(this)
        client.forget(this)
        CallService.leave(this)
    }

    /** Ends the call for every member. */
    fun end() = CallService.end(this)

    internal fun update(record: CallService.Record) {
        if (left) return
        val me = client.user.id
        state.membersFlow.value = record.memberIds.map { MemberState(CallService.user(it)) }
        state.participantCountsFlow.value = ParticipantCount(record.joined.size)
        val over = record.ended || me in record.rejected
        state.ringingStateFlow.value = when {
            over -> RingingState.Ended
            me in record.joined -> RingingState.Active
            me == record.createdBy -> RingingState.Outgoing
            else -> RingingState.Incoming
        }
        state.connectionFlow.value = when {
            over -> RealtimeConnection.Disconnected
            me in record.joined -> RealtimeConnection.Joined
            else -> RealtimeConnection.PreJoin
        }
        val startedAt = record.startedAt
        if (state.connection.value == RealtimeConnection.Joined && startedAt != null) {
            startTicker(startedAt)
        } else {
            stopTicker()
        }
        client.state.show(this)
    }

    private fun startTicker(startedAt: Long) {
        if (ticker != null) return
        ticker = client.scope.launch {
            while (true) {
                state.durationFlow.value = formatElapsed(System.currentTimeMillis() - startedAt)
                delay(1000)
            }
        }
    }

    private fun stopTicker() {
        ticker?.cancel()
        ticker = null
    }

    override fun toString() = "Call($cid of ${client.user.id})"
}

/** Elapsed time as m:ss, or h:mm:ss past an hour. */
internal fun formatElapsed(millis: Long): String {
    val seconds = (millis / 1000).coerceAtLeast(0)
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
