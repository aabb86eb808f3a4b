// Stand-in for Stream Video's call activity settings (the SDK is not served by the registry).
package io.getstream.video.android.ui.common.models

data class StreamCallActivityConfiguration(
    /** The activity finishes by itself once the call's connection ends. */
    val closeScreenOnCallEnded: Boolean = true,
    /** The screen stays on while the activity shows the call. */
    val canKeepScreenOn: Boolean = true,
)
