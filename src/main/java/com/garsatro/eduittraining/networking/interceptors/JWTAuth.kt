/*
 * An OkHttp interceptor that copies each outgoing request, sets a JWTAuthorization header to
 * "Bearer " plus the token given at construction, and sends the copy down the chain.
 */
package com.garsatro.eduittraining.networking.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class JWTAuth(private val authToken: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
            .header("JWTAuthorization", "Bearer $authToken")
        // Because header() replaces values, any earlier JWTAuthorization value on the request is
        // overwritten, not duplicated.
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
