/*
 * Gives typed access to app settings in a PreferenceStore through Setting wrappers: fixed keys are
 * held as fields, and per-geofence timestamp keys are built on each call. getOrCreate keeps the
 * first repository it makes and ignores the store passed on later calls, and requireInstance
 * throws IllegalStateException until then. Id sets are saved comma-joined and split back on read.
 */
package app.settings3

import kotlinx.datetime.Instant
import app.labels.ShareChannel
import app.preferences.PreferenceStore

class SettingsRepository private constructor(
    private val settings: PreferenceStore,
) {
    private val notificationReminderSetting = BooleanSetting(settings, "notificationReminderDismissed", false)
    private val authenticationTypeSetting = StringSetting(settings, "authenticationType", "")
    private val newMemberIdsSetting = StringSetting(settings, "newMemberIds", "")
    private val eventIdsSetting = StringSetting(settings, "eventIds", "")

    fun getAuthenticationType(): ShareChannel = ShareChannel.valueOf(authenticationTypeSetting.value)
    /**
     * An empty stored string splits to one empty element, which the filter drops, so the result is
     * an empty set; for example "a,,b" gives {a, b}.
     */
    fun getNewMemberIds(): Set<String> = newMemberIdsSetting.value.split(",").filter { it.isNotEmpty() }.toSet()
    fun getEventIds(): Set<String> = eventIdsSetting.value.split(",").filter { it.isNotEmpty() }.toSet()
    val isNotificationReminderDismissed: Boolean get() = notificationReminderSetting.value

    fun getLastPostDate(geofenceId: String): Instant? {
        // The key embeds the geofence id, so "g1" gives lastPostDateForGeofence_g1, and presence
        // is checked so that a stored 0 is not confused with an absent value.
        val setting = LongSetting(settings, "lastPostDateForGeofence_$geofenceId", 0L)
        return if (setting.isPresent()) Instant.fromEpochMilliseconds(setting.value) else null
    }

    fun setAuthenticationType(value: ShareChannel) {
        authenticationTypeSetting.value = value.label
    }

    fun setNewMemberIds(value: Set<String>) {
        newMemberIdsSetting.value = value.joinToString(",")
    }

    fun setEventIds(value: Set<String>) {
        eventIdsSetting.value = value.joinToString(",")
    }

    fun setNotificationReminderDismissed(value: Boolean) {
        notificationReminderSetting.value = value
    }

    fun setLastPostDate(geofenceId: String, date: Instant) {
        val setting = LongSetting(settings, "lastPostDateForGeofence_$geofenceId", 0L)
        setting.value = date.toEpochMilliseconds()
    }

    companion object {
        private var instance: SettingsRepository? = null

        fun getOrCreate(settings: PreferenceStore): SettingsRepository {
            return instance ?: SettingsRepository(settings).also { instance = it }
        }

        fun requireInstance(): SettingsRepository {
            return instance ?: throw IllegalStateException("SettingsRepository was not initialized")
        }
    }
}
