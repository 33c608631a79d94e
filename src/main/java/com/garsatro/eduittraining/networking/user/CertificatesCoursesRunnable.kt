package com.garsatro.eduittraining.networking.user

import kotlin.jvm.internal.Ref

/**
 * Runnable that passes the shared counter, six flags and two data holders to
 * handleCompletionCheck of the captured UserRetrofit by position, so reordering the constructor
 * fields changes which value each parameter receives.
 */
class CertificatesCoursesRunnable(
    private val valuesOfCertificatesCourses: Ref.IntRef,
    private val allDownload: Ref.BooleanRef,
    private val certificateLoad: Ref.BooleanRef,
    private val courseLoad: Ref.BooleanRef,
    private val userRetrofit: UserRetrofit,
    private val dataCourses: Ref.ObjectRef<*>,
    private val dataCertificates: Ref.ObjectRef<*>,
    private val certificateEdited: Ref.BooleanRef,
    private val courseEdited: Ref.BooleanRef,
    private val threadCertificatesCoursesWork: Ref.BooleanRef
) : Runnable {

    override fun run() {
        userRetrofit.handleCompletionCheck(
            valuesOfCertificatesCourses, allDownload, certificateLoad, courseLoad, userRetrofit,
            dataCourses, dataCertificates, certificateEdited, courseEdited, threadCertificatesCoursesWork
        )
    }
}
