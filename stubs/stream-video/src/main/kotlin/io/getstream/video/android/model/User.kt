// Stand-in for Stream Video's user model (the SDK is not served by the registry): a call member as the
// call screens show it.
package io.getstream.video.android.model

import io.getstream.video.android.core.StreamVideo

data class User(
    val id: String,
    val name: String? = null,
    val image: String? = null,
) {
    /** True when this is the user of the client that runs in this process. */
    fun isLocalUser(): Boolean = id == StreamVideo.instanceState.value?.user?.id
}
