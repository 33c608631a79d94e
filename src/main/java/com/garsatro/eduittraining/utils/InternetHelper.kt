/*
 * Says whether the active network uses WiFi, cellular or Ethernet by asking ConnectivityManager
 * for its capabilities on each call; with no active network every check is false.
 */
package com.garsatro.eduittraining.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The kind of the active network, read from its capabilities; false when there is none.
 */
class InternetHelper(private val context: Context) {

    fun isConnectedToWiFi(): Boolean = hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

    fun isConnectedToMobileNetwork(): Boolean = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    fun isConnectedToLAN(): Boolean = hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

    private fun hasTransport(transport: Int): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        // Capabilities that come back null, e.g. for a network lost between the two calls, count
        // as false.
        return cm.getNetworkCapabilities(network)?.hasTransport(transport) ?: false
    }
}
