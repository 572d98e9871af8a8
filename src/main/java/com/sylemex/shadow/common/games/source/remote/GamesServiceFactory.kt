/*
 * Builds the GamesService that GamesRemoteDataSource calls. Requests pass first through a logging
 * interceptor and then an authorization interceptor on an OkHttp client. Responses are parsed by
 * Gson set up for snake_case fields, and Retrofit targets the app's firebaseapp.com domain.
 * makeService is the only public entry point, and each call to it builds a new client, Gson and
 * service.
 */
package com.sylemex.shadow.common.games.source.remote

import com.sylemex.shadow.common.utils.retrofit.nullOnEmptyConverterFactory
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object GamesServiceFactory {

    /**
     * The token is a Preference rather than a String, so the interceptor reads its current value
     * on every request and picks up later token changes without a rebuild.
     */
    fun makeService(isDebug: Boolean, token: Preference<String>, appId: String): GamesService {
        return makeGameService(
            makeOkHttpClient(makeLoggingInterceptor(isDebug), makeAuthorizationInterceptor(token)),
            makeGson(),
            appId
        )
    }

    private fun makeGameService(okHttpClient: OkHttpClient, gson: Gson, appId: String): GamesService {
        return Retrofit.Builder()
            .baseUrl("https://$appId.firebaseapp.com")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(nullOnEmptyConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(GamesService::class.java)
    }

    private fun makeOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: Interceptor
    ): OkHttpClient {
        // Application interceptors run in the order added, so the logger sees each request before
        // the Authorization header is set. Connect and read timeouts are each 120 seconds.
        return OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
            .addInterceptor(authInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    private fun makeGson(): Gson {
        // Lenient mode accepts loosely formed JSON. The naming policy maps a field such as
        // bigCover to big_cover unless SerializedName names it explicitly, as GamePics does.
        return GsonBuilder()
            .setLenient()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // BODY logs headers and bodies in debug builds, and NONE turns logging off otherwise.
        logging.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return logging
    }

    private fun makeAuthorizationInterceptor(token: Preference<String>): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain?): Response {
                val original = chain!!.request()
                // header() replaces any existing Authorization value rather than adding a second
                // one, and the method and body are copied unchanged into the new request.
                val requestBuilder = original.newBuilder()
                    .header("Authorization", "Bearer ${token.get()}")
                    .method(original.method(), original.body())

                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        }
    }
}
