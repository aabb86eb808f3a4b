// Stand-in for Stream Video's ringing status shown with the participants (the SDK is not served by
// the registry).
package io.getstream.video.android.core.model

sealed class CallStatus {
    data object Incoming : CallStatus()
    data object Outgoing : CallStatus()
}
