/*
 * A Retrofit service that fetches a feed's raw body from a full URL given per call, in place of
 * the base URL.
 */
package com.garsatro.eduittraining.networking.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface RssService {
    @GET
    fun getFeed(@Url url:String):Call<ResponseBody>
}
