/*
 * Turns a JSON object string into a map of values using a Moshi adapter that is built on first
 * use. Null, blank or literal null input, and any thrown error, all give an empty map, and errors
 * are logged together with the payload.
 */
package streampayload

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object StreamPayloadParser {
    /**
     * lazy is synchronized by default, so the adapter is built once even when threads race.
     */
    private val adapterLazy = lazy { createAdapter() }
    private val adapter: JsonAdapter<Map<String, Any?>>
        get() = adapterLazy.value

    private fun createAdapter(): JsonAdapter<Map<String, Any?>> {
        val moshi = Moshi.Builder().build()
        // With Any as the value type, Moshi returns nested objects as maps, arrays as lists and
        // numbers as doubles.
        val mapType = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        )
        return moshi.adapter(mapType)
    }

    fun parse(payload: String?): Map<*, *> {
        return try {
            payload
                ?.takeIf { it.isNotBlank() }
                ?.let { adapter.fromJson(it) }
                ?: emptyMap<Any, Any>()
        } catch (throwable: Throwable) {
            Log.e("StreamPayloadParser", "[parse] failed: $payload", throwable)
            emptyMap<Any, Any>()
        }
    }
}
