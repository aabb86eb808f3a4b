// Stands in for MoshiUrlQueryPayloadFactory of Stream's chat SDK (io.getstream.chat.android.client.parser2),
// which the registry does not serve: a Retrofit converter factory that writes request objects passed as
// URL query parameters (e.g. a channel query's payload) as JSON text.
package io.getstream.chat.android.client.parser2

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.Date
import retrofit2.Converter
import retrofit2.Retrofit

class MoshiUrlQueryPayloadFactory(private val moshi: Moshi) : Converter.Factory() {

    /** Objects as JSON; strings, numbers, booleans, characters, enums and dates are left to Retrofit. */
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        val raw = Types.getRawType(type)
        val plain = raw.isPrimitive || raw.isEnum || raw == String::class.java || raw == Boolean::class.javaObjectType ||
            raw == Char::class.javaObjectType || Number::class.java.isAssignableFrom(raw) || Date::class.java.isAssignableFrom(raw)
        if (plain) return null
        val adapter = moshi.adapter<Any>(type)
        return Converter<Any, String> { adapter.toJson(it) }
    }
}
