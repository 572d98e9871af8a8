/*
 * A Retrofit converter factory that wraps the next matching body converter and returns null when a
 * response declares zero length.
 */
package com.sylemex.shadow.common.utils.retrofit

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

// Yields null for empty response bodies instead of passing them to the next converter.
val nullOnEmptyConverterFactory = object : Converter.Factory() {
    override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Passing this factory as the skip point makes Retrofit return the converter registered
        // after it.
        val delegate = retrofit.nextResponseBodyConverter<Any>(converterFactory(), type, annotations)

        return Converter<ResponseBody, Any?> {
            // Only an exact zero skips the delegate; an unknown length of -1 still goes to it.
            if (it.contentLength() != 0L)
                delegate!!.convert(it)
            else null
        }
    }

    fun converterFactory() = this
}
