/*
 * Fetches the current time for the device's default time zone from timeapi.io and hands the parsed
 * result, or null on any failure, to the abstract loadTime callback. getTime only starts the
 * request and returns at once, so the result arrives later through that callback.
 */
package com.garsatro.eduittraining.networking.time

import android.util.Log

import com.garsatro.eduittraining.models.TimeZoneModel
import com.garsatro.eduittraining.networking.retrofit.Retrofit
import com.garsatro.eduittraining.utils.StringUtils

import java.util.TimeZone

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

abstract class Time {

  fun getTime(): Time {
    val retrofit = Retrofit().getRetrofit("https://timeapi.io/api/").create(LoadTime::class.java)
    // The zone id, for example "Europe/London", becomes the timeZone query on Time/current/zone.
    loadTime(retrofit.timeLondon(TimeZone.getDefault().id.toString()))
    return this
  }

  private fun loadTime(task : Call<ResponseBody?>) {
    task.enqueue(object : Callback<ResponseBody?> {
      @Override
      override fun onResponse(call: Call<ResponseBody?>, response : Response<ResponseBody?>) {
        if (response.isSuccessful) {
          val stringJSON = response.body()?.string()
          if (stringJSON != null) { loadTime(StringUtils().stringTimeToClass(stringJSON)) }
          else { loadTime(null) }
        } else {
          // loadTime(null) resolves to the abstract overload, because the private one takes a
          // non-null Call.
          loadTime(null)
        }
      }

      @Override
      override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Log.d("Error", t.message.toString())
        loadTime(null)
      }
    })
  }

  abstract fun loadTime(time : TimeZoneModel?)

  interface LoadTime {
    @GET("Time/current/zone")
    fun timeLondon(@Query("timeZone") local : String) : Call<ResponseBody?>
  }
}
