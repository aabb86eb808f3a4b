// Stands in for the wire form of a channel query in Stream's chat SDK
// (io.getstream.chat.android.client.api2.model.requests), which the registry does not serve.
package io.getstream.chat.android.client.api2.model.requests

data class QueryChannelRequest(
    val state: Boolean,
    val watch: Boolean,
    val presence: Boolean,
    val messages: Map<String, Any>,
    val watchers: Map<String, Any>,
    val members: Map<String, Any>,
    val data: Map<String, Any>,
)
