/*
 * Tracks pending event ids and new-member ids by merging ids fetched from the SDK with ids kept in
 * SettingsRepository, and exposes one boolean flow per kind saying whether any remain.
 * loadConnectionIds fetches on Dispatchers.Default, replaces the in-memory BadgeData and
 * recomputes both flags. The removal methods drop an id from storage and memory, refresh the
 * matching flag, then tell the SDK. The exposed sets are rebuilt on every read as a union of both
 * sources, so an id stays visible until it is gone from both.
 */
package app.feed

import app.model2.BadgeData
import app.settings3.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConnectionRepositoryImpl(
    private val sdk: ConnectionSdk,
    private val settingsRepository: SettingsRepository
) :
    ConnectionRepository {
    private val _events_active = MutableStateFlow(false)
    private val users_active: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Last fetched ids; empty until the first successful fetch.
     */
    private var connection_ids: BadgeData = BadgeData()

    private val scope = CoroutineScope(Dispatchers.Default)

    private fun getStoredEventIds(): Set<String> =
        settingsRepository.getEventIds()

    private fun getStoredUserIds(): Set<String> =
        settingsRepository.getNewMemberIds()

    private fun storeEventIds(ids: Set<String>) {
        settingsRepository.setEventIds(ids)
    }

    private fun storeUserIds(ids: Set<String>) {
        settingsRepository.setNewMemberIds(ids)
    }

    override fun loadConnectionIds() {
        scope.launch {
            val data = try {
                sdk.fetchConnectionIds()
            } catch (e: Exception) {
                // A failed fetch keeps the previous ids and flags unchanged.
                return@launch
            }
            try {
                connection_ids = data
                // Flags use the union getters, so stored ids keep a flag true even when the fetch
                // returned none.
                _events_active.value = eventConnections.isNotEmpty()
                users_active.value = userConnections.isNotEmpty()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Example: stored {a,b}, fetched {b,c}; removing b leaves {a,c}, so the users flag stays true.
     */
    override fun removeUserConnection(userId: String) {
        val userIds = getStoredUserIds()
        storeUserIds(userIds.minus(setOf(userId)))
        connection_ids = BadgeData(connection_ids.newMemberIds.minus(userId), connection_ids.eventIds)
        users_active.update { userConnections.isNotEmpty() }
        // Local storage and the flag are updated before the SDK is told.
        sdk.removeUserConnection(userId)
    }

    override fun removeEventConnection(eventId: String) {
        val eventIds = getStoredEventIds()
        storeEventIds(eventIds.minus(setOf(eventId)))
        connection_ids = BadgeData(connection_ids.newMemberIds, connection_ids.eventIds.minus(eventId))
        _events_active.update { eventConnections.isNotEmpty() }
        sdk.removeEventConnection(eventId)
    }

    override fun observeUsers(): StateFlow<Boolean> = users_active

    override fun observeEvents(): StateFlow<Boolean> = _events_active

    /**
     * Reads settings on each access rather than caching the union.
     */
    override val eventConnections: Set<String> get() =
        connection_ids.eventIds.union(getStoredEventIds())

    override val userConnections: Set<String> get() =
        connection_ids.newMemberIds.union(getStoredUserIds())
}
