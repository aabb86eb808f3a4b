// Stands in for SyncState of Stream's chat SDK (io.getstream.chat.android.client.sync), which the registry
// does not serve: what a user's local cache last synced.
package io.getstream.chat.android.client.sync

import java.util.Date

data class SyncState(
    val userId: String,
    val activeChannelIds: List<String> = emptyList(),
    val lastSyncedAt: Date? = null,
)
