package com.garsatro.eduittraining.networking

import android.content.Context
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.networking.interceptors.JWTAuth
import com.garsatro.eduittraining.networking.interceptors.LastSyncData
import com.garsatro.eduittraining.networking.services.RssService
import com.garsatro.eduittraining.networking.services.TestCompetenceService
import com.garsatro.eduittraining.networking.user.UserInterface
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.constants.RetrofitConstants
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit services. The main API services are built on each call, because the user
 * token is fixed in JWTAuth when a client is made.
 */
object RetrofitInstance {

    /**
     * Shared builder of the quiz engine's client. networking.retrofit.Retrofit adds its logging,
     * Basic authentication and JSON interceptors to it; Picasso's downloads use it too.
     */
    val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()

    val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    /**
     * Client with logging and a 15 s connect timeout. The main API and feed clients are built from
     * it, so they share its connection pool and dispatcher.
     */
    private val baseClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor()
        logging.level = RetrofitConstants.LVL_INSPECTOR

        OkHttpClient.Builder()
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private fun getClient(): OkHttpClient.Builder = baseClient.newBuilder()

    private fun getToken(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString("user_token", "") ?: ""

    private fun getUserRetrofit(client: OkHttpClient): UserInterface =
        Retrofit.Builder()
            .baseUrl(Constants.ST_HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(UserInterface::class.java)

    /**
     * The main API with the token stored now in "user_token".
     */
    fun getUserService(context: Context): UserInterface =
        getUserRetrofit(
            getClient()
                .addInterceptor(JWTAuth(getToken(context)))
                .build()
        )

    /**
     * As getUserService, with longer read and write timeouts for multipart uploads.
     */
    fun getUserFileService(context: Context): UserInterface =
        getUserRetrofit(
            getClient()
                .addInterceptor(JWTAuth(getToken(context)))
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        )

    /**
     * As getUserService, also sending the stored "lastSyncTime" as Last-Sync-Time (LastSyncData),
     * so the agree lists come back only when they changed since then. Every caller passes 0: the
     * header always carries the stored time.
     */
    fun getUserLastSync(context: Context, time: Long): UserInterface =
        getUserRetrofit(
            getClient()
                .addInterceptor(JWTAuth(getToken(context)))
                .addInterceptor(LastSyncData(context))
                .build()
        )

    /**
     * Feeds are fetched by their full URL (@Url), so the base URL is never used; no token is sent.
     */
    val rssService: RssService by lazy {
        Retrofit.Builder()
            .baseUrl(Constants.ST_HOST)
            .client(getClient().build())
            .build()
            .create(RssService::class.java)
    }

    /**
     * The quiz engine, with its Basic credentials. Made once, since each build adds interceptors
     * to the shared httpClient.
     */
    @get:JvmName("testCompetenceService")
    val testCompetenceService: TestCompetenceService by lazy {
        com.garsatro.eduittraining.networking.retrofit.Retrofit()
            .getRetrofit(
                com.garsatro.eduittraining.utils.Constants.TC_BASE_URL,
                com.garsatro.eduittraining.utils.Constants.TC_LOGIN_AUTHENTICATION,
                com.garsatro.eduittraining.utils.Constants.TC_PASSWORD_AUTHENTICATION
            )
            .create(TestCompetenceService::class.java)
    }

    fun getTestCompetenceService(): TestCompetenceService = testCompetenceService

    private var picasso: Picasso? = null

    /**
     * One Picasso for the whole app, downloading through the shared httpClient (the quiz images
     * need its credentials).
     */
    @Synchronized
    fun getPicasso(context: Context): Picasso =
        picasso ?: Picasso.Builder(context.applicationContext)
            .downloader(OkHttp3Downloader(httpClient.build()))
            .build()
            .also { picasso = it }
}
