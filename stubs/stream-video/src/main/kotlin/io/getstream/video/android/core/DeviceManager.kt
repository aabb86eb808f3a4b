// Stand-in for Stream Video's microphone and speaker managers (the SDK is not served by the registry):
// an on/off setting per device, no media.
package io.getstream.video.android.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeviceManager internal constructor(enabled: Boolean) {
    private val enabledFlow = MutableStateFlow(enabled)
    val isEnabled: StateFlow<Boolean> = enabledFlow

    fun setEnabled(enabled: Boolean) {
        enabledFlow.value = enabled
    }
}
