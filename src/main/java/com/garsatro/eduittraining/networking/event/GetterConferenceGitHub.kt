/*
 * Downloads a conference list as YAML text from GitHub raw content and turns it into
 * EventFromTestingConferences objects that a subclass receives through loadedEvents. Constructing
 * an instance starts the request: init calls loadJSON, which builds an OkHttp client, wraps it in
 * Retrofit and enqueues an asynchronous GET. A successful body goes through convert, a
 * line-by-line scan. A failed status, a missing body or a network error gives loadedEvents an
 * empty list. Since this runs from the superclass init, the request starts before any subclass
 * initializers run.
 */
package com.garsatro.eduittraining.networking.event

import android.util.Log
import com.google.gson.GsonBuilder
import com.garsatro.eduittraining.models.EventFromTestingConferences
import com.garsatro.eduittraining.utils.constants.RetrofitConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Get conferences from github
 */
abstract class GetterConferenceGitHub {

    /**
     * Each new instance issues its own request.
     */
    init {
        loadJSON()
    }

    /**
     * Get retrofit client
     *
     * @return OkHttpClient
     */
    private fun getClient() : OkHttpClient {

        val logging = HttpLoggingInterceptor()
        logging.level = RetrofitConstants.LVL_INSPECTOR

        // Connections time out after 15 seconds, and OkHttp retries on connection failure.
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Get Retrofit instance
     *
     * @param client - instance of @OkHttpClient
     * @return Retrofit
     */
    private fun getRetrofit(client: OkHttpClient) : Retrofit {
        // getTask returns a raw ResponseBody, so this Gson converter does not parse the YAML; the
        // text reaches convert unchanged.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://raw.githubusercontent.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit
    }

    /**
     * Function for making call to download data
     */
    private fun loadJSON() {
        val client = getClient()
        val retrofit = getRetrofit(client)
        val dataService = retrofit.create(TaskDataService::class.java)
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        dataService.getTask().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // A non-2xx status or a missing body ends with loadedEvents getting an empty
                // list.
                if (response.isSuccessful) {
                    // string() reads the whole body into memory and can be read only once.
                    val string = response.body()?.string()
                    if (string != null) {
                        convert(string)
                        return
                    }
                }
                Log.d("Error", response.code().toString())
                loadedEvents (events = mutableListOf())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Error", t.message.toString())
                loadedEvents (events = mutableListOf())
            }
        })
    }

    /**
     * Get result
     *
     */
    fun get(value: String) {
        // Bypasses the network and runs the given text through the same conversion, so results
        // still arrive through loadedEvents.
        convert(value)
    }

    /**
     * Convert from yml to @EventFromTestingConferences
     *
     * @param value - string with yml structure
     */
    private fun convert(value: String) {
        // Every "- name: " line opens a new entry, and later key lines fill the most recent entry.
        // For example, '- name: "Conf"' followed by ' location: "Berlin"' gives one entry named
        // Conf with location Berlin. Key lines before the first name line are dropped by the
        // isNotEmpty checks. Each test runs independently, so a line containing two key markers
        // sets both fields.
        var result = mutableListOf<EventFromTestingConferences>()
        var conference: MutableList<String>
        value.split("\n").forEach {
            if (it.contains("- name: ")) {
                val one = it.replace("- name: ", "").trimStart().toString().replace("\"", "")
                result.add(EventFromTestingConferences(one, 3,"","", null))
            }
            if (it.contains(" location: ")) {
                val one = it.replace(" location: ", "").trimStart().toString().replace("\"", "")
                if (result.isNotEmpty()) {
                    result[result.size - 1].location = one
                }
            }
            // Quotes are removed both before and after trimming. The result is the same as in the
            // other branches.
            if (it.contains(" dates: ")) {
                val one = it
                    .replace(" dates: ", "")
                    .replace("\"", "")
                    .trimStart()
                    .toString()
                    .replace("\"", "")
                if (result.isNotEmpty()) {
                    result[result.size - 1].dates = one
                }
            }
            if (it.contains(" url: ")) {
                val one = it.replace(" url: ", "").trimStart().toString().replace("\"", "")
                if (result.isNotEmpty()) {
                    val count = result[result.size - 1]
                    if (one.contains("utm_source")) {
                        conference = one.split("?").toMutableList()
                        count.url = conference[0]
                    } else {
                        count.url = one
                    }
                }
            }
            if (it.contains(" twitter: ")) {
                val one = it.replace(" twitter: ", "").trimStart().toString().replace("\"", "")
                if (result.isNotEmpty()) {
                    result[result.size - 1].twitter = one
                }
            }
            if (it.contains(" status: ")) {
                val one = it.replace(" status: ", "").trimStart().toString().replace("\"", "")
                if (result.isNotEmpty()) {
                    result[result.size - 1].status = one
                }
            }
        }
        
        // Called even when no name line matched, which delivers an empty list.
        loadedEvents(result)
    }

    /**
     * Interface to download data
     */
    interface TaskDataService {

        /**
         * Return @Call<ResponseBody>
         * Annotation @GET describe path to data source
         *
         * @return Call<ResponseBody>
         */
        @GET("TestingConferences/testingconferences.github.io/master/_data/current.yml")
        fun getTask(): Call<ResponseBody>
    }

    /**
     * Return list with EventFromTestingConferences
     * Declare in a parent class to have access to events from another class
     *
     * @param events - list with @EventFromTestingConferences
     */
    abstract fun loadedEvents(events: List<EventFromTestingConferences>)
}
