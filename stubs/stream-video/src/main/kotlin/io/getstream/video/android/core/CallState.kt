// Stand-in for Stream Video's call state (the SDK is not served by the registry): what one user's
// client knows of a call, kept up to date by the in-memory call service while the client is in it.
package io.getstream.video.android.core

import io.getstream.video.android.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CallState internal constructor() {
    internal val membersFlow = MutableStateFlow<List<MemberState>>(emptyList())
    internal val connectionFlow = MutableStateFlow<RealtimeConnection>(RealtimeConnection.PreJoin)
    internal val ringingStateFlow = MutableStateFlow<RingingState>(RingingState.Idle)
    internal val participantCountsFlow = MutableStateFlow<ParticipantCount?>(null)
    internal val durationFlow = MutableStateFlow<String?>(null)

    /** Everyone the call was made for, the caller included. */
    val members: StateFlow<List<MemberState>> = membersFlow
    val connection: StateFlow<RealtimeConnection> = connectionFlow
    val ringingState: StateFlow<RingingState> = ringingStateFlow
    /** How many members are in the call now; null until the call is known. */
    val participantCounts: StateFlow<ParticipantCount?> = participantCountsFlow
    /** Time since the call was answered, as m:ss (h:mm:ss past an hour); null before. */
    val durationInDateFormat: StateFlow<String?> = durationFlow
}

data class MemberState(val user: User)

data class ParticipantCount(val total: Int)

sealed interface RealtimeConnection {
    /** Not in the call yet (ringing, or not created). */
    data object PreJoin : RealtimeConnection
    data object Joined : RealtimeConnection
    /** Left, declined or ended. */
    data object Disconnected : RealtimeConnection
    data class Failed(val error: Throwable) : RealtimeConnection
}

sealed interface RingingState {
    data object Idle : RingingState
    data object Incoming : RingingState
    data object Outgoing : RingingState
    data object Active : RingingState
    data object Ended : RingingState
}
