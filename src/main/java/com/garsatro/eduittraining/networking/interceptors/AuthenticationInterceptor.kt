package com.garsatro.eduittraining.networking.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Adds the given Authorization value (for example Credentials.basic(login, password)) to every
 * request. Two interceptors with the same value are equal, so a client builder can tell whether
 * it already holds one.
 */
class AuthenticationInterceptor(private val authToken: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
            .header("Authorization", authToken)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    override fun equals(other: Any?): Boolean =
        other is AuthenticationInterceptor && other.authToken == authToken

    override fun hashCode(): Int = authToken.hashCode()
}
