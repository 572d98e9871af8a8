package com.sylemex.shadow.common.vm.service

import com.sylemex.shadow.common.vm.model.VmConfig
import com.sylemex.shadow.common.vm.model.wrapper.NoContent
import com.sylemex.shadow.model.exceptions.DjangoException
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the cloud-PC REST client. Its calls go to the gap URL stored at the time of each request,
 * since sign-in looks that URL up after the client is built; every request carries the shadow
 * token and the device's model, agent and uuid.
 */
object ShadowRestServiceFactory {

    private const val BASE_URL = "https://gap.invalid/"

    fun makeService(isDebug: Boolean, token: Preference<String?>, gapUrl: Preference<String?>,
                    model: String, agent: String, uuid: String): ShadowRestApiService {
        val logging = HttpLoggingInterceptor()
        logging.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .addInterceptor(makeGapInterceptor(gapUrl))
            .addInterceptor(makeHeadersInterceptor(token, model, agent, uuid))
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(makeGson()))
            .build()
            .create(ShadowRestApiService::class.java)
    }

    private fun makeGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(VmConfig::class.java, VmConfig.GsonTypeAdapter())
            .registerTypeAdapter(DjangoException::class.java, DjangoException.GsonTypeAdapter())
            .registerTypeAdapter(NoContent::class.java, NoContent.GsonTypeAdapter())
            .create()
    }

    /**
     * Moves a relative call (one under BASE_URL) to the current gap URL. Absolute URLs, such as
     * the gap lookup, are left as they are.
     */
    private fun makeGapInterceptor(gapUrl: Preference<String?>): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = request.url().toString()
        val gap = HttpUrl.parse(gapUrl.get() ?: "")
        if (gap == null || !url.startsWith(BASE_URL)) {
            chain.proceed(request)
        } else {
            chain.proceed(request.newBuilder().url(gap.toString().trimEnd('/') + "/" + url.removePrefix(BASE_URL)).build())
        }
    }

    private fun makeHeadersInterceptor(token: Preference<String?>, model: String, agent: String, uuid: String): Interceptor =
        Interceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Token ${token.get() ?: ""}")
                .header("X-Shadow-Model", model)
                .header("X-Shadow-Agent", agent)
                .header("X-Shadow-Uuid", uuid)
                .build())
        }
}
