// Stand-in for Stream Video's Compose call activity (the SDK is not served by the registry): the call
// activity base whose screens are the Compose delegate's.
package io.getstream.video.android.compose.ui

import io.getstream.video.android.ui.common.StreamActivityUiDelegate
import io.getstream.video.android.ui.common.StreamCallActivity

open class ComposeStreamCallActivity : StreamCallActivity() {
    override val uiDelegate: StreamActivityUiDelegate<StreamCallActivity> = StreamCallActivityComposeDelegate()
}
