package com.garsatro.eduittraining.networking.event

import android.util.Log
import com.google.gson.GsonBuilder
import com.garsatro.eduittraining.models.EventConferenceMeetupsFromGarsatro
import com.garsatro.eduittraining.utils.StringUtils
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
 * Get conference events
 */
abstract class GetterEventGarsatroPl {

    /**
     * Construction starts the request, and subclasses receive the parsed list through
     * loadedEvents.
     */
    init {
        loadJSON()
    }

    /**
     * Get retrofit client
     *
     * @return OkHttpClient
     */
    private fun getClient(): OkHttpClient {

        val logging = HttpLoggingInterceptor()
        logging.level = RetrofitConstants.LVL_INSPECTOR

        // Connect attempts time out after 15 seconds, and failed connections are retried by OkHttp
        // before onFailure is reached.
        val clientConfig = OkHttpClient.Builder()
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)

        return clientConfig.build()
    }

    /**
     * Get Retrofit instance
     *
     * @param client - instance of @OkHttpClient
     * @return Retrofit
     */
    private fun getRetrofit(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Same host as the trainings getter; only the path in TaskData differs.
        return Retrofit.Builder()
            .baseUrl("https://training-portal.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Function for making call to download data
     */
    private fun loadJSON() {
        val client = getClient()
        val retrofit = getRetrofit(client)
        val dataService = retrofit.create(TaskData::class.java)
        dataService.getTask().enqueue(object : Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // An unsuccessful status or a missing body gives loadedEvents an empty list.
                if (response.isSuccessful) {
                    val string = response.body()?.string()
                    if (string != null) {
                        convert(string)
                        return
                    }

                }
                Log.d("Error", response.code().toString())
                loadedEvents(eventTrainings = listOf())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Error", t.message.toString())
                // A failure gives an empty list, which cannot be told apart from a server that
                // lists no events.
                loadedEvents(listOf())
            }
        })
    }

    /**
     * Get result
     *
     * @param value
     */
    private fun convert(value: String) {
        val converter = StringUtils()
        // Parsing is left to StringUtils. The body is passed as raw text because getTask returns
        // ResponseBody, not a Gson-converted type.
        loadedEvents(eventTrainings = converter.stringEventFromGarsatroToClass(value))
    }

    /**
     * Interface to download data
     *
     */
    interface TaskData {

        /**
         * Return @Call<ResponseBody>
         * Annotation @GET describe path to data source
         *
         * @return Call<ResponseBody>
         */
        @GET("api/event/list")
        fun getTask(): Call<ResponseBody>
    }

    /**
     * Return list with EventConferenceMeetupsFromGarsatro
     * Declare in a parent class to have access to events from another class
     *
     * @param eventTrainings - list of trainings
     */
    abstract fun loadedEvents(eventTrainings: List<EventConferenceMeetupsFromGarsatro>)
}
