package com.garsatro.eduittraining.networking.user

import kotlin.jvm.internal.Ref

/**
 * Runnable that passes the shared counter, six flags and two data holders to
 * handleCompletionCheck of the captured UserRetrofit by position, so reordering the constructor
 * fields changes which value each parameter receives.
 */
class UserRetrofitExternalSyntheticLambda3(
    private val intRef: Ref.IntRef,
    private val firstFlag: Ref.BooleanRef,
    private val secondFlag: Ref.BooleanRef,
    private val thirdFlag: Ref.BooleanRef,
    private val userRetrofit: UserRetrofit,
    private val firstData: Ref.ObjectRef<*>,
    private val secondData: Ref.ObjectRef<*>,
    private val fourthFlag: Ref.BooleanRef,
    private val fifthFlag: Ref.BooleanRef,
    private val sixthFlag: Ref.BooleanRef
) : Runnable {

    override fun run() {
        userRetrofit.handleCompletionCheck(
            intRef, firstFlag, secondFlag, thirdFlag, userRetrofit,
            firstData, secondData, fourthFlag, fifthFlag, sixthFlag
        )
    }
}
