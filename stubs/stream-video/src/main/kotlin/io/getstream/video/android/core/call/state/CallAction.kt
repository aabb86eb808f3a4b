// Stand-in for Stream Video's call actions (the SDK is not served by the registry): what the call
// screens' buttons ask the call activity to do.
package io.getstream.video.android.core.call.state

sealed interface CallAction

data object AcceptCall : CallAction

data object DeclineCall : CallAction

data object LeaveCall : CallAction

data class ToggleMicrophone(val isEnabled: Boolean) : CallAction

data class ToggleSpeakerphone(val isEnabled: Boolean) : CallAction
