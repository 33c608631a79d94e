/*
 * Subclasses UserRetrofit so that its result callbacks only record progress in Ref holders shared
 * with whoever built it. Every callback decrements valuesOfRequests, and any callback that reports
 * downloaded = false sets allDownload to false. No callback here ever sets it back to true. The
 * certificate and course callbacks also decrement valuesOfCertificatesCourses and hand their
 * arrays out through dataCertificates and dataCourses. Every other payload a callback receives is
 * dropped. Because the counters only go down, the holder can treat zero as every expected callback
 * having arrived, provided it started them at the number of requests issued.
 */
package com.garsatro.eduittraining.networking.user

import android.content.Context
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.OrdersListResponse
import com.garsatro.eduittraining.models.ProductsResponse
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * The Ref boxes are shared with the creator, so each change made here is visible through the
 * creator's own references.
 */
class ChangedAreasDownloader internal constructor(
    private val valuesOfRequests: Ref.IntRef,
    private val valuesOfCertificatesCourses: Ref.IntRef,
    private val dataCertificates: Ref.ObjectRef<Array<CertificateResponseData>?>,
    private val allDownload: Ref.BooleanRef,
    private val dataCourses: Ref.ObjectRef<Array<CourseResponseData>?>,
    context: Context
) : UserRetrofit(context) {

    /**
     * Decrements both the overall and the certificate-course counters. The array is stored even
     * when it is null or the download failed, and it overwrites any earlier value.
     */
    override fun certificate(downloaded: Boolean, data: Array<CertificateResponseData>?) {
        valuesOfRequests.element--
        valuesOfCertificatesCourses.element--
        dataCertificates.element = data
        // Only a failure is written, so one false result keeps allDownload false whatever later
        // callbacks report.
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * Mirrors certificate, with courses stored in dataCourses and the same shared
     * certificate-course counter decremented.
     */
    override fun course(downloaded: Boolean, data: Array<CourseResponseData>?) {
        valuesOfRequests.element--
        valuesOfCertificatesCourses.element--
        dataCourses.element = data
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * This callback and every one after it count only against valuesOfRequests, with the same
     * failure rule as certificate.
     */
    override fun education(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun experience(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun publication(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun speech(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun webSite(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * The user response itself is not read here, and only the downloaded flag affects shared
     * state.
     */
    override fun userResult(userResponse: Response<UserServerMainDataResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun rss(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * achievementInfo and body are ignored. Only the counter and the failure flag change.
     */
    override fun achievements(downloaded: Boolean, achievementInfo: Achievement?, body: AchievementResponse?) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun examResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * The event-type callbacks below all follow this same pattern, one decrement per reply.
     */
    override fun eventExamTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun eventConferenceTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun eventMeetupTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun eventOtherTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun eventTrainingTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun eventJobInterviewTypeResults(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun estimation(downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * From here on, each list result's Response is ignored, and only its downloaded flag can clear
     * allDownload.
     */
    override fun listOfBoughtProductsResult(response: Response<BoughtProductsResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun listRatingResult(response: Response<RatingListResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun listRatingByUserResult(response: Response<RatingListResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun listOfPaymentsResult(response: Response<OrdersListResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    override fun listOfPaymentProductsResult(response: Response<ProductsResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }

    /**
     * As the last callback, it still decrements once, so a caller waiting for zero needs this
     * reply too.
     */
    override fun listOfJobOffersLikesResult(response: Response<ExternalJobOfferResponse>?, downloaded: Boolean) {
        valuesOfRequests.element--
        if (!downloaded) {
            allDownload.element = downloaded
        }
    }
}
