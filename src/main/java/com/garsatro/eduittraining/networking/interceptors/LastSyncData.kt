/*
 * An interceptor that stamps each request with a Last-Sync-Time header holding the lastSyncTime
 * preference as a decimal number.
 */
package com.garsatro.eduittraining.networking.interceptors

import android.content.Context
import androidx.preference.PreferenceManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LastSyncData(context: Context) : Interceptor {

    /**
     * This is read once, at construction, so later changes to the preference are not seen by this
     * instance; 0 is sent if the preference was never stored.
     */
    private val lastSyncDate: Long = PreferenceManager.getDefaultSharedPreferences(context).getLong("lastSyncTime", 0L)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        return chain.proceed(chain.request().newBuilder().header("Last-Sync-Time", lastSyncDate.toString()).build())
    }
}
