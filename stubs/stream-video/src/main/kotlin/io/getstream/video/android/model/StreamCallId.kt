// Stand-in for Stream Video's call id (the SDK is not served by the registry): a call type and id,
// written as the cid "type:id".
package io.getstream.video.android.model

data class StreamCallId(val type: String, val id: String) {
    val cid: String get() = "$type:$id"

    companion object {
        fun fromCallCid(cid: String): StreamCallId {
            val separator = cid.indexOf(':')
            require(separator > 0 && separator < cid.length - 1) { "not a call cid: $cid" }
            return StreamCallId(cid.substring(0, separator), cid.substring(separator + 1))
        }
    }
}
