/*
 * Fetches a merchant exchange rate between two currencies from the CoinGate API and hands the raw
 * response text to the subclass's rate callback. getRate builds a plain client, starts the call
 * asynchronously and returns at once. Later, rate receives the body string, or null on network
 * failure, a non-2xx status or a missing body.
 */
package com.garsatro.eduittraining.networking.rate

import android.util.Log
import com.garsatro.eduittraining.networking.retrofit.Retrofit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

abstract class Rate {

    interface LoadRate {
        /**
         * Both segments are appended to the base URL; for example, "BTC" and "USD" give
         * .../merchant/BTC/USD.
         */
        @GET("{currency_1}/{currency_2}")
        fun timeLondon(
                @Path("currency_1") currency_1: String,
                @Path("currency_2") currency_2: String
        ): Call<ResponseBody>
    }

    /**
     * Returns this so callers can chain on the instance; the rate is not yet known when it
     * returns.
     */
    fun getRate(currency_1: String, currency_2: String): Rate {
        loadRate(
                Retrofit().getRetrofit("https://api.coingate.com/v2/rates/merchant/")
                        .create(LoadRate::class.java)
                        .timeLondon(currency_1, currency_2)
        )

        return this
    }

    private fun loadRate(task: Call<ResponseBody>) {
        task.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Error", t.message.toString())
                rate(null)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the whole body once, and a null body falls through the elvis to
                // rate(null).
                if (response.isSuccessful) {
                    (response.body()?.string())?.let { rate(it) } ?: rate(null)
                } else {
                    rate(null)
                }
            }
        })
    }

    abstract fun rate(rate:String?)
}
