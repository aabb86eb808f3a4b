// Stands in for AnyChannelPaginationRequest of Stream's chat SDK
// (io.getstream.chat.android.client.query.pagination), which the registry does not serve: a page of a
// channel's messages.
package io.getstream.chat.android.client.query.pagination

data class AnyChannelPaginationRequest(
    val messageLimit: Int = 30,
)
