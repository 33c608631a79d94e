package com.garsatro.eduittraining.networking.user

import kotlin.jvm.internal.Ref

/**
 * Runnable that forwards its captured counter, flag and server time to
 * waitForDownloads of the captured UserRetrofit.
 */
class DownloadsWaitRunnable(
    private val userRetrofit: UserRetrofit,
    private val valuesOfRequests: Ref.IntRef,
    private val allDownload: Ref.BooleanRef,
    private val data: Long
) : Runnable {

    override fun run() {
        userRetrofit.waitForDownloads(valuesOfRequests, allDownload, data)
    }
}
