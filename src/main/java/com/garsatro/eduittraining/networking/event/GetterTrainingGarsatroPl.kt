package com.garsatro.eduittraining.networking.event

import android.util.Log
import com.google.gson.GsonBuilder
import com.garsatro.eduittraining.models.EventTrainingFromGarsatro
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
 * Get training events
 */
abstract class GetterTrainingGarsatroPl {

    /**
     * Building an instance sends the request at once, and the list comes back later through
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

        // Only connecting is limited to 15 seconds, and dropped connections are retried before
        // failure is reported.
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
    private fun getRetrofit(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Shares its host with the event getter; TaskDataService adds the training path.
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
        val dataService = retrofit.create(TaskDataService::class.java)
        dataService.getTask().enqueue(object : Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // When the status is not successful or the body is null, loadedEvents gets an
                // empty list.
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
                // Network errors end in an empty list, the same result as having no trainings.
                loadedEvents (eventTrainings = listOf())
            }
        })
    }

    /**
     * Get result
     *
     * @param value - string with events
     */
    private fun convert(value: String) {
        val converter = StringUtils()
        // The raw response text goes to StringUtils, which builds the EventTrainingFromGarsatro
        // list.
        loadedEvents(eventTrainings = converter.stringEventTreningFromGarsatroToClass(value))
    }

    /**
     * Interface to download data
     *
     */
    interface TaskDataService {

        /**
         * Return @Call<ResponseBody>
         * Annotation @GET describe path to data source
         *
         * @return Call<ResponseBody>
         */
        @GET("api/training/term/list")
        fun getTask(): Call<ResponseBody>
    }

    /**
     * Return list with EventTrainingFromGarsatro
     * Declare in a parent class to have access to events from another class
     *
     * @param eventTrainings
     */
    abstract fun loadedEvents(eventTrainings: List<EventTrainingFromGarsatro>)
}
