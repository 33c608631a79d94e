/*
 * Runs a block on the activity's UI thread after a pause of 1500 milliseconds, waiting on a new
 * background thread so the UI thread stays free. Each call starts its own thread.
 */
package com.garsatro.eduittraining.utils

import android.app.Activity

class SleepThread {
    fun sleepThread(activity: Activity, operation: () -> Unit) {
        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    sleep(1500)
                } catch (e: java.lang.NumberFormatException) {
                }
                // Posting back to the UI thread lets the operation touch views.
                activity.runOnUiThread { operation() }
            }
        }
        thread.start()
    }
}
