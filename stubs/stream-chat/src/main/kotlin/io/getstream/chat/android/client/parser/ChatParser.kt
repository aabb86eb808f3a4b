// Stands in for ChatParser of Stream's chat SDK (io.getstream.chat.android.client.parser), which the
// registry does not serve: JSON to models and back, and the Retrofit set-up that uses it.
package io.getstream.chat.android.client.parser

import retrofit2.Retrofit

interface ChatParser {
    fun configRetrofit(builder: Retrofit.Builder): Retrofit.Builder
    fun toJson(any: Any): String
    fun <T : Any> fromJson(raw: String, clazz: Class<T>): T
}
