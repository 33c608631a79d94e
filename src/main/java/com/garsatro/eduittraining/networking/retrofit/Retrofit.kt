/*
 * Builds Retrofit instances with lenient Gson for a given base URL, choosing between a new plain
 * OkHttp client and one built from the shared RetrofitInstance.httpClient builder with Basic
 * credentials. The plain path makes a fresh client on each call. The credential path changes the
 * shared builder, adding logging, authentication and Content-Type interceptors only when they are
 * not already present, and then builds from it.
 */
package com.garsatro.eduittraining.networking.retrofit

import com.google.gson.GsonBuilder
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.interceptors.AuthenticationInterceptor
import com.garsatro.eduittraining.utils.constants.RetrofitConstants
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class Retrofit {

    /**
     * Each call builds a new client with its own logging interceptor, retry on connection failure
     * and a 15-second connect timeout; no credentials or Content-Type header are added.
     */
    private fun getClient(): OkHttpClient {

        val logging = HttpLoggingInterceptor()
        logging.level = RetrofitConstants.LVL_INSPECTOR

        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Changes made here stay on the shared builder, so every later client built from it carries
     * the interceptors added so far.
     */
    private fun getClient(login: String, password: String): OkHttpClient {

        val logging = HttpLoggingInterceptor()
        logging.level = RetrofitConstants.LVL_INSPECTOR
        // The check is by type, so logging is added only while the shared builder has no logging
        // interceptor; its level is the one set at that time.
        if (RetrofitInstance.httpClient.interceptors().none { it is HttpLoggingInterceptor }) {
            RetrofitInstance.httpClient.addInterceptor(logging)
        }

        // Produces the HTTP Basic Authorization value: "Basic " plus Base64 of login:password.
        val basic = Credentials.basic(
            login,
            password
        )

        val authenticationInterceptor = AuthenticationInterceptor(
            basic
        )

        // This check depends on how AuthenticationInterceptor defines equality. The logging and
        // Content-Type interceptors are added only when not already present.
        if (!RetrofitInstance.httpClient.interceptors()
                .contains(authenticationInterceptor)
        ) { // avoid adding the same authentication interceptor twice
            RetrofitInstance.httpClient
                .addInterceptor(authenticationInterceptor)
        }

        // Set content type to JSON
        if (!RetrofitInstance.httpClient.networkInterceptors().contains(contentTypeInterceptor)) {
            // contentTypeInterceptor is a single companion instance, so contains matches it by
            // identity and it is added at most once.
            RetrofitInstance.httpClient.networkInterceptors().add(contentTypeInterceptor)
        }

        // Each call builds a new OkHttpClient from the builder's current state.
        return RetrofitInstance.httpClient.build()
    }

    /**
     * The authenticated client is used only when both login and password are non-null; if only one
     * is given, the plain client is used.
     */
    fun getRetrofit(
        mainUrl: String,
        login: String? = null,
        password: String? = null
    ): retrofit2.Retrofit {

        // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return retrofit2.Retrofit.Builder()
            .baseUrl(mainUrl)
            .client(
                if (login != null && password != null) {
                    getClient(
                        login,
                        password
                    )
                } else {
                    getClient()
                }
            )
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .build()
    }

    private companion object {
        /**
         * header() replaces any Content-Type already set on the request.
         */
        val contentTypeInterceptor = Interceptor { chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .header("Content-Type", "application/json")

            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

}
