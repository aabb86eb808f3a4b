/*
 * Sends analytics events, super properties and user-profile properties to the Mixpanel SDK, first
 * turning the typed tracker values into a JSONObject. Every public call logs through Timber first.
 * When disabled is true, the call still logs but returns before any SDK call.
 */
package app.billing

import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import app.analytics.AnalyticsSink
import app.analytics.BoolProperty
import app.analytics.DoubleProperty
import app.analytics.IntProperty
import app.analytics.LongProperty
import app.analytics.StringTrackerValue
import app.analytics.TrackerValue
import timber.log.Timber
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.Date
import java.util.Locale

class AnalyticsTracker(context: Context, token: String, private val disabled: Boolean) : AnalyticsSink {
    /**
     * Mixpanel is created on the first read of sdk. Each public method returns on disabled before
     * that read, so a disabled tracker never builds an instance.
     */
    private val lazySdk = lazy { createSdk(context, token) }

    private val sdk: MixpanelAPI get() = lazySdk.value

    private fun toJsonObject(properties: Map<String, TrackerValue>): JSONObject {
        return JSONObject(
            properties.mapValues {
                when (val value = it.value) {
                    is BoolProperty -> value.value
                    is StringTrackerValue -> value.stringValue
                    is IntProperty -> value.value
                    is DoubleProperty -> value.value
                    is LongProperty -> {
                        // A LongProperty is read as epoch seconds and sent as a UTC "yyyy-MM-dd
                        // HH:mm:ss" string. For example, 86400 becomes 86400000 ms and is
                        // formatted as "1970-01-02 00:00:00".
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        format.format(
                            Date(value.value * 1000)
                        )
                    }
                }
            }
        )
    }

    private fun createSdk(context: Context, token: String): MixpanelAPI {
        return MixpanelAPI.getInstance(context, token, true)
    }

    override fun trackSuperProperties(superProperties: Map<String, TrackerValue>) {
        val json = toJsonObject(superProperties)
        Timber.d("Track super properties: $json")
        if (disabled) return
        sdk.registerSuperProperties(json)
    }

    override fun trackEvent(name: String, properties: Map<String, TrackerValue>) {
        val json = toJsonObject(properties)
        Timber.d("Track event: $name - Properties: $json")
        if (disabled) return
        sdk.track(name, json)
    }

    override fun trackUserProperties(userProperties: Map<String, TrackerValue>) {
        val json = toJsonObject(userProperties)
        Timber.d("Track user properties: $json")
        if (disabled) return
        sdk.people?.set(json)
    }

    fun identify(userId: String) {
        Timber.d("Identify: $userId")
        if (disabled) return
        // Re-identifying with the id Mixpanel already holds is skipped, so repeated calls for the
        // same user cost nothing.
        if (sdk.distinctId != userId) {
            sdk.identify(userId)
        }
    }

    fun reset() {
        Timber.d("Reset")
        if (disabled) return
        sdk.reset()
    }

    fun trackUserInfo(properties: Map<String, String>) {
        Timber.d("Track user info: $properties")
        if (disabled) return
        sdk.people.set(JSONObject(properties))
    }
}
