package com.garsatro.eduittraining.networking.user

import kotlin.jvm.internal.Ref

/**
 * Runnable that forwards its captured counter, flag and start time to
 * handleTimeoutCheck of the captured UserRetrofit.
 */
class UserRetrofitExternalSyntheticLambda2(
    private val userRetrofit: UserRetrofit,
    private val intRef: Ref.IntRef,
    private val booleanRef: Ref.BooleanRef,
    private val timeMillis: Long
) : Runnable {

    override fun run() {
        userRetrofit.handleTimeoutCheck(intRef, booleanRef, timeMillis)
    }
}
