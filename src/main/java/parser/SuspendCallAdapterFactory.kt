/*
 * Wraps a MoshiConverterFactory in an anonymous Converter.Factory. Request and string converters
 * are forwarded unchanged, and response converters are wrapped in a converter that calls Moshi's.
 * configRetrofit registers the result after the URL query payload factory.
 */
package parser

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Delegates to the Moshi factory; response converters are wrapped in a plain delegating converter.
fun MoshiConverterFactory.toCallAdapterFactory(): Converter.Factory {
    // Inside this object, this means the anonymous factory, so each method reaches the Moshi
    // factory through this@toCallAdapterFactory.
    return object : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            this@toCallAdapterFactory.requestBodyConverter(
                type, parameterAnnotations, methodAnnotations, retrofit
            )

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // Non-null is asserted, so a null from the Moshi factory throws here instead of
            // letting Retrofit try a later factory.
            val delegate = this@toCallAdapterFactory.responseBodyConverter(
                type, annotations, retrofit
            )!!

            // Each conversion calls the delegate directly, and the result is typed as Any.
            return object : Converter<ResponseBody, Any> {
                override fun convert(value: ResponseBody) = delegate.convert(value)
            }
        }

        /**
         * Forwarded unchanged. If it returns null, Retrofit falls back to its default string
         * conversion.
         */
        override fun stringConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<*, String>? = this@toCallAdapterFactory
            .stringConverter(type, annotations, retrofit)
    }
}
