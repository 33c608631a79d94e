package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.AchievementPostData
import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.AddCertificateDataResponse
import com.garsatro.eduittraining.models.AddEstimation
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.AddExamResults
import com.garsatro.eduittraining.models.AddOrChangeAchievement
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificate
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.AddOrChangeCourse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.models.AddOrChangeEducation
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceType
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventExamType
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewType
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupType
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventOtherType
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingType
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeExperience
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.models.AddOrChangePublication
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddOrChangeRating
import com.garsatro.eduittraining.models.AddOrChangeRss
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.models.AddOrChangeSpeech
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.AddOrChangeWebSite
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.AddOrDeleteCourseData
import com.garsatro.eduittraining.models.AgreeResponse
import com.garsatro.eduittraining.models.AreaListByTimeResponse
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.models.CertificateResponse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.ChangeServerMainDataResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.CourseID
import com.garsatro.eduittraining.models.CoursePostData
import com.garsatro.eduittraining.models.CourseResponse
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.models.DataAreaListByTimeResponse
import com.garsatro.eduittraining.models.DataImportResponse
import com.garsatro.eduittraining.models.EditionPointsResponse
import com.garsatro.eduittraining.models.EditionPublicRequest
import com.garsatro.eduittraining.models.EditionPublicRequestData
import com.garsatro.eduittraining.models.EditionRequest
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.EditionRequestPoints
import com.garsatro.eduittraining.models.EducationPostData
import com.garsatro.eduittraining.models.EducationResponse
import com.garsatro.eduittraining.models.EstimationPostData
import com.garsatro.eduittraining.models.EstimationResponse
import com.garsatro.eduittraining.models.EventConferenceTypePostData
import com.garsatro.eduittraining.models.EventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventExamTypePostData
import com.garsatro.eduittraining.models.EventExamTypeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypePostData
import com.garsatro.eduittraining.models.EventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.EventMeetupTypePostData
import com.garsatro.eduittraining.models.EventMeetupTypeResponse
import com.garsatro.eduittraining.models.EventOtherTypePostData
import com.garsatro.eduittraining.models.EventOtherTypeResponse
import com.garsatro.eduittraining.models.EventTrainingTypePostData
import com.garsatro.eduittraining.models.EventTrainingTypeResponse
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.models.ExamResultsResponse
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.models.ExperienceResponse
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.ExternalLikeJobOfferAdd
import com.garsatro.eduittraining.models.ExternalLikeJobOfferAddData
import com.garsatro.eduittraining.models.ExternalListsResponse
import com.garsatro.eduittraining.models.LogError
import com.garsatro.eduittraining.models.LogRequest
import com.garsatro.eduittraining.models.LogResponse
import com.garsatro.eduittraining.models.LoginRequest
import com.garsatro.eduittraining.models.LoginRequestData
import com.garsatro.eduittraining.models.LoginResetPassword
import com.garsatro.eduittraining.models.LoginResetPasswordData
import com.garsatro.eduittraining.models.LoginResponse
import com.garsatro.eduittraining.models.LogoutResponse
import com.garsatro.eduittraining.models.MailActivateRequest
import com.garsatro.eduittraining.models.MailActivateRequestData
import com.garsatro.eduittraining.models.MailActivateResponse
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.models.PublicationPostData
import com.garsatro.eduittraining.models.PublicationResponse
import com.garsatro.eduittraining.models.PurchaseData
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.RankingListResponse
import com.garsatro.eduittraining.models.RatingDataResponse
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.RatingPostData
import com.garsatro.eduittraining.models.RatingPutData
import com.garsatro.eduittraining.models.RatingResponse
import com.garsatro.eduittraining.models.RegistrationImportResponseData
import com.garsatro.eduittraining.models.RegistrationRequest
import com.garsatro.eduittraining.models.RegistrationRequestImport
import com.garsatro.eduittraining.models.RegistrationResponse
import com.garsatro.eduittraining.models.RegistrationResponseData
import com.garsatro.eduittraining.models.RssPostData
import com.garsatro.eduittraining.models.RssResponse
import com.garsatro.eduittraining.models.SpeechPostData
import com.garsatro.eduittraining.models.SpeechResponse
import com.garsatro.eduittraining.models.TakeProductResponse
import com.garsatro.eduittraining.models.TakeProductResponseData
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.TransactionRequest
import com.garsatro.eduittraining.models.TransactionRequestData
import com.garsatro.eduittraining.models.TransactionResponse
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import com.garsatro.eduittraining.models.WebSitePostData
import com.garsatro.eduittraining.models.WebSiteResponse
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.write.AchievementServer
import com.garsatro.eduittraining.networking.write.BoughtProductsServer
import com.garsatro.eduittraining.networking.write.CertificateServer
import com.garsatro.eduittraining.networking.write.CourseCertificateServer
import com.garsatro.eduittraining.networking.write.CourseServer
import com.garsatro.eduittraining.networking.write.EducationServer
import com.garsatro.eduittraining.networking.write.EstimationServer
import com.garsatro.eduittraining.networking.write.ExamResultsServer
import com.garsatro.eduittraining.networking.write.ExperienceServer
import com.garsatro.eduittraining.networking.write.ExternalListsServer
import com.garsatro.eduittraining.networking.write.FullUserServer
import com.garsatro.eduittraining.networking.write.PublicationServer
import com.garsatro.eduittraining.networking.write.RatingServer
import com.garsatro.eduittraining.networking.write.RssServer
import com.garsatro.eduittraining.networking.write.SpeechServer
import com.garsatro.eduittraining.networking.write.UserServer
import com.garsatro.eduittraining.networking.write.WebSiteServer
import com.garsatro.eduittraining.networking.write.event.EventConferenceTypeServer
import com.garsatro.eduittraining.networking.write.event.EventExamTypeServer
import com.garsatro.eduittraining.networking.write.event.EventJobInterviewTypeServer
import com.garsatro.eduittraining.networking.write.event.EventMeetupTypeServer
import com.garsatro.eduittraining.networking.write.event.EventOtherTypeServer
import com.garsatro.eduittraining.networking.write.event.EventTrainingTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.code.DecryptToClass
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import com.garsatro.eduittraining.utils.constants.RetrofitConstants
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base for user sync requests. The context must be a BaseActivity, because the cast below runs at
 * construction and throws ClassCastException for any other context.
 */
@Suppress("UNUSED_VARIABLE")
abstract class UserRetrofit(@JvmField val context: Context) : ClassUserRetrofitResult() {
    val retrofit = RetrofitInstance.getUserService(context)
    val retrofitFile = RetrofitInstance.getUserFileService(context)
    /**
     * Every Activity cast and every preferenceManager read in this class depends on this cast
     * succeeding.
     */
    @JvmField
    val baseActivity: BaseActivity = context as BaseActivity
    /**
     * This is true while a download-waiting thread runs. startThread checks it, so one instance
     * never starts a second waiting thread.
     */
    var threadIsWork = false
    private var threadListOfInstitutionsIsWork = false
    private var threadTime = 0
    @Volatile
    private var institutionsChars = ""

    fun getBaseActivity(): BaseActivity = baseActivity

    fun getContext(): Context = context

    /**
     * Returns false without any message when there is no connection, and for 30 s after the last
     * technical-works notice. The technical-works message is shown only when the "breakInServer"
     * preference is set.
     */
    fun checkCanDoRequest(): Boolean {
        return if (internetIsEnabled(context)) {
            if (baseActivity.preferenceManager.getBoolean("breakInServer", false)) {
                messageTechnicalWorks(context)
                false
            } else {
                // The value is 0 when nothing has been saved yet.
                val savedTime = baseActivity.preferenceManager.getLong("time_technical_works", 0)
                // This adds a 30 s window, given in milliseconds. For example, a saved 1_000_000 gives
                // 1_030_000.
                val expectedTime = savedTime + 30000
                // Requests wait until the window after the last technical-works notice has passed.
                if (System.currentTimeMillis() >= expectedTime) {
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }

    }

    fun internetIsEnabled(context: Context): Boolean = Utils.isConnectedToInternet(context)

    /**
     * Called after a sync pass in which every download succeeded: sends the ratings that were
     * changed on this device and are still waiting for the server.
     */
    fun checkIfChangeRating(baseActivity: BaseActivity) {
        RatingServer(baseActivity).checkChangeList()
    }

    fun messageTechnicalWorks(context: Context) {
        messageTechnicalWorks(context as BaseActivity)
    }

    /**
     * Stores the current wall-clock time in milliseconds under the same key that checkCanDoRequest
     * reads.
     */
    fun saveNewTimeTechnicalWork() {
        baseActivity.preferenceManager
            .edit()
            .putLong("time_technical_works", System.currentTimeMillis())
            .apply()
    }

    // Compares the server change times of every area with the saved ones: newer areas are
    // downloaded, locally edited ones are pushed, and a background thread waits for all downloads.
    private fun getChanged(changedAreas: Array<ChangedAreas>, data: Long) {
        // The counter starts at 1 as a guard. The waiting thread cannot see zero while areas are
        // still being queued, and only the decrement after startThread releases it.
        val valuesOfRequests = Ref.IntRef()
        valuesOfRequests.element = 1
        val allDownload = Ref.BooleanRef()
        allDownload.element = true
        val certificateEdited = Ref.BooleanRef()
        val certificateDownloaded = Ref.BooleanRef()
        val courseEdited = Ref.BooleanRef()
        val courseDownloaded = Ref.BooleanRef()
        val valuesOfCertificateCourseRequests = Ref.IntRef()
        val allDoneThreadStarted = Ref.BooleanRef()
        val dataCertificates = Ref.ObjectRef<Array<CertificateResponseData>?>()
        val dataCourses = Ref.ObjectRef<Array<CourseResponseData>?>()
        // This thread polls every 100 ms until valuesOfRequests reaches zero, then reports the
        // outcome. It clears threadIsWork and posts changeChecked through runOnUiThread.
        val downloadThread = Thread(DownloadsWaitRunnable(this, valuesOfRequests, allDownload, data))
        // All get* downloads are issued on this separate instance. Each of its result callbacks
        // counts valuesOfRequests down and records a failure in allDownload; its threadIsWork and
        // services are its own, not this instance's.
        val downloader = ChangedAreasDownloader(
            valuesOfRequests,
            valuesOfCertificateCourseRequests,
            dataCertificates,
            allDownload,
            dataCourses,
            context
        )
        // This thread waits until the certificate and course counter is zero, then downloads or
        // sends the course-certificate links and clears allDoneThreadStarted. A Thread can be
        // started only once, so a second start throws IllegalThreadStateException, which the
        // callers catch and log.
        val allDoneThread = Thread(
            CertificatesCoursesRunnable(
                valuesOfCertificateCourseRequests,
                allDownload,
                certificateDownloaded,
                courseDownloaded,
                this,
                dataCourses,
                dataCertificates,
                certificateEdited,
                courseEdited,
                allDoneThreadStarted
            )
        )
        // This local helper starts downloadThread at most once per getChanged call, as long as no
        // thread is already marked as working.
        fun startThread() {
            if (!threadIsWork) {
                // The flag is set before start(), so it is already true before the new thread runs
                // its first line.
                threadIsWork = true
                downloadThread.start()
            }
        }
        // The guard value is set again right before counting starts.
        valuesOfRequests.element = 1
        // Every known area is checked, even one the server did not report. A missing area gets
        // time 0, so with a saved time of 0 or more, "saved < 0" is false and only the
        // push-local-edits branch can run.
        for (i in RetrofitConstants.listOfAreas) {
            val changedItemList = changedAreas.firstOrNull { it.area == i }
            // Only area and time are carried over from the server entry.
            val changedItem = if (changedItemList != null) {
                ChangedAreas(
                    area = changedItemList.area,
                    time = changedItemList.time
                )
            } else {
                ChangedAreas(
                    area = i,
                    time = 0L
                )
            }

            // In each area, a newer server time means download and count the request. Otherwise,
            // locally edited data is pushed with checkChangeList.
            when (changedItem.area) {
                1 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("certificate_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("certificate_edited", false)
                    // The comparison is strict. Equal times, for example saved 1500 and server
                    // 1500, do not download again.
                    if (timeSaved < changedItem.time) {
                        // Certificates count toward both counters. The main thread waits for
                        // valuesOfRequests, and allDoneThread waits for
                        // valuesOfCertificateCourseRequests.
                        valuesOfRequests.element++
                        valuesOfCertificateCourseRequests.element++
                        certificateDownloaded.element = true
                        downloader.getCertificates()
                        // allDoneThreadStarted is shared by certificates and courses, so
                        // allDoneThread is started only by whichever of them queues first.
                        if (!allDoneThreadStarted.element) {
                            try {
                                allDoneThreadStarted.element = true
                                allDoneThread.start()
                            } catch (e: Exception) {
                                Log.d("", e.message.toString())
                            }
                        }
                    } else {
                        // Local edits are pushed only when the server has nothing newer. In the
                        // same pass, a server change takes precedence over a pending local edit.
                        if (isSavedEdited) {
                            // A certificate push also counts toward the certificate and course
                            // counter, though not toward valuesOfRequests.
                            valuesOfCertificateCourseRequests.element++
                            certificateEdited.element = true
                            CertificateServer(context as Activity).checkChangeList()
                            if (!allDoneThreadStarted.element) {
                                try {
                                    allDoneThreadStarted.element = true
                                    allDoneThread.start()
                                } catch (e: Exception) {
                                    Log.d("", e.message.toString())
                                }
                            }
                        }
                    }
                }

                2 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("course_time", 0)
                    val isSavedEdited = baseActivity.preferenceManager.getBoolean("course_edited", false)
                    if (timeSaved < changedItem.time) {
                        // Courses follow the same double counting as certificates.
                        valuesOfCertificateCourseRequests.element++
                        valuesOfRequests.element++
                        courseDownloaded.element = true
                        downloader.getCourses()
                        if (!allDoneThreadStarted.element) {
                            try {
                                allDoneThreadStarted.element = true
                                allDoneThread.start()
                            } catch (e: Exception) {
                                Log.d("", e.message.toString())
                            }
                        }
                    } else {
                        if (isSavedEdited) {
                            valuesOfCertificateCourseRequests.element++
                            courseEdited.element = true
                            CourseServer(context as Activity).checkChangeList()
                            if (!allDoneThreadStarted.element) {
                                try {
                                    allDoneThreadStarted.element = true
                                    allDoneThread.start()
                                } catch (e: Exception) {
                                    Log.d("", e.message.toString())
                                }
                            }
                        }
                    }

                }

                3 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("education_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("education_edited", false)
                    // From here on, areas other than certificates and courses only add to
                    // valuesOfRequests.
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEducation()
                    } else {
                        if (isSavedEdited) {
                            EducationServer(context as Activity).checkChangeList()
                        }
                    }
                }

                4 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("experience_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("experience_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getExperience()
                    } else {
                        if (isSavedEdited) {
                            ExperienceServer(context as Activity).checkChangeList()
                        }
                    }
                }

                5 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("publication_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("publication_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getPublication()
                    } else {
                        if (isSavedEdited) {
                            PublicationServer(context as Activity).checkChangeList()
                        }
                    }
                }

                6 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("speech_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("speech_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getSpeech()
                    } else {
                        if (isSavedEdited) {
                            SpeechServer(context as Activity).checkChangeList()
                        }
                    }
                }

                7 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("user_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("user_edited", false)
                    val isSavedEditedAvatar =
                        baseActivity.preferenceManager.getBoolean("user_avatar_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getUser()
                    } else {
                        // Either a profile edit or an avatar edit triggers the user push.
                        if (isSavedEdited || isSavedEditedAvatar) {
                            UserServer(context as Activity).checkChangeList()
                        }
                    }
                }

                8 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("website_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("website_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getWebSite()
                    } else {
                        if (isSavedEdited) {
                            WebSiteServer(context as Activity).checkChangeList()
                        }
                    }
                }

                9 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("product_bought_time", 0)
                    // Bought products are never downloaded or counted while the host is the
                    // SplashActivity. There is no push branch for this area.
                    if (timeSaved < changedItem.time && baseActivity !is SplashActivity) {
                        valuesOfRequests.element++
                        downloader.getListBoughtProducts()
                    }
                }

                10 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("achievement_time", 0)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getAchievements()
                    } else {
                        // Achievements are pushed whenever there is no newer server time, without
                        // checking an edited flag.
                        AchievementServer(context as Activity).checkChangeList()
                    }
                }

                11 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("rss_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("rss_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getRss()
                    } else {
                        if (isSavedEdited) {
                            RssServer(context as Activity).checkChangeList()
                        }
                    }
                }
                12 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("exam_result_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("exam_result_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getExamResults(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            ExamResultsServer(context as Activity).checkChangeList()
                        }
                    }
                }
                13 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("event_conference_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_conference_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsConferenceType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventConferenceTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }
                14 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("event_training_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_training_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsTrainingType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventTrainingTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }
                15 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("event_exam_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_exam_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsExamType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventExamTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }
                16 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("event_meetup_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_meetup_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsMeetupType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventMeetupTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }

                17 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("event_job_interview_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_job_interview_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsJobInterviewType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventJobInterviewTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }

                18 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("event_other_type_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("event_other_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEventsOtherType(changedItem.time)
                    } else {
                        if (isSavedEdited) {
                            EventOtherTypeServer(context as Activity).checkChangeList()
                        }
                    }
                }

                19 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("job_offer_like_time", 0)
                    if (timeSaved < changedItem.time) {
                        // On the SplashActivity, a newer job-offer-like list is skipped rather
                        // than pushed.
                        if (baseActivity !is SplashActivity) {
                            valuesOfRequests.element++
                            downloader.getListJobOfferLike()
                        }
                    } else {
                        // Liked job offers are compared with the server whenever no newer server
                        // time exists, with no edited flag.
                        ExternalListsServer(context as Activity).checkChangeLikedJobOffersList()
                    }
                }

                20 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("estimation_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("estimation_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests.element++
                        downloader.getEstimations()
                    } else {
                        if (isSavedEdited) {
                            EstimationServer(context as Activity).checkChangeList()
                        }
                    }
                }

                21 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("ratings_private_time", 0)
                    if (timeSaved < changedItem.time) {
                        if (baseActivity !is SplashActivity) {
                            valuesOfRequests.element++
                            downloader.getRatingListByUser(2, 0L)
                        }
                    } else {
                        // Both rating areas push through RatingServer when no newer server time
                        // exists. This happens even on the SplashActivity.
                        RatingServer(context as Activity).checkChangeList()
                    }
                }
                22 -> {
                    val timeSaved =
                        baseActivity.preferenceManager.getLong("ratings_public_time", 0)
                    if (timeSaved < changedItem.time) {
                        if (baseActivity !is SplashActivity) {
                            valuesOfRequests.element++
                            downloader.getRatingListByUser(1, timeSaved)
                        }
                    } else {
                        RatingServer(context as Activity).checkChangeList()
                    }
                }
            }
        }
        // The thread starts only after the loop, so every increment from this pass is already
        // counted.
        startThread()
        // This removes the initial guard of 1. From here on the count reflects only queued
        // downloads.
        valuesOfRequests.element--
    }

    /**
     * Requests run asynchronously. Each public method returns this straight away for chaining, and
     * outcomes arrive later through the result callbacks inherited from ClassUserRetrofitResult.
     */
    // Waits until all certificate/course requests are finished, then downloads or sends the lists
    private fun runCertificatesCoursesWork(
        valuesOfCertificatesCourses: Ref.IntRef,
        allDownload: Ref.BooleanRef,
        certificateLoad: Ref.BooleanRef,
        courseLoad: Ref.BooleanRef,
        userRetrofit: UserRetrofit,
        dataCourses: Ref.ObjectRef<*>,
        dataCertificates: Ref.ObjectRef<*>,
        certificateEdited: Ref.BooleanRef,
        courseEdited: Ref.BooleanRef,
        threadCertificatesCoursesWork: Ref.BooleanRef
    ) {
        // Blocks the calling thread, polling every 100 ms until every pending certificate/course
        // request has decremented the counter to 0, so this belongs on a worker thread. If the
        // counter never reaches 0, this never returns.
        while (valuesOfCertificatesCourses.element != 0){
            Thread.sleep(100)
        }
        // Nothing is sent or downloaded unless allDownload is set; only the running flag is
        // cleared.
        if(allDownload.element) {
            // With neither list marked for loading, local edits are pushed instead. With nothing
            // edited, no call is made.
            if (!certificateLoad.element && !courseLoad.element) {
                if (certificateEdited.element || courseEdited.element) {
                    // Requires the context given to the constructor to be an Activity, or the cast
                    // throws.
                    CourseCertificateServer(userRetrofit.context as Activity).sentList()
                }
            } else {
                CourseCertificateServer(userRetrofit.context as Activity).downloadList(
                    dataCourses.element as Array<CourseResponseData>?,
                    dataCertificates.element as Array<CertificateResponseData>?
                )
            }
        }
        // Clears the flag that marks this wait as running, once the send or download call has
        // returned.
        threadCertificatesCoursesWork.element = false
    }

    fun getChange(): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val userToken = baseActivity.preferenceManager.getString("user_token", "")
                // With no stored token, the check ends at once with no network call.
                if (userToken.isNullOrEmpty()) {
                    changeChecked()
                } else {

                    RetrofitInstance.getUserService(context)
                        .getChangeServerData()
                        .enqueue(object : Callback<ChangeServerMainDataResponse> {
                            override fun onResponse(
                                call: Call<ChangeServerMainDataResponse>,
                                response: Response<ChangeServerMainDataResponse>
                            ) {
                                // The maintenance status is checked before isSuccessful, so it
                                // wins even on a successful HTTP response.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    changeChecked()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else if (response.isSuccessful) {
                                    // A successful response without changedAreas produces no
                                    // callback.
                                    response.body()?.changedAreas?.let {
                                        getChanged(
                                            it,
                                            response.body()!!.time
                                        )
                                    }
                                } else {
                                    // On 401 this lambda is handed over so getChange() can run
                                    // again. Any other error code produces no callback.
                                    val result: () -> Unit = { getChange() }
                                    if (response.code() == 401) {
                                        baseActivity.noAuthorization(result)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<ChangeServerMainDataResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                changeChecked()
                            }
                        })
                }
            } catch (e: Exception) {
                e.message
                changeChecked()
            }
        }
        else{
            changeChecked()
        }
        return this
    }

    fun login( email : String, password : String, deviceId : String ) : UserRetrofit {
        try {
            retrofit.postLogin(
                request = LoginRequest(
                    data = MagicClassEncrypt(
                        baseActivity = baseActivity,
                        datafrom = LoginRequestData(
                            email = email,
                            password = password,
                            deviceId = deviceId
                        )
                    ).encryptData(false)
                )
            ).enqueue(object : Callback<LoginResponse> {
                override fun onResponse(
                    call: Call<LoginResponse>,
                    response: Response<LoginResponse>
                ) {
                    // The same status/version/success order as getChange(). Success also needs a
                    // message equal to "ok", ignoring case.
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        loginResult(email, response, false)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later. The token is also passed straight to getFullDataUser() below.
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString("user_token", response.body()!!.token).apply()
                        // Locally stored tests and rating times are cleared before the new user's
                        // full data is fetched.
                        Utils.clearTests(baseActivity)
                        Utils.clearTimeOfRatings(baseActivity)
                        getFullDataUser(email, response.body()!!.token)
                    } else {
                        loginResult(email, response, false)
                    }
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                    // A network failure reports the login through loginResult's default arguments.
                    loginResult(email)
                }
            })
        } catch (e: Exception) {
            // An exception while building or enqueuing the request is only printed, with no
            // loginResult call.
            println("Error: ${e.message}")
        }
        return this
    }

    /**
     * No result callback exists for logout. Only the maintenance notice and the version check
     * react to the response, and failures are only logged.
     */
    fun logOut() : UserRetrofit {
        try {
            retrofit.getLogOut().enqueue(object : Callback<LogoutResponse> {
                override fun onResponse(
                    call: Call<LogoutResponse>,
                    response: Response<LogoutResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    }
                }

                override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                }
            })
        } catch (e: Exception) {
            println("Error: ${e.message}")
        }
        return this
    }

    fun sendMailActivate( email : String )  : UserRetrofit {
        try {
            RetrofitInstance.getUserService(context)
                .postSendMailActivate(
                    request = MailActivateRequest(
                        data = MagicClassEncrypt(
                            baseActivity = baseActivity,
                            datafrom = MailActivateRequestData(
                                email = email
                            )
                        ).encryptData(false)
                    )
                )
                .enqueue(object : Callback<MailActivateResponse> {
                    override fun onResponse(
                        call: Call<MailActivateResponse>,
                        response: Response<MailActivateResponse>
                    ) {
                        // userMailResult carries three states: true when the server answered "ok",
                        // false when it rejected the request, and null for maintenance, network
                        // failure or an exception.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            userMailResult(email, null)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                            userMailResult(email, true )
                        } else {
                            userMailResult(email, false )
                        }
                    }

                    override fun onFailure(call: Call<MailActivateResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        userMailResult(email, null)
                    }
                })
        } catch (e: Exception) {
            e.message
            userMailResult(email, null)
        }
        return this
    }

    fun getUser() : UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val userToken = baseActivity.preferenceManager.getString("user_token", "")
                if (userToken.isNullOrEmpty()) {
                    userResult()
                } else {
                    RetrofitInstance.getUserService(context)
                        .getUserData()
                        .enqueue(object : Callback<UserServerMainDataResponse> {
                            override fun onResponse(
                                call: Call<UserServerMainDataResponse>,
                                response: Response<UserServerMainDataResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    userResult()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else if (response.isSuccessful) {
                                    // userResult is called before the user data is saved.
                                    userResult(response, true)

                                    // The first changedAreas entry with area 7 is passed to
                                    // save(); this stays null when no entry matches.
                                    var changedArea: ChangedAreas? = null
                                    for (element in (response.body() as UserServerMainDataResponse).changedAreas) {
                                        if (element.area == 7) {
                                            changedArea = element
                                            break
                                        }
                                    }
                                    // Requires the context to be an Activity, or the cast throws.
                                    UserServer(context as Activity).save(
                                        response,
                                        changedArea
                                    )
                                } else {
                                    userResult(response)
                                }
                            }

                            override fun onFailure(call: Call<UserServerMainDataResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                userResult()
                            }
                        })
                }
            } catch (e: Exception) {
                // An exception here is swallowed with no userResult call.
                e.message
            }
        }
        else{
            userResult()
        }
        return this
    }

    fun getFullDataUser(
        userEmail : String,
        token : String,
        function: ((Boolean) -> Unit)? = null
    ) : UserRetrofit {

        if(checkCanDoRequest()) {
            try {
                RetrofitInstance.getUserService(context)
                    .getFullUserProfile()
                    .enqueue(object : Callback<UserServerMainDataByIdResponse> {
                        override fun onResponse(
                            call: Call<UserServerMainDataByIdResponse>,
                            response: Response<UserServerMainDataByIdResponse>
                        ) {
                            // Every path except the version mismatch reports the outcome to both
                            // fullUserDownloaded and the optional function.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                fullUserDownloaded(false)
                                function?.invoke(false)
                            } else if (response.body()?.message == "newApiVersion") {
                                // On an API-version mismatch, neither fullUserDownloaded nor
                                // function is called.
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                ((
                                        response.body()!! as DecryptToClass<*>
                                        ).getDataClass(
                                        baseActivity = baseActivity,
                                        UserServerMainDataByIdResponseData::class.java
                                ) as UserServerMainDataByIdResponseData?).let {
                                    // Decrypted data that comes back as null is skipped without a
                                    // fullUserDownloaded call.
                                    if (it != null) {
                                        FullUserServer(
                                            activity = baseActivity,
                                            userRetrofit = this@UserRetrofit,
                                            userEmail = userEmail,
                                            token = token
                                        ).getUser(
                                            data = it,
                                            serverTime = response.body()!!.time
                                        )
                                    }
                                }
                                // true means the server answered "ok". It is reported even when
                                // decryption gave no data, and without waiting for FullUserServer
                                // to finish.
                                function?.invoke(true)
                            } else {
                                fullUserDownloaded(false)
                                function?.invoke(false)
                            }
                        }

                        override fun onFailure(call: Call<UserServerMainDataByIdResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            fullUserDownloaded(false)
                            function?.invoke(false)
                        }
                    })
            } catch (e: Exception) {
                e.message
                fullUserDownloaded(false)
                function?.invoke(false)
            }
        }
        else{
            fullUserDownloaded(false)
            function?.invoke(false)
        }
        return this
    }

    /**
     * Subclasses get every outcome through the result hooks of ClassUserRetrofitResult. Calls are
     * enqueued, so hooks run after the method has returned `this` for chaining.
     */
    /**
     * `function` runs exactly once on every path: blocked request, each response branch, network
     * failure and thrown exception. Callers can count on it to finish per-row work.
     */
    fun getUserById(id: Long, holder: RankingListAdapter.ViewHolder, function: () -> Unit): UserRetrofit {
        if (!checkCanDoRequest()) {
            userByIdResult(holder = holder)
            function()
            return this
        }
        try {
            RetrofitInstance.getUserService(context).getUserDataById(id).enqueue(object :
                Callback<UserServerMainDataByIdResponse> {
                override fun onResponse(
                    call: Call<UserServerMainDataByIdResponse>,
                    response: Response<UserServerMainDataByIdResponse>
                ) {
                    // The checks run in order. A "break" status wins over a "newApiVersion"
                    // message, and either wins over a normal result.
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                        userByIdResult(holder = holder)
                    } else if (response.body()?.message == "newApiVersion") {
                        // With a new API version the holder gets no result at all, but `function`
                        // below still runs.
                        newVersion()
                    } else {
                        userByIdResult(response, response.isSuccessful, holder)
                    }
                    function()
                }
                override fun onFailure(call: Call<UserServerMainDataByIdResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    userByIdResult(holder = holder)
                    function()
                }
            })
        } catch (e: Exception) {
            e.message
            userByIdResult(holder = holder)
            function()
        }
        return this
    }

    /**
     * Unlike the other requests, this one is not gated by checkCanDoRequest(). `policy` gets true
     * when files were written or nothing changed, and false on "break", network failure or
     * exception.
     */
    fun getTermsAndConditionsPrivacyPolicy(): UserRetrofit {
        try {
            RetrofitInstance.getUserLastSync(context, 0).getAgreeByTime().enqueue(object :
                Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        policy(false)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.body()?.message == "Nie znaleziono nowych danych.") {
                        policy(true)
                    } else if (response.isSuccessful) {
                        if (response.body()?.data != null) {
                            try {
                                val fileName =
                                    context.filesDir.absolutePath + "/terms_and_conditions.json"
                                val terms = File(fileName)
                                val fileName2 =
                                    context.filesDir.absolutePath + "/privacy_police.json"
                                val police = File(fileName2)
                                // A `data` value that is not a String throws here. The catch below
                                // turns that into policy(false). An empty string writes nothing
                                // but still reports true.
                                if ((response.body()?.data as String).isNotEmpty()) {
                                    val list = response.body()?.getDataClass(
                                        baseActivity, Array<TermsPolicyResponse>::class.java, false
                                    )
                                    list?.let {
                                        // Only entries named TERMS_AND_CONDITIONS or
                                        // PRIVACY_POLICY are stored, and any other name is
                                        // ignored. If a name repeats, the later entry overwrites
                                        // the earlier file.
                                        for (termsPolicy in list) {
                                            if (termsPolicy.name == "TERMS_AND_CONDITIONS") {
                                                if (terms.exists()) {
                                                    terms.delete()
                                                }
                                                val outputStream: FileOutputStream =
                                                    context.openFileOutput("terms_and_conditions.json", Context.MODE_PRIVATE)
                                                // Each entry is stored as its own JSON re-serialized
                                                // with the shared Gson, not the raw response text.
                                                outputStream.write(RetrofitInstance.gson.toJson(termsPolicy).toString().toByteArray(Charsets.UTF_8))
                                                outputStream.close()
                                            } else if (termsPolicy.name == "PRIVACY_POLICY") {
                                                if (police.exists()) {
                                                    police.delete()
                                                }
                                                val outputStream: FileOutputStream =
                                                    context.openFileOutput("privacy_police.json", Context.MODE_PRIVATE)
                                                outputStream.write(RetrofitInstance.gson.toJson(termsPolicy).toString().toByteArray(Charsets.UTF_8))
                                                outputStream.close()
                                            }
                                        }
                                    }
                                }
                                // If a write throws partway through the loop, files written
                                // earlier remain on disk even though policy(false) is reported.
                                policy(true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                policy(false)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    policy(false)
                }
            })
        } catch (e: Exception) {
            e.message
            policy(false)
        }
        return this
    }

    /**
     * On "break", new version, failure or exception this reports nothing to the subclass.
     * policyForUser is called only with a parsed list.
     */
    fun getTermsAndConditionsPrivacyPolicyForUser(): UserRetrofit {
        if (!checkCanDoRequest()) {
            return this
        }
        try {
            RetrofitInstance.getUserLastSync(context, 0).getAgreeByUser().enqueue(object :
                Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.body()?.message == "Nie znaleziono nowych danych.") {
                        // nothing new to apply
                    } else if (response.isSuccessful && response.body()?.data != null) {
                        try {
                            if ((response.body()?.data as String).isNotEmpty()) {
                                val list = response.body()?.getDataClass(
                                    baseActivity, Array<TermsPolicyResponse>::class.java, false
                                )
                                list?.let {
                                    policyForUser(it)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * No result hook is called here, so callers learn of a "break" or new version only through the
     * dialogs and newVersion().
     */
    fun confirmAgree(idConfirm: Long): UserRetrofit {
        if (!checkCanDoRequest()) {
            return this
        }

        try {
            retrofit.putAgree(idConfirm).enqueue(object : Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful) {
                        response.body()?.message?.lowercase() == "ok"
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * registrationUserResult() with no arguments covers "break" and network failure. Otherwise the
     * parsed data comes with true only when the message is "ok", ignoring case.
     */
    fun registrationUser(registration: RegistrationRequest): UserRetrofit {
        try {
            retrofit.postRegister(registration).enqueue(object : Callback<RegistrationResponse> {
                override fun onResponse(
                    call: Call<RegistrationResponse>,
                    response: Response<RegistrationResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        registrationUserResult()
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful) {
                        if (response.body()?.message?.lowercase() == "ok") {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, RegistrationResponseData::class.java, false
                            )
                            registrationUserResult(dataClass, true)
                        } else {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, RegistrationResponseData::class.java, false
                            )
                            registrationUserResult(dataClass, false)
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx responses, so dataClass is
                        // normally null on this branch.
                        val dataClass = response.body()?.getDataClass(
                            baseActivity, RegistrationResponseData::class.java, false
                        )
                        registrationUserResult(dataClass, false)
                    }
                }

                override fun onFailure(call: Call<RegistrationResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    registrationUserResult()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * The model is sent only in encrypted form, wrapped in RegistrationRequestImport.
     */
    fun registrationUserImport(registration: UserSentToServerModel): UserRetrofit {
        try {
            Gson().toJson(registration)
            val registrationImport = RegistrationRequestImport(
                MagicClassEncrypt(baseActivity, registration).encryptData(false)
            )
            retrofit.postRegisterImport(registrationImport)
                .enqueue(object : Callback<RegistrationImportResponseData> {
                    override fun onResponse(
                        call: Call<RegistrationImportResponseData>,
                        response: Response<RegistrationImportResponseData>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            // Null registration and data with false mark a request that never
                            // produced a usable reply. The other branches hand the original
                            // `registration` back.
                            registrationUserImportResult(null, null, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            if (response.body()?.message?.lowercase() == "ok") {
                                val dataClass = response.body()?.getDataClass(
                                    baseActivity, DataImportResponse::class.java, false
                                )
                                registrationUserImportResult(registration, dataClass, true)
                                // The result hook runs before logout, so subclasses see the import
                                // data while the session still exists. This cast needs `context`
                                // to be an Activity. It runs inside the callback, so the outer try
                                // does not catch a failure here.
                                Utils.logOut(context as Activity, restartActivity = false)
                            } else {
                                val dataClass = response.body()?.getDataClass(
                                    baseActivity, DataImportResponse::class.java, false
                                )
                                registrationUserImportResult(registration, dataClass)
                            }
                        } else {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, DataImportResponse::class.java, false
                            )
                            registrationUserImportResult(registration, dataClass)
                        }
                    }

                    override fun onFailure(call: Call<RegistrationImportResponseData>, t: Throwable) {
                        Log.d("Error", "${t.message}")
                        registrationUserImportResult(null, null, false)
                    }
                })
        } catch (e: Exception) {
            Log.d("\n\n\nError\n\n\n", "${e.message}")
            e.message
        }
        return this
    }

    /**
     * Each request method reports its outcome through an inherited result callback, not a return
     * value. That callback also fires when checkCanDoRequest() refuses, the token is missing or an
     * exception is thrown, so callers get an answer on those paths too. The methods return this so
     * calls can be chained, and the server result arrives later, after the method has returned.
     */
    /* REQUEST FUNCTION ____________________________________________________________________________*/

    /**
     * Edits the user's data.
     *
     * @param edition data for edition request.
     */
    fun editUser(edition: EditionRequest): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                // The token is only a gate and is not passed to putChange. With no stored token
                // (or an empty one) no request is sent and failure is reported straight away.
                if (!token.isNullOrEmpty()) {
                    retrofit.putChange(edition).enqueue(object : Callback<PostResultRequest> {
                        override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                            when {
                                // Branch order matters: a "break" status wins over any message, so
                                // even a body whose message is "ok" is reported as a failure
                                // during technical works.
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    serverUserEdit()
                                }
                                // This branch calls only newVersion() and never calls
                                // serverUserEdit, so the caller receives no edit result for this
                                // response.
                                response.body()?.message == "newApiVersion" -> newVersion()
                                // The "ok" match ignores case and also needs a 2xx response.
                                // "newApiVersion" above must match exactly.
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> serverUserEdit(response.body(), true)
                                else -> serverUserEdit(response.body())
                            }
                        }

                        override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            serverUserEdit()
                        }
                    })
                } else {
                    serverUserEdit()
                }
            } catch (e: Exception) {
                e.message
                serverUserEdit()
            }
        } else serverUserEdit()
        return this
    }

    /**
     * Changes whether the user's profile is public.
     *
     * @param publicProfile true if is public, false not.
     */
    fun editUserPublic(publicProfile: Boolean): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Unlike editUser, this method does not check the token. The flag is sent as the
                // output of MagicClassEncrypt.encryptData wrapped in EditionPublicRequest.
                retrofit.putChange(EditionPublicRequest(MagicClassEncrypt(baseActivity, EditionPublicRequestData(publicProfile)).encryptData())
                ).enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                serverUserPublicEdit()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> serverUserPublicEdit(
                                response.body(),
                                true
                            )
                            else -> serverUserPublicEdit(response.body())
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        serverUserPublicEdit()
                    }
                })

            } catch (e: Exception) {
                e.message
                serverUserPublicEdit()
            }
        } else serverUserPublicEdit()
        return this
    }

    /**
     * Deletes the user on the server.
     *
     * @param isDeleted: Method callback that returns true if the user is successfully deleted or false if it is not in response of failure.
     */
    fun deleteUser(isDeleted: ((Boolean, String?) -> Unit)): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.deleteUser().enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        // The String passed to isDeleted is "break" during technical works, "" on
                        // success, the server message (possibly null) on other responses, and
                        // "error" when the request could not be made.
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                isDeleted.invoke(false, "break")
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                getBaseActivity()
                                isDeleted.invoke(true, "")
                            }
                            else -> isDeleted.invoke(false, response.body()?.message)
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        call.request().body
                        // When the throwable has no message, toString() on null passes the text
                        // "null", not a null value.
                        isDeleted.invoke(false, t.message.toString())
                    }
                })
            } catch (e: Exception) {
                e.message
                isDeleted.invoke(false, "error")
            }
        } else isDeleted.invoke(false, "error")
        return this
    }

    /**
     * Upload user avatar.
     *
     * @param imageFile image file.
     */
    fun uploadAvatar(imageFile: File): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The part is always labelled image/png, whatever the file actually holds.
                val body = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                // The upload goes through retrofitFile rather than retrofit, in the multipart
                // field "avatar" with the file's own name.
                retrofitFile.uploadAvatar(MultipartBody.Part.createFormData("avatar", imageFile.name, body)
                ).enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                avatarUploaded()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            // Success here also needs a non-null avatarUrl. An "ok" body without
                            // one is passed on as a failure.
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" && response.body()?.avatarUrl != null -> avatarUploaded(
                                response.body(), true)
                            else -> avatarUploaded(response.body())
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        avatarUploaded()
                    }
                })

            } catch (e: Exception) {
                e.message
                avatarUploaded()
            }
        } else avatarUploaded()
        return this
    }

    /**
     * Performs the request to obtain the ranking list.
     *
     * @param points points sent with the ranking list request
     */
    fun getRankingList(points: Int) {
        getRankingListByPage(points)
    }

    /**
     * Performs the request to obtain the ranking list page by page.
     *
     * @param points points sent with the ranking list request
     * @param page page to request.
     */
    fun getRankingList(points: Int, page: Int) {
        getRankingListByPage(points, page)
    }

    /**
     * Performs the request to obtain the ranking list for a range of pages.
     *
     * @param points points sent with the ranking list request
     * @param intervalPageStart  initial page of the range to request.
     * @param intervalPageEnd final page of the range to request.
     */
    fun getRankingList(points: Int, intervalPageStart: Int, intervalPageEnd: Int) {
        getRankingListByPage(points, intervalPageStart = intervalPageStart, intervalPageEnd = intervalPageEnd)
    }

    /**
     * Performs the request to obtain a ranking list.
     *
     * @param points points sent with the ranking list request
     * @param page page to request.
     * @param intervalPageStart  initial page of the range to request.
     * @param intervalPageEnd final page of the range to request.
     */
    private fun getRankingListByPage(points: Int,
                             page: Int? = null,
                             intervalPageStart: Int? = null,
                             intervalPageEnd: Int? = null
    ) {
        if (checkCanDoRequest()) {
            try {

                // Without page or range the list is requested by points only; an incomplete range falls back to page 1
                val response: Call<RankingListResponse> = when {
                    // Examples: (p) requests by points only. (p, 2) requests page 2. (p, 3, 5)
                    // requests pages 3 to 5. If both a page and a range are given, the page wins.
                    // Only an end with no start and no page also lands here, so that end is
                    // ignored.
                    page == null && intervalPageStart == null -> retrofit.getRankingListByPoints(points)
                    page != null -> retrofit.getRankingListByPage(page, points)
                    intervalPageStart != null && intervalPageEnd != null -> retrofit.getRankingListByPage(intervalPageStart, intervalPageEnd, points)
                    else -> retrofit.getRankingListByPage(1, points)
                }
                response.enqueue(object : Callback<RankingListResponse> {

                    override fun onResponse(call: Call<RankingListResponse>, response: Response<RankingListResponse>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                rankingList()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                try {

                                    // Decoding the body can throw. The catch below turns that into
                                    // a failed rankingList() instead of letting it escape the
                                    // callback.
                                    val rankingListData: RankingListDataResponse? = response.body()?.getDataClass(baseActivity,
                                        RankingListDataResponse::class.java,false)
                                    rankingList(true, rankingListData)

                                } catch (ex: Exception){
                                    rankingList()
                                    ex.printStackTrace()
                                }
                            }
                            else -> { rankingList() }
                        }
                    }

                    override fun onFailure(call: Call<RankingListResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        rankingList()
                    }
                })

            } catch (ex: Exception){
                rankingList()
                ex.printStackTrace()
            }
        } else rankingList()
    }

    /**
     * Add/substract number of points to current points in User on the server.
     *
     * @param number points to add(sumar) or substract (negative)
     */
    fun putEditPoints(number: Int): UserRetrofit {
        // This method reports no result to the caller: success, "break" and failure all end here,
        // with failure only logged. A negative number lowers the points. When the request is
        // refused or there is no token, nothing happens.
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // The point change is sent as the output of MagicClassEncrypt.encryptData
                    // wrapped in EditionRequestPoints.
                    retrofit.putChangePoints(EditionRequestPoints(
                        MagicClassEncrypt(baseActivity, EditionRequestDataPoints(number)).encryptData()
                    )
                    ).enqueue(object : Callback<EditionPointsResponse> {
                        override fun onResponse(call: Call<EditionPointsResponse>, response: Response<EditionPointsResponse>) {
                            when {
                                response.body()?.status == "break" -> messageTechnicalWorks(baseActivity)
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                }
                            }
                        }

                        override fun onFailure(call: Call<EditionPointsResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
                }
            } catch (ex: Exception) {
                ex.message
            }
        }
        return this
    }

    /**
     * Delete user avatar on the server.
     */
    fun removeAvatar(): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // As in editUser, the token only decides whether deleteAvatar is called at all.
                // Without a token, avatarRemoved() reports failure at once.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    retrofit.deleteAvatar().enqueue(object : Callback<PostResultRequest> {
                        override fun onResponse(
                            call: Call<PostResultRequest>,
                            response: Response<PostResultRequest>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    avatarRemoved()
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> avatarRemoved(
                                    response.body(), true)
                                else -> avatarRemoved(response.body())
                            }
                        }

                        override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            avatarRemoved()
                        }
                    })

                } else {
                    avatarRemoved()
                }
            } catch (e: Exception) {
                e.message
                avatarRemoved()
            }
        } else {
            avatarRemoved()
        }
        return this
    }

    /**
     * Each request reports its outcome once through an inherited result method (education,
     * educationAdd, educationChanged, educationDeleted, experience, resetPassword). The exception is a
     * "newApiVersion" reply, which calls only newVersion().
     */
    /**
     * Unlike the other requests, this skips the checkCanDoRequest and token checks and has no
     * try/catch, so a throw before enqueue reaches the caller.
     */
    fun resetPassword(email: String) {
        retrofit.postResetPassword(
            LoginResetPassword(
                MagicClassEncrypt(baseActivity, LoginResetPasswordData(email)).encryptData(false)))
                    .enqueue(object : Callback<PostResultRequest> {
                override fun onResponse(
                    call: Call<PostResultRequest>,
                    response: Response<PostResultRequest>
                ) {
                    // Checks run in a fixed order: "break" status, then the "newApiVersion"
                    // message, then HTTP success. Elvis binds tighter than ==, so a null body or
                    // message compares "" and falls through.
                    if(response.body()?.status == "break") {messageTechnicalWorksShowDialog(getBaseActivity())}
                    else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                    else if (response.isSuccessful) {
                        // On HTTP success the body is passed on unchecked and may still be null.
                        resetPassword(response.body(), true)
                    }
                    else {
                        resetPassword(response.body(), false)
                    }
                }
                // Network or parse failure; the no-argument overload reports that no response was
                // available.
                override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                    resetPassword()
                }
            })
    }
    fun getEducation() {
        // Each early exit below still calls the result method, so the caller always gets an
        // answer.
        if(checkCanDoRequest()) {
            try {
                // The token is only tested for presence here; it is not passed to the call.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // enqueue returns at once, and on Android Retrofit runs the callbacks on the
                    // main thread. The surrounding try/catch does not cover code inside the
                    // callbacks.
                    retrofit.getGetEducations().enqueue(object : Callback<EducationResponse> {
                        override fun onResponse(
                            call: Call<EducationResponse>,
                            response: Response<EducationResponse>
                        ) {
                            // The "break" status reports maintenance and still calls the failure
                            // overload, so the caller is not left waiting.
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                education()
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                // Success needs both a 2xx code and a message equal to "ok",
                                // ignoring case. For example, "OK" passes and a null message
                                // fails.
                                education(true)
                                // The message check above can only pass with a non-null body, so
                                // !! cannot throw here. find gives null when no entry matches, and
                                // that null is passed on.
                                val changedArea = response.body()!!.changedAreas.find { it.area == 3 }
                                // The cast throws ClassCastException if the context is not an
                                // Activity. Because this runs in the callback, the outer catch
                                // does not handle it.
                                EducationServer(getContext() as Activity).getEducations(response.body()!!, changedArea)
                            } else {
                                education()
                            }
                        }
                        override fun onFailure(call: Call<EducationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            education()
                        }
                    })

                } else {
                    education()
                }
            } catch (e: Exception) {
                e.message
                education()
            }
        }
        else {
            education()
        }
    }
    /**
     * Returns this so calls can be chained. The result arrives later through educationAdd.
     */
    fun addEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // The data is encrypted before sending; only the encrypted form is placed in
                    // AddOrChangeEducation.
                    retrofit.postAddEducation(
                        AddOrChangeEducation(
                            MagicClassEncrypt(
                                baseActivity, EducationPostData(
                                    education.educationLVL,
                                    education.getDateStartYYYYMMDD(),
                                    education.getDateEndYYYYMMDD(),
                                    education.currently,
                                    education.specialization,
                                    education.nameOfInstitution
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEducationResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEducationResponse>,
                            response: Response<AddOrChangeEducationResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                educationAdd(education)
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {
                                newVersion()
                            }
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                educationAdd(education, response.body(), true)
                            } else {
                                educationAdd(education, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEducationResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            educationAdd(education)
                        }
                    })
                } else {
                    educationAdd(education)
                }
            } catch (e: Exception) {
                e.message
                educationAdd(education)
            }
        }
        else {
            educationAdd(education)
        }
        return this
    }
    fun changeEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    val data = EducationPostData(
                        education.educationLVL,
                        education.getDateStartYYYYMMDD(),
                        education.getDateEndYYYYMMDD(),
                        education.currently,
                        education.specialization,
                        education.nameOfInstitution
                    )
                    // The record is addressed by its server id, so the entry must already exist on
                    // the server.
                    retrofit.putEditEducation(
                        education.idServer,
                        AddOrChangeEducation(
                            MagicClassEncrypt(baseActivity, data).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEducationResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEducationResponse>,
                            response: Response<AddOrChangeEducationResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                educationChanged(education)
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                educationChanged(education, response.body(), true)
                            } else {
                                educationChanged(education, response.body(), false)
                            }
                        }
                        override fun onFailure(
                            call: Call<AddOrChangeEducationResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            educationChanged(education)
                        }
                    })
                } else {
                    educationChanged(education)
                }
            } catch (e: Exception) {
                e.message
                educationChanged(education)
            }
        }
        else {
            educationChanged(education)
        }
        return this
    }
    fun deleteEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // Only the server id is sent, and no body is encrypted.
                    retrofit.deleteEducation(education.idServer)
                        .enqueue(object : Callback<AddOrChangeEducationResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEducationResponse>,
                                response: Response<AddOrChangeEducationResponse>
                            ) {
                                if(response.body()?.status == "break") {
                                    messageTechnicalWorks(getBaseActivity())
                                    educationDeleted(education, false)
                                }
                                else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                                else
                                if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                    educationDeleted(education, true)
                                } else {
                                    educationDeleted(education, false)
                                }
                            }
                            override fun onFailure(call: Call<AddOrChangeEducationResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                educationDeleted(education, false)
                            }
                        })
                } else {
                    // Without a stored token the deletion is reported with true. Every other
                    // non-success path here reports false.
                    educationDeleted(education, true)
                }
            } catch (e: Exception) {
                e.message
                educationDeleted(education, false)
            }
        }
        else {
            educationDeleted(education, false)
        }
        return this
    }

    fun getExperience() {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    retrofit.getGetExperiences().enqueue(object : Callback<ExperienceResponse> {
                        override fun onResponse(
                            call: Call<ExperienceResponse>,
                            response: Response<ExperienceResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                experience()
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                                if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                    experience(true)
                                    // Same rule as education. find may give null, and the body is
                                    // non-null because the "ok" check passed.
                                    val changedArea = response.body()!!.changedAreas.find { it.area == 4 }
                                    // Same cast rule as education. A non-Activity context throws
                                    // inside the callback, where the outer catch does not apply.
                                    ExperienceServer(getContext() as Activity).getExperience(response.body()!!, changedArea)
                                } else {
                                    experience()
                                }
                        }

                        override fun onFailure(call: Call<ExperienceResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            experience()
                        }
                    })
                } else {
                    experience()
                }
            } catch (e: Exception) {
                e.message
                experience()
            }
        } else {
            experience()
        }
    }

    private val specializationLocal = Specialization(context)

    /**
     * Outside the "newApiVersion" case, every path ends in exactly one experienceAdd call. It gets
     * the response body and a success flag only when the server answered. It is called with the
     * experience alone when offline, without a token, on "break", on network failure or on an
     * exception.
     */
    fun addExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    experienceAdd(experience)
                } else {

                    // A non-numeric specialization is sent as text with id 11
                    val experienceTemp = ExperiencePostData(
                        experience.dateStartYYYYMMDD,
                        experience.dateEndYYYYMMDD,
                        experience.currently,
                        if (experience.specialization.toIntOrNull() == null) {
                            // Example: "7" is sent as id 7 with no text, while "Other field" is
                            // sent as id 11 with the text "Other field".
                            11
                        } else {
                            experience.specialization.toInt()
                        },
                        if (experience.specialization.toIntOrNull() == null) {
                            experience.specialization
                        } else {
                            null
                        },
                        experience.nameOfInstitution,
                        experience.responsibilities
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        experienceTemp
                    ).encryptData(true)

                    // enqueue is asynchronous, so this method returns before the result arrives.
                    // The experienceAdd call from the callback always comes after the return.
                    retrofit.postAddExperience(AddOrChangeExperience(encrypt))
                        .enqueue(object : Callback<AddOrChangeExperienceResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeExperienceResponse>,
                                response: Response<AddOrChangeExperienceResponse>
                            ) {

                                // Order matters here: "break" is checked first, then the
                                // exact-case "newApiVersion" message, and only then success. "ok"
                                // is matched case-insensitively under Locale.ROOT, so "OK" also
                                // counts. On "newApiVersion" only newVersion() runs and
                                // experienceAdd is not called at all; the other handlers below
                                // follow the same order.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    experienceAdd(experience)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()
                                            ?.message?.lowercase(Locale.ROOT) == "ok"
                                    ) {
                                        experienceAdd(experience, response.body(), true)
                                    } else {
                                        experienceAdd(experience, response.body(), false)
                                    }


                            }

                            override fun onFailure(call: Call<AddOrChangeExperienceResponse>, t: Throwable) {
                                // t.message may be null, and in that case the literal "null" is
                                // logged.
                                Log.d("Error", t.message.toString())
                                experienceAdd(experience)
                            }
                        })

                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceAdd(experience)
            }
        } else {
            experienceAdd(experience)
        }
        return this
    }

    fun changeExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    experienceChanged(experience)
                } else {

                    // Uses the same specialization mapping as addExperience: a numeric string
                    // becomes the id, and anything else becomes id 11 plus the raw text.
                    val experienceTemp = ExperiencePostData(
                        experience.dateStartYYYYMMDD,
                        experience.dateEndYYYYMMDD,
                        experience.currently,
                        if (experience.specialization.toIntOrNull() == null) {
                            11
                        } else {
                            experience.specialization.toInt()
                        },
                        if (experience.specialization.toIntOrNull() == null) {
                            experience.specialization
                        } else {
                            null
                        },
                        experience.nameOfInstitution, experience.responsibilities
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        experienceTemp
                    ).encryptData(true)

                    // The edit is addressed by idServer, not by any local id.
                    retrofit.putEditExperience(experience.idServer,
                        AddOrChangeExperience(encrypt)
                    ).enqueue(object : Callback<AddOrChangeExperienceResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeExperienceResponse>,
                            response: Response<AddOrChangeExperienceResponse>
                        ) {

                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                experienceChanged(experience)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else
                                if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok"
                                ) {
                                    experienceChanged(experience, response.body(), true)
                                } else {
                                    experienceChanged(experience, response.body(), false)
                                }

                        }

                        override fun onFailure(call: Call<AddOrChangeExperienceResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            experienceChanged(experience)
                        }

                    })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceChanged(experience)
            }
        } else {
            experienceChanged(experience)
        }
        return this
    }

    fun deleteExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // Without a token the deletion is reported as successful. Offline, "break", a
                    // non-ok answer, a failure or an exception all report false.
                    experienceDeleted(experience, true)
                } else {
                    // Only idServer is sent; no encrypted body is built for a delete.
                    retrofit.deleteExperience(id = experience.idServer)
                        .enqueue(object : Callback<AddOrChangeExperienceResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeExperienceResponse>,
                                response: Response<AddOrChangeExperienceResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    experienceDeleted(experience, false)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok"
                                    ) {
                                        experienceDeleted(experience, true)
                                    } else {
                                        experienceDeleted(experience, false)
                                    }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeExperienceResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                experienceDeleted(experience, false)
                            }

                        })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceDeleted(experience, false)
            }
        } else {
            experienceDeleted(experience, false)
        }
        return this
    }

    /**
     * Unlike the other requests, this returns Unit, so it cannot be chained.
     */
    fun getWebSite() {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // Without a token, webSite() is reported with no flag and no request is made.
                    webSite()
                } else {
                    retrofit.getGetWebSites()
                        .enqueue(object : Callback<WebSiteResponse> {
                            override fun onResponse(
                                call: Call<WebSiteResponse>,
                                response: Response<WebSiteResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    webSite()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok"
                                    ) {
                                        // webSite(true) is reported before WebSiteServer processes
                                        // the body, so the listener runs first.
                                        webSite(true)
                                        var tempAreasChanged: ChangedAreas? = null
                                        // The "ok" test above can only pass when body() is
                                        // non-null, so the !! here and below cannot throw. The
                                        // loop keeps the first entry whose area is 8;
                                        // tempAreasChanged stays null when there is no such entry
                                        // or the list is empty.
                                        for (e in response.body()!!.changedAreas) {
                                            if (e.area == 8) {
                                                tempAreasChanged = e
                                                break
                                            }
                                        }
                                        // This cast needs context to be an Activity, which
                                        // BaseActivity satisfies.
                                        WebSiteServer(context as Activity).getWebSites(
                                            response.body()!!,
                                            tempAreasChanged
                                        )

                                    } else {
                                        webSite()
                                    }

                            }

                            override fun onFailure(call: Call<WebSiteResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                webSite()
                            }
                        })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSite()
            }
        } else {
            webSite()
        }
    }

    fun addWebSite(webSite: Page): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    webSiteAdd(webSite)
                } else {

                    val webTemp = WebSitePostData(
                        webSite.nameOfPage,
                        webSite.urlOfPage
                    )

                    // Unlike the other encrypted requests, encryptData is called here without an
                    // argument.
                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        webTemp
                    ).encryptData()

                    retrofit.postAddWebSite(AddOrChangeWebSite(encrypt))
                        .enqueue(object : Callback<AddOrChangeWebSiteResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeWebSiteResponse>,
                                response: Response<AddOrChangeWebSiteResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    webSiteAdd(webSite)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok"
                                    ) {
                                        webSiteAdd(webSite, response.body(), true)
                                    } else {
                                        webSiteAdd(webSite, response.body(), false)
                                    }

                            }

                            override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                webSiteAdd(webSite)
                            }

                        })

                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSiteAdd(webSite)
            }
        } else {
            webSiteAdd(webSite)
        }
        return this
    }

    /**
     * Every outcome of a change, including the no-token case, is reported through webSiteAdd, the
     * same handler addWebSite uses.
     */
    fun changeWebSite(webSite: Page): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    webSiteAdd(webSite)
                } else {

                    val webTemp = WebSitePostData(
                        webSite.nameOfPage,
                        webSite.urlOfPage
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        webTemp
                    ).encryptData(true)

                    retrofit.putEditWebSite(
                        webSite.idServer,
                        AddOrChangeWebSite(encrypt)
                    ).enqueue(object : Callback<AddOrChangeWebSiteResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeWebSiteResponse>,
                            response: Response<AddOrChangeWebSiteResponse>
                        ) {

                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                webSiteAdd(webSite)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else
                                if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok"
                                ) {
                                    webSiteAdd(webSite, response.body(), true)
                                } else {
                                    webSiteAdd(webSite, response.body(), false)
                                }

                        }

                        override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            webSiteAdd(webSite)
                        }

                    })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSiteAdd(webSite)
            }
        } else {
            webSiteAdd(webSite)
        }
        return this
    }

    /**
     * Each request method ends in exactly one result callback on every path except the "newApiVersion"
     * reply, which calls only newVersion(). Callers waiting on a result callback therefore get nothing
     * when the API version is rejected.
     */
    /**
     * Returns this at once; the deletion result comes later through webSiteDeleted, true meaning
     * the page may be dropped locally.
     */
    fun deleteWebSite(webSite: Page): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // With no stored token there is no server copy to remove, so the page is reported
                // as deleted without a request.
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    webSiteDeleted(webSite, true)
                    return this
                }
                retrofit.deleteWebSite(
                    webSite.idServer
                ).enqueue(object : Callback<AddOrChangeWebSiteResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeWebSiteResponse>,
                        response: Response<AddOrChangeWebSiteResponse>
                    ) {
                        // "break" is checked before the message and before isSuccessful, so a
                        // maintenance reply is treated as a failure even when the HTTP status is
                        // 2xx.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            webSiteDeleted(webSite, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            // No webSiteDeleted call on this path; the page stays in whatever
                            // state the caller left it.
                            newVersion()
                        } else {
                            // Locale.ROOT keeps the "ok" comparison independent of the device
                            // language. A null body makes the message null, so it counts as a
                            // failure.
                            if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                webSiteDeleted(webSite, true)
                            } else {
                                webSiteDeleted(webSite, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        webSiteDeleted(webSite, false)
                    }
                })
            } catch (e: Exception) {
                // Any exception while building or enqueuing the call is reported as a failed
                // deletion instead of escaping to the caller.
                e.message
                webSiteDeleted(webSite, false)
            }
        } else {
            webSiteDeleted(webSite, false)
        }
        return this
    }

    /**
     * The no-argument course() is the failure or empty result. It is also used when there is no
     * token, so offline users simply get no server courses.
     */
    fun getCourses() {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    course()
                    return
                }

                retrofit.getGetCourses().enqueue(object : Callback<CourseResponse> {

                    override fun onResponse(
                        call: Call<CourseResponse>,
                        response: Response<CourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            course()
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                // The decrypted list is delivered before the sync below runs, so
                                // listeners see the server data even if the sync step fails.
                                course(
                                    true,
                                    (response.body() as DecryptToClass<*>).getDataClass(
                                        baseActivity,
                                        Array<CourseResponseData>::class.java
                                    ) as Array<CourseResponseData>?
                                )
                                // Only the first entry with area 2 is used; if none matches, null
                                // is passed and CourseServer receives no change marker.
                                var changedAreas: ChangedAreas? = null
                                for (area in (response.body() as CourseResponse).changedAreas) {
                                    if (area.area == 2) {
                                        changedAreas = area
                                        break
                                    }
                                }
                                // context must be an Activity here. This runs inside the callback,
                                // outside the try block, so a failed cast is not turned into
                                // course().
                                CourseServer(context as Activity).getCourses(
                                    response.body() as CourseResponse,
                                    changedAreas
                                )
                            } else {
                                course()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        course()
                    }
                })
            } catch (e: Exception) {
                e.message
                course()
            }
        } else {
            course()
        }
    }

    /**
     * Returns before the server answers; the result arrives through courseAdd. The one-argument
     * form means the course was not sent or the reply was unusable.
     */
    fun addCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    courseAdd(course)
                    return this
                }

                // Encryption happens before the request. If it throws, the catch below reports
                // courseAdd(course) and nothing is sent.
                val courseEncrypt = MagicClassEncrypt(
                    baseActivity, CoursePostData(
                        course.id.toInt(),
                        course.getDataStartYYYYMMDD(),
                        course.getDataEndYYYYMMDD(),
                        course.currently,
                        course.nameOfCourse,
                        course.agenda,
                        course.coachFirstName,
                        course.coachLastName,
                        course.nameOfInstitution
                    )
                ).encryptData(true)
                retrofit.postAddCourse(
                    AddOrChangeCourse(
                        courseEncrypt
                    )
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseAdd(course)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                // The response body is passed on both success and failure, so the
                                // listener can read server details even when the message is not
                                // "ok".
                                courseAdd(course, response.body(), true)
                            } else {
                                courseAdd(course, response.body(), false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseAdd(course)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseAdd(course)
            }
        } else {
            courseAdd(course)
        }
        return this
    }

    /**
     * Same flow as addCourse, but the course is addressed by idServer and the edited fields are
     * sent encrypted with PUT.
     */
    fun changeCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    // Without a token, only the local edit applies; no server update is attempted.
                    courseChanged(course)
                    return this
                }

                val courseEncrypt = MagicClassEncrypt(
                    baseActivity, CoursePostData(
                        course.id.toInt(),
                        course.getDataStartYYYYMMDD(),
                        course.getDataEndYYYYMMDD(),
                        course.currently,
                        course.nameOfCourse,
                        course.agenda,
                        course.coachFirstName,
                        course.coachLastName,
                        course.nameOfInstitution
                    )
                ).encryptData(true)
                retrofit.putEditCourse(
                    course.idServer, AddOrChangeCourse(
                        courseEncrypt
                    )
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseChanged(course)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                courseChanged(course, response.body(), true)
                            } else {
                                courseChanged(course, response.body(), false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseChanged(course)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseChanged(course)
            }
        } else {
            courseChanged(course)
        }
        return this
    }

    /**
     * Like deleteWebSite: the course is reported deleted (true) when there is no token, and false
     * on every server or network problem.
     */
    fun deleteCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    courseDeleted(course, true)
                    return this
                }

                retrofit.deleteCourse(
                    course.idServer
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseDeleted(course, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                courseDeleted(course, true)
                            } else {
                                courseDeleted(course, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseDeleted(course, false)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseDeleted(course, false)
            }
        } else {
            courseDeleted(course, false)
        }
        return this
    }

    /**
     * When isCheck is true, certificates are only fetched and delivered; the CertificateServer
     * sync below is skipped.
     */
    fun getCertificates(isCheck: Boolean = false) {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    certificate()
                    return
                }

                retrofit.getGetCertificates().enqueue(object : Callback<CertificateResponse> {

                    override fun onResponse(
                        call: Call<CertificateResponse>,
                        response: Response<CertificateResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            certificate()
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                certificate(
                                    true,
                                    (response.body() as DecryptToClass<*>).getDataClass(
                                        baseActivity,
                                        Array<CertificateResponseData>::class.java
                                    ) as Array<CertificateResponseData>?
                                )
                                // With isCheck set, the list is still delivered through
                                // certificate(true, ...) but no sync is started.
                                if (!isCheck) {
                                    var changedAreas: ChangedAreas? = null
                                    for (area in (response.body() as CertificateResponse).changedAreas) {
                                        // Certificates use area 1 where courses use area 2. Only
                                        // the first matching entry is used, and null is passed
                                        // when none exists.
                                        if (area.area == 1) {
                                            changedAreas = area
                                            break
                                        }
                                    }
                                    CertificateServer(context as Activity).getCertificate(
                                        response.body() as CertificateResponse,
                                        changedAreas
                                    )
                                }
                            } else {
                                certificate()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CertificateResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        certificate()
                    }
                })
            } catch (e: Exception) {
                // Unlike the other methods, setup errors are printed here, but they are still
                // reported as an empty certificate() result.
                e.printStackTrace()
                certificate()
            }
        } else {
            certificate()
        }
    }

    /**
     * Base for the certificate sync calls. Each public method reports its outcome through a result
     * hook from ClassUserRetrofitResult and returns this so calls can be chained. When no request is
     * sent, the hook runs before the method returns; otherwise it runs later from the Retrofit
     * callback.
     */
    fun addCertificate(certificate: Certificate): UserRetrofit {
        // When checkCanDoRequest() is false nothing is sent and the hook is called at once, with
        // its default arguments here.
        if (checkCanDoRequest()) {
            try {
                // A null or empty token skips the server entirely, and the hook gets no response
                // body.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    certificateAdd(certificate)
                } else {
                    val data = CertificatePostData(
                        id = certificate.id.toInt(),
                        startDate = certificate.getDateStartYYYYMMDD(),
                        endDate = certificate.getDateEndYYYYMMDD(),
                        notExpire = certificate.notExpire,
                        name = certificate.nameOfCertificate,
                        code = certificate.certificateID,
                        url = certificate.certificateUrl,
                        institution = certificate.nameOfInstitution,
                    )
                    // The certificate fields travel only in encrypted form inside
                    // AddOrChangeCertificate, not as plain request fields.
                    val magic = MagicClassEncrypt(baseActivity, data).encryptData(true)
                    val postData = AddOrChangeCertificate(magic)
                    retrofit.postAddCertificate(postData).enqueue(object :
                        Callback<AddOrChangeCertificateResponse?> {
                        override fun onResponse(
                            call: Call<AddOrChangeCertificateResponse?>,
                            response: Response<AddOrChangeCertificateResponse?>
                        ) {
                            // Checks run in a fixed order: a "break" status wins even over a
                            // successful HTTP code, then the "newApiVersion" message, then
                            // success. Reordering would let a maintenance reply be handled as an
                            // ordinary failure.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                certificateAdd(certificate)
                            }else {
                                // "newApiVersion" is matched case-sensitively, unlike "ok". On
                                // this path only newVersion() runs and certificateAdd is not
                                // called, so a caller waiting for the result gets no hook.
                                if (response.body()?.message == "newApiVersion")newVersion()
                                else{
                                    // Success needs both a 2xx code and a message equal to "ok" in
                                    // any case, so "OK" and "Ok" pass. A 2xx with any other
                                    // message is passed on as a failure together with its body.
                                    if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                        certificateAdd(certificate, response.body(), true)
                                    }else certificateAdd(certificate, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeCertificateResponse?>,
                            t: Throwable
                        ) {
                            // t.message may be null; toString() then logs the text "null" instead
                            // of throwing.
                            Log.d("Error", t.message.toString())
                            certificateAdd(certificate)
                        }

                    })
                }
            } catch (r: Exception) {
                // Catches only what is thrown while reading the token, encrypting or enqueueing.
                // The callbacks run later, outside this try.
                r.message
                certificateAdd(certificate)
            }
        } else certificateAdd(certificate)
        return this@UserRetrofit
    }

    fun changeCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    certificateChanged(certificate)
                } else {
                    val data = CertificatePostData(
                        id = certificate.id.toInt(),
                        startDate = certificate.getDateStartYYYYMMDD(),
                        endDate = certificate.getDateEndYYYYMMDD(),
                        notExpire = certificate.notExpire,
                        name = certificate.nameOfCertificate,
                        code = certificate.certificateID,
                        url = certificate.certificateUrl,
                        institution = certificate.nameOfInstitution,
                    )
                    val magic = MagicClassEncrypt(baseActivity, data).encryptData(true)
                    val postData = AddOrChangeCertificate(magic)
                    // The request path uses the server-side idServer, while the encrypted payload
                    // carries the local id.
                    retrofit.putEditCertificate(certificate.idServer , postData).enqueue(object :
                        Callback<AddOrChangeCertificateResponse?> {
                        override fun onResponse(
                            call: Call<AddOrChangeCertificateResponse?>,
                            response: Response<AddOrChangeCertificateResponse?>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                certificateChanged(certificate)
                            }else {
                                if (response.body()?.message == "newApiVersion")newVersion()
                                else{
                                    if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                        certificateChanged(certificate, response.body(), true)
                                    }else certificateChanged(certificate, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeCertificateResponse?>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            certificateChanged(certificate)
                        }

                    })
                }
            } catch (r: Exception) {
                r.message
                certificateChanged(certificate)
            }
        } else certificateChanged(certificate)
        return this@UserRetrofit
    }

    fun deleteCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                // Without a token the deletion is reported as successful, whereas the path where
                // checkCanDoRequest() is false reports false.
                if (token.isNullOrEmpty()) {
                    certificateDeleted(certificate, true)
                } else {
                    retrofit.deleteCertificate(certificate.idServer)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    // Maintenance is reported as a failed deletion, so the
                                    // certificate is not treated as removed.
                                    certificateDeleted(certificate, false)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            certificateDeleted(certificate, true)
                                        }else certificateDeleted(certificate, false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                certificateDeleted(certificate, false)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                certificateDeleted(certificate, false)
            }
        } else certificateDeleted(certificate, false)
        return this@UserRetrofit
    }

    fun uploadImageCertificate(certificate: Certificate, imageFile: File): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    imageCertificateUploaded(certificate)
                } else {
                    // The media type is always image/png whatever the file's real format. The file
                    // is sent in the form field "photo" under its own name.
                    val requestFile = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                    val filePart = MultipartBody.Part.createFormData("photo", imageFile.name, requestFile)
                    // Only this call goes through retrofitFile, because its body is multipart
                    // instead of an encrypted object.
                    retrofitFile.uploadImageCertificate(certificate.idServer, filePart)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    imageCertificateUploaded(certificate)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        // Success only when the decrypted response carries the uploaded photo URL
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"
                                            && ((response.body() as? DecryptToClass<*>)?.getDataClass(baseActivity, AddCertificateDataResponse::class.java) as AddCertificateDataResponse?)?.photoUrl != null){
                                            // Reached only when decryption yielded a photoUrl. A
                                            // body that is not a DecryptToClass makes the safe
                                            // cast null, so it falls to the failure branch instead
                                            // of throwing.
                                            imageCertificateUploaded(certificate, response.body(), true)
                                        }else imageCertificateUploaded(certificate, response.body())
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                imageCertificateUploaded(certificate)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                imageCertificateUploaded(certificate)
            }
        } else imageCertificateUploaded(certificate)
        return this@UserRetrofit
    }

    fun removeImageCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // As with deleteCertificate, removing the image with no token is reported as
                    // done, with no response body.
                    imageCertificateRemoved(certificate, null, true)
                } else {
                    retrofit.deleteImageCertificate(certificate.idServer)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    // Maintenance and failures call the hook with its defaults, so
                                    // only the branch above passes true.
                                    imageCertificateRemoved(certificate)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            imageCertificateRemoved(certificate, response.body(), true)
                                        }else imageCertificateRemoved(certificate, response.body())
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                imageCertificateRemoved(certificate)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                imageCertificateRemoved(certificate)
            }
        } else imageCertificateRemoved(certificate)
        return this@UserRetrofit
    }

    fun deleteCertificateFromCourse(idServerCertificate: Long, idServerCourse: Long): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // No token counts as success here as well, matching deleteCertificate.
                    certificateFromCourseDeleted(idServerCertificate, idServerCourse, true)
                } else {
                    // The payload holds an array of course ids, so the single course is wrapped.
                    // For example, idServerCourse 12 is sent as CourseID holding [12], encrypted
                    // like the certificate payloads.
                    val magic = MagicClassEncrypt(baseActivity, CourseID(arrayOf(idServerCourse))).encryptData(true)
                    val postData = AddOrDeleteCourseData(magic)
                    // The certificate id goes in the request path, and the course id goes only in
                    // the encrypted body.
                    retrofit.deleteCertificateFromCourse(idServerCertificate, postData)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            certificateFromCourseDeleted(idServerCertificate, idServerCourse, true)
                                        }else certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
            }
        } else certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
        return this@UserRetrofit
    }

    // Sends user-related requests (certificates, publications and speeches) and reports the results.
    /**
     * Links a certificate to a course on the server. Every path ends in exactly one
     * certificateFromCourseAdded call, except the newApiVersion path. Returns this so calls can be
     * chained.
     */
    fun addCertificateFromCourse(idServerCertificate: Long, idServerCourse: Long): UserRetrofit {

        // When checkCanDoRequest() is false, no request is made and failure is reported straight
        // away.
        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    // The single course id is wrapped in a one-element array and encrypted before
                    // it is sent in the request body.
                    val sentCoursesId = MagicClassEncrypt(baseActivity, CourseID(arrayOf(idServerCourse))).encryptData(true)
                    val courses = AddOrDeleteCourseData(sentCoursesId)
                    retrofit.addCertificateFromCourse(idServerCertificate, courses).enqueue(object :
                        Callback<AddOrChangeCertificateResponse> {
                        override fun onResponse(call: Call<AddOrChangeCertificateResponse>, response: Response<AddOrChangeCertificateResponse>) {
                            // The order of checks matters. A "break" status wins even over an "ok"
                            // message, and "newApiVersion" is matched case-sensitively, while "ok"
                            // is matched in any case and only on a 2xx response.
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // This branch calls only newVersion(), so the caller gets no
                                // certificateFromCourseAdded result for this request.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, true)
                            }
                            else{
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeCertificateResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                        }
                    })
                }
                else{
                    // With no stored token, no request is sent and the add is reported as
                    // successful.
                    certificateFromCourseAdded(idServerCertificate, idServerCourse, true)
                }
            }
            catch (ex: java.lang.Exception){
                // Any exception thrown while building or enqueuing the request is reported as a
                // failed result instead of being rethrown.
                ex.message
                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
            }
        }
        else{
            certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
        }
        return this
    }

    /**
     * Fetches the user's publications and passes them to PublicationServer. The result is reported
     * through publication(): true only on an "ok" response, and no argument on every other path.
     */
    fun getPublication() {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.getGetPublications().enqueue(object: Callback<PublicationResponse> {
                        override fun onResponse(call: Call<PublicationResponse>, response: Response<PublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publication()
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publication() result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                // Success is reported before the response is handed to
                                // PublicationServer, so listeners run before that processing
                                // starts.
                                publication(true)
                                var areaBase: ChangedAreas? = null
                                // The body cannot be null here, because the "ok" check above
                                // needed a non-null body. Only the first entry with area 5 is
                                // kept.
                                for (area in response.body()!!.changedAreas) {
                                    if (area.area == 5) {
                                        areaBase = area
                                        break
                                    }
                                }

                                // The context must be an Activity here, or this cast throws. This
                                // callback runs after the enqueue returns, so the surrounding try
                                // does not catch that exception.
                                val publicationServer = PublicationServer(context as Activity)
                                // areaBase is null when no entry has area 5, and that null is
                                // passed on as is.
                                publicationServer.getPublications(response.body()!!, areaBase)
                            }
                            else{
                                publication()
                            }
                        }

                        override fun onFailure(call: Call<PublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publication()
                        }
                    })
                }
                else{
                    publication()
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publication()
            }
        }
        else{
            publication()
        }
    }

    /**
     * Posts a new publication. The result goes to publicationAdd, with the response body on a
     * server reply and without it when no reply was received. Returns this for chaining.
     */
    fun addPublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    val publicationAdd = PublicationPostData(publication.nameOfPublication, publication.ebook, publication.description)
                    // The post data holds only name, ebook and description. The server id is not
                    // part of the payload.
                    val publicationEnc = MagicClassEncrypt(baseActivity, publicationAdd).encryptData(true)
                    val publicationSendData = AddOrChangePublication(publicationEnc)
                    retrofit.postAddPublication(publicationSendData).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                // The "break" path passes no response body, unlike the non-ok
                                // branch below.
                                publicationAdd(publication)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationAdd result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationAdd(publication, response.body(), true)
                            }
                            else{
                                publicationAdd(publication, response.body(),false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationAdd(publication)
                        }
                    })
                }
                else{
                    publicationAdd(publication)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationAdd(publication)
            }
        }
        else{
            publicationAdd(publication)
        }
        return this
    }

    /**
     * Updates the publication identified by idServer. The result goes to publicationChanged in the
     * same way as for adding.
     */
    fun changePublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    val publicationAdd = PublicationPostData(publication.nameOfPublication, publication.ebook, publication.description)
                    // This call passes no argument to encryptData, unlike the add path. The
                    // publication's server id goes in the request path instead.
                    val publicationEnc = MagicClassEncrypt(baseActivity, publicationAdd).encryptData()
                    val publicationSendData = AddOrChangePublication(publicationEnc)
                    retrofit.putEditPublication(publication.idServer, publicationSendData).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publicationChanged(publication)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationChanged result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationChanged(publication, response.body(), true)
                            }
                            else{
                                publicationChanged(publication, response.body(),false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationChanged(publication)
                        }
                    })
                }
                else{
                    publicationChanged(publication)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationChanged(publication)
            }
        }
        else{
            publicationChanged(publication)
        }
        return this
    }

    /**
     * Deletes the publication identified by idServer on the server. The flag passed to
     * publicationDeleted is true only on an "ok" response or when no token is stored.
     */
    fun deletePublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.deletePublication(publication.idServer).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publicationDeleted(publication,false)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationDeleted result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationDeleted(publication, true)
                            }
                            else{
                                publicationDeleted(publication, false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationDeleted(publication, false)
                        }
                    })
                }
                else{
                    // With no stored token, no request is sent and the delete is reported as
                    // successful.
                    publicationDeleted(publication,true)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationDeleted(publication,false)
            }
        }
        else{
            publicationDeleted(publication,false)
        }
        return this
    }

    /**
     * Fetches the user's speeches and passes them to SpeechServer. The result is reported through
     * speech().
     */
    fun getSpeech() {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.getGetSpeeches().enqueue(object: Callback<SpeechResponse> {
                        override fun onResponse(call: Call<SpeechResponse>, response: Response<SpeechResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                speech()
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no speech() result is reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                // Success is reported before SpeechServer receives the response.
                                speech(true)
                                var areaBase: ChangedAreas? = null
                                // The body is non-null because the "ok" check needed it. Only the
                                // first entry with area 6 is kept, and areaBase stays null if none
                                // matches.
                                for (area in response.body()!!.changedAreas) {
                                    if (area.area == 6) {
                                        areaBase = area
                                        break
                                    }
                                }

                                // The context must be an Activity here, or this cast throws. This
                                // callback runs outside the surrounding try, which has already
                                // returned.
                                val speechServer = SpeechServer(context as Activity)
                                speechServer.getSpeeches(response.body()!!, areaBase)
                            }
                            else{
                                speech()
                            }
                        }

                        override fun onFailure(call: Call<SpeechResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            speech()
                        }
                    })
                }
                else{
                    speech()
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                speech()
            }
        }
        else{
            speech()
        }
    }

    // Sends the user's speech and RSS changes to the server and loads the RSS feed.
    /**
     * Every path ends in exactly one speechAdd call, except the newApiVersion reply, which calls
     * only newVersion(). Returns this so calls can be chained.
     */
    fun addSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The token is only checked for presence here. It is never passed to the request
                // itself.
                val user_token: String? =
                    baseActivity.preferenceManager.getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    // The stored date is reformatted from "dd.MM.yyyy" to "yyyy-MM-dd", so
                    // "05.03.2024" is sent as "2024-03-05". If parsing returns null, the !!
                    // throws, and the catch below reports the failure.
                    retrofit.postAddSpeech(
                        AddOrChangeSpeech(
                            MagicClassEncrypt(
                                baseActivity,
                                SpeechPostData(
                                    speech.nameOfSpeech, speech.topicOfTheSpeech,
                                    speech.typeOfOccurrence.toInt(),
                                    DateUtils().getDateAsString(
                                        DateUtils().getDateFromString(
                                            speech.date,
                                            "dd.MM.yyyy"
                                        )!!, "yyyy-MM-dd"
                                    ),
                                    speech.urlOfSpeech
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeSpeechResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeSpeechResponse>,
                            response: Response<AddOrChangeSpeechResponse>
                        ) {
                            // Retrofit gives a null body for non-2xx responses, so the "break" and
                            // "newApiVersion" checks can only match a successful reply. "break" is
                            // checked first, so it wins even over an "ok" message.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                speechAdd(speech)
                            } else if (response.body()?.message == "newApiVersion")
                                // No speechAdd result is delivered on this path.
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                // The message is compared in lowercase with Locale.ROOT, so "OK"
                                // and "Ok" also count, whatever the device locale.
                                speechAdd(speech, response.body(), true)
                            } else {
                                speechAdd(speech, response.body(), false)
                            }
                        }

                        // Network errors and unreadable bodies end up here and are reported in the
                        // short form, with no response body.
                        override fun onFailure(
                            call: Call<AddOrChangeSpeechResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            speechAdd(speech)
                        }
                    })
                } else {
                    // With no token nothing is sent, and the caller gets the same short-form
                    // result as for a network failure.
                    speechAdd(speech)
                }
            } catch (e: Exception) {
                e.message
                // This catch only covers building and enqueuing the request. Exceptions thrown
                // later inside the callbacks are not caught here.
                speechAdd(speech)
            }
        } else {
            // checkCanDoRequest() is consulted before the token, so a refused request never reads
            // preferences.
            speechAdd(speech)
        }
        return this
    }

    /**
     * This mirrors addSpeech but sends to the speech's idServer. Every outcome except
     * newApiVersion is reported through speechChanged.
     */
    fun changeSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token: String? =
                    baseActivity.preferenceManager.getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    retrofit.putEditSpeech(
                        speech.idServer,
                        AddOrChangeSpeech(
                            MagicClassEncrypt(
                                baseActivity,
                                SpeechPostData(
                                    speech.nameOfSpeech, speech.topicOfTheSpeech,
                                    speech.typeOfOccurrence.toInt(),
                                    DateUtils().getDateAsString(
                                        DateUtils().getDateFromString(
                                            speech.date,
                                            "dd.MM.yyyy"
                                        )!!, "yyyy-MM-dd"
                                    ),
                                    speech.urlOfSpeech
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeSpeechResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeSpeechResponse>,
                            response: Response<AddOrChangeSpeechResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                speechChanged(speech)
                            } else if (response.body()?.message == "newApiVersion")
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                speechChanged(speech, response.body(), true)
                            } else {
                                speechChanged(speech, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeSpeechResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            speechChanged(speech)
                        }
                    })
                } else {
                    speechChanged(speech)
                }
            } catch (e: Exception) {
                e.message
                speechChanged(speech)
            }
        } else {
            speechChanged(speech)
        }
        return this
    }

    /**
     * The outcome is reported only as a boolean. The response body is never passed on.
     */
    fun deleteSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token = baseActivity.preferenceManager.getString(
                    "user_token", ""
                )
                if (!user_token.isNullOrEmpty()) {
                    retrofit.deleteSpeech(speech.idServer)
                        .enqueue(object : Callback<AddOrChangeSpeechResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeSpeechResponse>,
                                response: Response<AddOrChangeSpeechResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(getBaseActivity())
                                    speechDeleted(speech, false)
                                } else if (response.body()?.message == "newApiVersion")
                                    newVersion()
                                else if (response.isSuccessful && response.body()
                                        ?.message?.lowercase(
                                            Locale.ROOT
                                        ) == "ok"
                                ) {
                                    speechDeleted(speech, true)
                                } else {
                                    speechDeleted(speech, false)
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeSpeechResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                speechDeleted(speech, false)
                            }
                        })
                } else {
                    // Unlike add and change, a missing token reports the deletion as successful.
                    speechDeleted(speech, true)
                }
            } catch (e: Exception) {
                e.message
                speechDeleted(speech, false)
            }
        } else {
            speechDeleted(speech, false)
        }
        return this
    }


    /**
     * This returns Unit rather than this, so it cannot be chained like the other calls.
     */
    fun getRss() {
        if (checkCanDoRequest()) {
            try {
                val user_token = baseActivity.preferenceManager.getString(
                    "user_token", ""
                )
                if (!user_token.isNullOrEmpty()) {
                    retrofit.getGetRss().enqueue(object : Callback<RssResponse> {
                        override fun onResponse(
                            call: Call<RssResponse>,
                            response: Response<RssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rss()
                            } else if (response.body()?.message == "newApiVersion")
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                // Success is reported before the feed is handed to RssServer. A
                                // failure inside RssServer still leaves rss(true) already
                                // delivered.
                                rss(true)

                                // Area 11 holds the RSS changes
                                var changedAreas: ChangedAreas? = null
                                // The !! cannot fail here, because the message check above already
                                // required a non-null body. Only the first entry with area 11 is
                                // kept. If none exists, changedAreas stays null and null is passed
                                // on.
                                for (i in response.body()!!
                                    .changedAreas) {
                                    if (i.area == 11) {
                                        changedAreas = i
                                        break
                                    }
                                }
                                // The stored context must be an Activity, or this cast throws
                                // inside the callback, outside the surrounding try.
                                RssServer(getContext() as Activity).getRss(
                                    response.body()!!, changedAreas
                                )
                            } else {
                                rss()
                            }
                        }

                        override fun onFailure(call: Call<RssResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            rss()
                        }
                    })
                } else {
                    rss()
                }
            } catch (e: Exception) {
                e.message
                rss()
            }
        } else {
            rss()
        }
    }

    /**
     * Has the same result contract as addSpeech: short form on refusal, missing token, failure or
     * exception, and the body plus a flag once the server answers.
     */
    fun addRSS(rss: Rss): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token: String? =
                    baseActivity.preferenceManager.getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    retrofit.postAddRss(
                        AddOrChangeRss(
                            MagicClassEncrypt(
                                baseActivity,
                                RssPostData(
                                    rss.name,
                                    rss.url,
                                    rss.shoving
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rssAdd(rss)
                            } else if (response.body()?.message == "newApiVersion") newVersion() else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(Locale.ROOT) == "ok"
                            ) {
                                rssAdd(rss, response.body(), true)
                            } else {
                                rssAdd(rss, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeRssResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            rssAdd(rss)
                        }
                    })
                } else {
                    rssAdd(rss)
                }
            } catch (e: Exception) {
                e.message
                rssAdd(rss)
            }
        } else {
            rssAdd(rss)
        }
        return this
    }

    /**
     * The order and outcomes differ from addRSS. The token is read first and outside the try, so a
     * failure while reading it propagates to the caller.
     */
    fun changeRSS(rss: Rss): UserRetrofit {
        if (!baseActivity.preferenceManager.getString(
                "user_token", ""
            )
                .isNullOrEmpty()
        ) {
            if (checkCanDoRequest()) {
                try {
                    retrofit.putEditRss(
                        rss.idServer,
                        AddOrChangeRss(
                            MagicClassEncrypt(
                                baseActivity,
                                RssPostData(
                                    rss.name,
                                    rss.url,
                                    rss.shoving
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rssChanged(rss)
                            } else if (response.body()?.message == "newApiVersion") newVersion() else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(Locale.ROOT) == "ok"
                            ) {
                                rssChanged(rss, response.body(), true)
                            } else {
                                rssChanged(rss, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeRssResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            rssChanged(rss)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    rssChanged(rss)
                }
            } else {
                // When the request cannot be made, the change is still reported as successful with
                // a null body. This matches the missing-token branch below.
                rssChanged(rss, null, true)
            }
        } else {
            rssChanged(rss, null, true)
        }
        return this
    }

    /**
     * Base for the user-side requests. Results come back through the ClassUserRetrofitResult
     * callbacks, not return values. Every response is checked in the same order: a "break" status
     * first, then a "newApiVersion" message (which calls only newVersion and no result callback), and
     * then success, which needs both an HTTP 2xx and a message equal to "ok" in any case.
     */
    /**
     * Reports through rssDeleted and returns this for chaining. The token is checked before
     * checkCanDoRequest, so an empty token reports success even when no request may be made.
     */
    fun deleteRSS(rss: Rss) : UserRetrofit{
        if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
            if (checkCanDoRequest()) {
                try {
                    retrofit.deleteRss(rss.idServer).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // Under a "break" status the RSS deletion is reported as
                                    // failed, after the technical-works message.
                                    rssDeleted(rss, false)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    // Any non-2xx code or non-"ok" message, including a missing
                                    // body, counts as failure.
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        rssDeleted(rss, false)
                                    } else {
                                        rssDeleted(rss, true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeRssResponse>, t: Throwable) {
                            // The failure is logged and the RSS deletion is reported as failed.
                            Log.d("Error", t.message.toString())
                            rssDeleted(rss, false)
                        }
                    })
                }
                catch (e: Exception) {
                    e.message
                    rssDeleted(rss, false)
                }
            }
            else{
                rssDeleted(rss, false)
            }
        } else {
            // A missing or empty user token reports success without contacting the server.
            rssDeleted(rss, true)
        }
        return this
    }

    fun getListOfInstitutions(chars: String) {
        if (checkCanDoRequest()) {
            // Each call restarts the countdown; the request is sent once no new call came for 8 x 100 ms
            threadTime = 8
            institutionsChars = chars
            // Only one waiting thread runs at a time. Later calls while it waits only reset
            // threadTime and the text to send.
            if (!threadListOfInstitutionsIsWork) {
                threadListOfInstitutionsIsWork = true
                Thread {
                    while (threadTime > 0) {
                        --threadTime
                        Thread.sleep(100)
                    }
                    retrofit.getListOfInstitutions(institutionsChars)
                        .enqueue(ListOfInstitutionsCallback(this))
                    threadListOfInstitutionsIsWork = false
                }.start()
            }
        } else {
            // When no request may be made, listOfInstitutions is called with no arguments.
            listOfInstitutions()
        }
    }

    /**
     * changeChecked runs on every path where the request is skipped, rejected or fails.
     */
    fun getAchievements(achievement: Achievement? = null) {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    retrofit.getGetAchievements().enqueue(object : Callback<AchievementResponse> {
                        override fun onResponse(call: Call<AchievementResponse>, response: Response<AchievementResponse>) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    changeChecked()
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievements(false, achievement, response.body())
                                        changeChecked()
                                    } else {
                                        // The body cannot be null here, because its message just
                                        // compared equal to "ok".
                                        achievements(true, achievement, response.body()!!)
                                        // Only a full fetch, with no achievement given, passes the
                                        // response to AchievementServer. typeAchievement is null
                                        // when no changed area matches.
                                        if (achievement == null) {
                                            val typeAchievement = response.body()!!.changedAreas.find {
                                                it.area == 10
                                            } // 10 - area achievement

                                            (context as Activity).also {
                                                AchievementServer(it).also {  achievementServer ->
                                                    achievementServer.getAchievements(this@UserRetrofit, response.body()!!, typeAchievement)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<AchievementResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            achievements(false, achievement, null)
                            changeChecked()
                        }
                    })
                } catch (e: Exception) {
                    changeChecked()
                }
            }
            else {
                changeChecked()
            }
        }
        else {
            changeChecked()
        }
    }

    fun addAchievement(achievement: Achievement): UserRetrofit {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // The badge, date, data and points are encrypted by MagicClassEncrypt and sent
                    // wrapped in AddOrChangeAchievement.
                    retrofit.postAddAchievement(
                        AddOrChangeAchievement(
                            MagicClassEncrypt(
                                baseActivity,
                                AchievementPostData(
                                    achievement.badgeId,
                                    achievement.date,
                                    achievement.data,
                                    achievement.points
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeAchievementResponse>,
                            response: Response<AddOrChangeAchievementResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // A "break" status reports the add with only the achievement,
                                    // the same as a network failure.
                                    achievementAdd(achievement)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievementAdd(achievement, response.body(), false)
                                    } else {
                                        achievementAdd(achievement, response.body(), true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeAchievementResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            achievementAdd(achievement)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    achievementAdd(achievement)
                }
            }
            else {
                achievementAdd(achievement)
            }
        }
        else {
            achievementAdd(achievement)
        }
        return this
    }

    fun changeAchievement(achievement: Achievement): UserRetrofit {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // Same fields as in addAchievement, encrypted before the PUT to the
                    // achievement's server id.
                    val dataEncrypt = AchievementPostData(
                        achievement.badgeId,
                        achievement.date,
                        achievement.data,
                        achievement.points
                    )
                    retrofit.putEditAchievement(
                        achievement.idServer, AddOrChangeAchievement(
                            MagicClassEncrypt(
                                baseActivity,
                                dataEncrypt).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeAchievementResponse>,
                            response: Response<AddOrChangeAchievementResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    achievementChanged(achievement)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievementChanged(achievement, response.body(), false)
                                    } else {
                                        achievementChanged(achievement, response.body(), true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeAchievementResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            achievementChanged(achievement)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    achievementChanged(achievement)
                }
            }
            else {
                // With no user token the change is reported as successful with no server body.
                achievementChanged(achievement, null, true)
            }
        }
        else {
            // When no request may be made, achievementChanged gets only the achievement, so its
            // other arguments take their defaults.
            achievementChanged(achievement)
        }
        return this
    }

    fun deleteAchievement(
        achievement: Achievement? = null,
        id: Long? = null
    ) : UserRetrofit{
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // Either achievement or id must be given. The achievement's server id wins
                    // when both are given.
                    retrofit.deleteAchievement(achievement?.idServer ?: id!!).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(call: Call<AddOrChangeAchievementResponse>, response: Response<AddOrChangeAchievementResponse>){
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // Under a "break" status the deletion is still reported as
                                    // successful.
                                    if(achievement != null) {achievementDeleted(achievement, true)}
                                    else {achievementDeletedOnlyServer(id!!, true)}
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        // A 404 is reported as a deletion, since the record is
                                        // already absent on the server. Any other non-ok reply
                                        // calls no result callback.
                                        if (response.code() == 404) {
                                            if(achievement != null) {achievementDeleted(achievement, true)}
                                            else {achievementDeletedOnlyServer(id!!, true)}
                                        }
                                    } else {
                                        if(achievement != null) {achievementDeleted(achievement, true)}
                                        else {achievementDeletedOnlyServer(id!!, true)}
                                    }
                                }
                            }

                        }

                        override fun onFailure(call: Call<AddOrChangeAchievementResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            if(achievement != null) {achievementDeleted(achievement, false)}
                            else {achievementDeletedOnlyServer(id!!, false)}
                        }
                    })
                }
                catch (e: Exception) {
                    e.message
                    if(achievement != null) {achievementDeleted(achievement, true)}
                    else {achievementDeletedOnlyServer(id!!, true)}
                }
            }
            else{
                // Without a user token there is nothing on the server to delete, so the deletion
                // is reported as successful.
                if(achievement != null) {achievementDeleted(achievement, true)}
                else {achievementDeletedOnlyServer(id!!, true)}
            }
        }
        else {
            // When no request may be made, the deletion is reported as failed. With no token it is
            // reported as successful.
            if(achievement != null) {achievementDeleted(achievement, false)}
            else {achievementDeletedOnlyServer(id!!, false)}
        }
        return this
    }

    /**
     * Subclasses receive each outcome through the ClassUserRetrofitResult callbacks; every call's
     * success or failure is reported through them, not by a return value.
     */
    /**
     * Fetches the exam results. The time argument is passed on unchanged to
     * ExamResultsServer.getExamResults together with the response.
     */
    fun getExamResults(time: Long) {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                val examResultsResponse = retrofit.getGetExamResults()
                examResultsResponse.enqueue(object : Callback<ExamResultsResponse> {
                    override fun onResponse(call: Call<ExamResultsResponse>, response: Response<ExamResultsResponse>) {
                        val responseStatus = response.body()?.status
                        // "break" is checked first, so the technical-works notice wins over every
                        // other outcome, including a version mismatch.
                        if (responseStatus == "break") {
                            messageTechnicalWorks(baseActivity)
                            examResults()
                            return
                        }
                        val message = response.body()?.message
                        // A body of null (common for HTTP errors) makes both checks here fail and
                        // falls through to the failure result. This match is case-sensitive,
                        // unlike the "ok" check below.
                        if (message == "newApiVersion") {
                            // Only newVersion() runs on this path; no examResults callback fires.
                            newVersion()
                            return
                        } else {
                            if (response.isSuccessful) {
                                val status = response.body()?.message?.lowercase()
                                if (status == "ok") {
                                    // Success is reported before the response is handed over for
                                    // storage, so listeners may run before the data is saved.
                                    examResults(true)

                                    // Context must be an Activity at this point. A null or other
                                    // Context throws inside the callback, outside any try.
                                    val s = context as Activity
                                    val repository = ExamResultsServer(s)
                                    val response =  response.body() as ExamResultsResponse
                                    repository.getExamResults(response, time)

                                    return
                                }
                            }

                            examResults()
                        }
                    }

                    override fun onFailure(call: Call<ExamResultsResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        examResults()
                    }
                })
            } else {
                examResults()
            }
        } else {
            examResults()
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addExamResult(examResult: ExamHistory): UserRetrofit {
        if (checkCanDoRequest()) {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")

            if (!userToken.isNullOrEmpty()) {
                // The try covers the casts, encryption and enqueue only. Exceptions thrown later
                // inside the callbacks are not caught here.
                try {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("exam_result_edited", true).apply()
                    // The result is encrypted before posting. Every dot in the date becomes a
                    // dash, and a missing or non-numeric sourceId is sent as 0.
                    val addExamResultData = AddExamResults(MagicClassEncrypt(baseActivity, ExamResultPostData(examResult.date.replace(".", "-"), examResult.sourceId?.toLongOrNull() ?: 0L, examResult.result.toDouble(), examResult.isPassed)).encryptData())
                    val addExamResultResponse = retrofit.postAddExamResult(addExamResultData)
                    addExamResultResponse.enqueue(object : Callback<AddExamResultResponse> {
                        override fun onResponse(call: Call<AddExamResultResponse>, response: Response<AddExamResultResponse>) {
                            val responseStatus = response.body()?.status
                            if (responseStatus == "break") {
                                messageTechnicalWorks(baseActivity)
                                examResultAdd(examResult)
                                return
                            }
                            val message = response.body()?.message
                            if (message == "newApiVersion") {
                                newVersion()
                                return
                            } else {
                                if (response.isSuccessful) {
                                    val status = response.body()?.message?.lowercase()
                                    if (status == "ok") {
                                        examResultAdd(examResult, response.body(), true)
                                        return
                                    }
                                }

                                // A non-ok reply still passes the body, which may be null, so
                                // subclasses can read the server's message.
                                examResultAdd(examResult, response.body(), false)
                            }
                        }

                        override fun onFailure(call: Call<AddExamResultResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            examResultAdd(examResult)
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.message
                    examResultAdd(examResult)
                }
            } else {
                examResultAdd(examResult)
            }
        } else {
            examResultAdd(examResult)
        }

        return this
    }

    /**
     * Deletes the exam result by its server id. A 404 and a missing token both count as a
     * successful deletion.
     */
    fun deleteExamResult(examResult: ExamHistory): UserRetrofit {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                try {
                    val deleteExamResultResponse = retrofit.deleteExamResult(examResult.idServer)
                    deleteExamResultResponse.enqueue(object : Callback<AddExamResultResponse> {
                        override fun onResponse(call: Call<AddExamResultResponse>, response: Response<AddExamResultResponse>) {
                            val responseStatus = response.body()?.status
                            if (responseStatus == "break") {
                                messageTechnicalWorks(baseActivity)
                                examResultDeleted(examResult, false)
                                return
                            }
                            val message = response.body()?.message
                            if (message == "newApiVersion") {
                                newVersion()
                                return
                            } else {
                                if (response.isSuccessful) {
                                    val daneStatus = response.body()?.message?.lowercase()
                                    if (daneStatus == "ok") {
                                        examResultDeleted(examResult, true)
                                        return
                                    }
                                }

                                // 404 means the server no longer has this record, so the local
                                // deletion is allowed to proceed.
                                if (response.code() == 404) {
                                    examResultDeleted(examResult, true)
                                } else {
                                    examResultDeleted(examResult, false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddExamResultResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            examResultDeleted(examResult, false)
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.message
                    examResultDeleted(examResult, false)
                }
            } else {
                // With no token, the deletion is reported as done. This differs from a failed
                // check or request, which report false.
                examResultDeleted(examResult, true)
            }
        } else {
            examResultDeleted(examResult, false)
        }
        return this
    }

    // Events that already have a server id are changed, the others are added.
    fun addEvent(event: Event) {
        // idServer of -1 or lower marks an event the server has not assigned yet.
        if (event.idServer > -1) {
            // Types 1–6 each have their own edited flag and endpoint. Any other type sets no flag
            // and sends nothing.
            when (event.type_of_event) {
                1 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                    changeEventExamType(event)
                }
                2 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                    changeEventTrainingType(event)
                }
                3 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                    changeEventConferenceType(event)
                }
                4 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                    changeEventMeetupType(event)
                }
                5 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                    changeEventJobInterviewType(event)
                }
                6 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                    changeEventOtherType(event)
                }
            }
        } else {
            when (event.type_of_event) {
                1 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                    addEventExamType(event)
                }
                2 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                    addEventTrainingType(event)
                }
                3 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                    addEventConferenceType(event)
                }
                4 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                    addEventMeetupType(event)
                }
                5 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                    addEventJobInterviewType(event)
                }
                6 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                    addEventOtherType(event)
                }
            }
        }
    }

    /**
     * Unlike the other requests, this one does not call checkCanDoRequest or check the token
     * before dispatching. Any such gating is left to the deleteEvent* calls.
     */
    fun deleteEvent(event: Event) {
        when(event.type_of_event) {
            1 -> {
                // The flag is set before the deletion is sent and stays set whatever its outcome.
                baseActivity.preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                deleteEventExamType(event)
            }
            2 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                deleteEventTrainingType(event)
            }
            3 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                deleteEventConferenceType(event)
            }
            4 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                deleteEventMeetupType(event)
            }
            5 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                deleteEventJobInterviewType(event)
            }
            6 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                deleteEventOtherType(event)
            }
        }
    }

    /**
     * Fetches the exam-type events. It follows the same order as getExamResults: "break", then
     * version, then HTTP success with "ok".
     */
    fun getEventsExamType(time: Long) {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                val examResultsResponse = retrofit.getGetEventsExamType()
                examResultsResponse.enqueue(object : Callback<EventExamTypeResponse> {
                    override fun onResponse(call: Call<EventExamTypeResponse>, response: Response<EventExamTypeResponse>) {
                        val responseStatus = response.body()?.status
                        if (responseStatus == "break") {
                            messageTechnicalWorks(baseActivity)
                            eventExamTypeResults()
                            return
                        }
                        val message = response.body()?.message
                        if (message == "newApiVersion") {
                            newVersion()
                            return
                        } else {
                            if (response.isSuccessful) {
                                val status = response.body()?.message?.lowercase()
                                if (status == "ok") {
                                    // Success is reported before EventExamTypeServer stores the
                                    // events.
                                    eventExamTypeResults(true)

                                    // Context must be an Activity; otherwise this throws inside
                                    // the callback.
                                    val s = context as Activity
                                    val repository = EventExamTypeServer(s)
                                    val response =  response.body() as EventExamTypeResponse
                                    repository.getEvent(response, time)

                                    return
                                }
                            }

                            eventExamTypeResults()
                        }
                    }

                    override fun onFailure(call: Call<EventExamTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        // false is passed explicitly here, while the other failure paths rely on
                        // the default argument.
                        eventExamTypeResults(false)
                    }
                })
            } else {
                eventExamTypeResults()
            }
        } else {
            eventExamTypeResults()
        }
    }

    /**
     * Request methods that add, change and delete event exam types and load
     * conference event types, with their response callbacks.
     */
    /**
     * Every path ends in exactly one eventExamTypeAdd call, except "newApiVersion". The result
     * arrives later through that callback; the returned this carries no outcome.
     */
    fun addEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            // Only the token's presence is checked here: a null or empty value skips the request.
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // The date is re-formatted from "dd.MM.yyyy" to "yyyy-MM-dd" (day.month.year
                    // with dots becomes year-month-day with dashes). The `!!` throws when the date
                    // does not parse, and the catch below turns that into a plain
                    // eventExamTypeAdd(event) with no response.
                    retrofit.postAddEventExamType(AddOrChangeEventExamType(MagicClassEncrypt(baseActivity,
                            EventExamTypePostData(
                                    event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event,
                                            "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if (!event.event_start_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                    if (!event.date_end_of_event.isNullOrEmpty())
                                        DateUtils().getDateAsString(DateUtils().getDateFromString(
                                                event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                    if (!event.event_end_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                    event.is_online, event.localization, event.url_of_event, event.notes,
                                    event.remind, event.result_max_val, event.actual_result, event.actual_result_completed,
                                    event.language
                            )).encryptData()))
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        // A "break" status is checked first, so it wins even over
                                        // a successful response whose message is "ok"; the caller
                                        // is then told of no result.
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventExamTypeAdd(event)
                                        }
                                        // Only on "newApiVersion" is no result callback made, so
                                        // the caller hears nothing back for this request; the
                                        // match is case-sensitive, unlike the "ok" check.
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        // The "ok" match ignores case, but the HTTP status must
                                        // also be 2xx; any other body, or no body at all, falls
                                        // through to the failure branch.
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventExamTypeAdd(event, response.body(), true)
                                        }
                                        else -> {
                                            eventExamTypeAdd(event, response.body(), false)
                                        }
                                    }
                                }

                                // Network or parse failures carry no response body, so the short
                                // overload is used; t.message may be null and is logged as the
                                // text "null".
                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventExamTypeAdd(event)
                                }
                            })
                } catch (e: Exception) {
                    // Any exception thrown while the body is built or the call is enqueued is
                    // reported the same way as having no token.
                    e.message
                    eventExamTypeAdd(event)
                }
            } else {
                eventExamTypeAdd(event)
            }
        } else {
            eventExamTypeAdd(event)
        }
        // Returned before the callback runs, since enqueue is asynchronous.
        return this
    }

    /**
     * Mirrors addEventExamType, reporting through eventExamTypeChanged instead.
     */
    fun changeEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // The event is sent to the server under its idServer; the body is built
                    // exactly as in addEventExamType, so a change to one must be mirrored in the
                    // other.
                    retrofit.putEditEventExamType(event.idServer, AddOrChangeEventExamType(MagicClassEncrypt(baseActivity,
                            EventExamTypePostData(event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event,
                                            "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if (!event.event_start_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                    if (!event.date_end_of_event.isNullOrEmpty())
                                        DateUtils().getDateAsString(DateUtils().getDateFromString(
                                                event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                    if (!event.event_end_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                    event.is_online, event.localization, event.url_of_event, event.notes,
                                    event.remind, event.result_max_val, event.actual_result, event.actual_result_completed,
                                    event.language
                            )).encryptData()))
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventExamTypeChanged(event)
                                        }
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventExamTypeChanged(event, response.body(), true)
                                        }
                                        else -> {
                                            eventExamTypeChanged(event, response.body(), false)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventExamTypeChanged(event)
                                }
                            })
                } catch (e: Exception) {
                    e.message
                    eventExamTypeChanged(event)
                }
            } else {
                eventExamTypeChanged(event)
            }
        } else {
            eventExamTypeChanged(event)
        }
        return this
    }

    /**
     * Every outcome except "newApiVersion" reports through eventDeleted with a plain success flag.
     */
    fun deleteEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // Only idServer is sent; no encrypted body goes with a delete.
                    retrofit.deleteEditEventExamType(event.idServer)
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventDeleted(event, false)
                                        }
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventDeleted(event, true)
                                        }
                                        else -> {
                                            eventDeleted(event, false)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventDeleted(event, false)
                                }
                            })
                } catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            } else {
                // With no stored token the delete is reported as done (true), unlike the case
                // where no request may be made, which reports false.
                eventDeleted(event, true)
            }
        } else {
            eventDeleted(event, false)
        }
        return this
    }

    /**
     * time is passed on untouched to EventConferenceTypeServer.getEvent. Unlike the other
     * requests, there is no try/catch around enqueue here.
     */
    fun getEventsConferenceType(time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getGetEventsConferenceType()
                        .enqueue(object : Callback<EventConferenceTypeResponse> {
                            override fun onResponse(call: Call<EventConferenceTypeResponse?>, response: Response<EventConferenceTypeResponse?>) {
                                when {
                                    response.body()?.status == "break" -> {
                                        messageTechnicalWorks(baseActivity)
                                        eventConferenceTypeResults()
                                    }
                                    response.body()?.message == "newApiVersion" -> {
                                        newVersion()
                                    }
                                    response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                        // The success callback fires before the body is handed on
                                        // for processing, so listeners see true before getEvent
                                        // has run.
                                        eventConferenceTypeResults(true)
                                        // The body is non-null here because its message matched
                                        // "ok"; getContext() must be an Activity, or the cast
                                        // throws.
                                        EventConferenceTypeServer(getContext() as Activity).getEvent(response.body()!!, time)
                                        return
                                    }
                                    else -> {
                                        eventConferenceTypeResults()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<EventConferenceTypeResponse?>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                eventConferenceTypeResults()
                            }
                        })
            } else {
                eventConferenceTypeResults()
            }
        } else {
            eventConferenceTypeResults()
        }
    }

    /**
     * Each request method reports its outcome through an inherited result callback on every path
     * except a "newApiVersion" reply, which only calls newVersion().
     */
    //Wydarzenia - typy wydarzeń - konferencje
    fun addEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // The token is only checked for presence here; it is not passed into the request.
            if (!token.isNullOrEmpty()) {
                try {
                    // Dates go from "dd.MM.yyyy" to "yyyy-MM-dd" and times through
                    // convertTimeFormatToHHMMSS. Empty or null optional end date, start time and
                    // end time are sent as null. An unparseable date fails the !! and lands in the
                    // catch below.
                    val addEventConferenceTypePostData = EventConferenceTypePostData(event.name_of_event,  DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),  if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_start_time!!) else null,if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null, if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_end_time!!) else null, event.is_online,
                        event.localization, event.url_of_event,event.url_twitter, event.notes, event.remind, event.sourceId, event.language)
                    // The plain post data is never sent; only its encrypted form is wrapped in the
                    // request body.
                    val magicAddEventConferenceTypePostData = MagicClassEncrypt(baseActivity, addEventConferenceTypePostData).encryptData()
                    val addEventConferenceTypes = AddOrChangeEventConferenceType(magicAddEventConferenceTypePostData)
                    retrofit.postAddEventConferenceType(addEventConferenceTypes).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            // A null body makes these equals checks false, so an empty reply falls
                            // through to the final else.
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                // Maintenance reply: after the notice, the callback gets the event
                                // alone, without a response body.
                                eventConferenceTypeAdd(event)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventConferenceTypeAdd( event, response.body(), true)
                            } else {
                                eventConferenceTypeAdd( event, response.body(), false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventConferenceTypeAdd( event)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    // Any exception while building or encrypting the payload is reported like a
                    // network failure, with the event alone.
                    eventConferenceTypeAdd( event)
                }
            } else {
                eventConferenceTypeAdd( event)
            }
        } else {
            eventConferenceTypeAdd( event)
        }
        // Returns at once: enqueue is asynchronous, so the result arrives later through
        // eventConferenceTypeAdd.
        return this
    }

    fun changeEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    val changeEventConferenceTypePostData = EventConferenceTypePostData(event.name_of_event,  DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),  if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_start_time!!) else null,if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null, if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_end_time!!) else null, event.is_online,
                        event.localization, event.url_of_event,event.url_twitter, event.notes, event.remind, event.sourceId, event.language)
                    val magicChangeEventConferenceTypePostData = MagicClassEncrypt(baseActivity, changeEventConferenceTypePostData).encryptData()
                    val changeEventConferenceTypes = AddOrChangeEventConferenceType(magicChangeEventConferenceTypePostData)
                    // The server copy is addressed by event.idServer, not by a local id.
                    retrofit.putEditEventConferenceType(event.idServer, changeEventConferenceTypes).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                eventConferenceTypeChanged( event)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventConferenceTypeChanged( event, response.body(), true)
                            } else {
                                eventConferenceTypeChanged( event,  response.body(), false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventConferenceTypeChanged( event)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    eventConferenceTypeChanged( event)
                }
            } else {
                eventConferenceTypeChanged( event)
            }
        } else {
            eventConferenceTypeChanged( event)
        }
        return this
    }

    fun deleteEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // Deletion sends no payload, only the server id.
                    retrofit.deleteEditEventConferenceType(event.idServer).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                eventDeleted( event, false)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventDeleted( event, true)
                            } else {
                                eventDeleted( event, false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventDeleted( event, false)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    eventDeleted( event, false)
                }
            } else {
                // Without a stored token the event is reported as deleted (true), unlike the other
                // paths that do not reach the server, which pass false.
                eventDeleted( event, true)
            }
        } else {
            eventDeleted( event, false)
        }
        return this
    }

    fun getEventsMeetupType( time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getGetEventsMeetupType().enqueue(object : Callback<EventMeetupTypeResponse> {
                    override fun onResponse(call: Call<EventMeetupTypeResponse>, response: Response<EventMeetupTypeResponse>) {
                        if (response.body()?.status.equals("break")) {
                            messageTechnicalWorks(baseActivity)
                            eventMeetupTypeResults()
                        } else if (response.body()?.message.equals("newApiVersion")) {
                            newVersion()
                        } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                            // Success is reported before the response is handed on for processing.
                            eventMeetupTypeResults(true)
                            // context must be an Activity. Nothing catches a failed cast here
                            // because this method has no try block. The time argument is passed
                            // through unchanged.
                            EventMeetupTypeServer(context as Activity).getEvent(response.body() as EventMeetupTypeResponse, time)
                        } else {
                            eventMeetupTypeResults()
                        }
                    }
                    override fun onFailure(call: Call<EventMeetupTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        eventMeetupTypeResults()
                    }
                })
            } else {
                // A missing token or a refused request both report a failure through the
                // no-argument callback.
                eventMeetupTypeResults()
            }
        } else {
            eventMeetupTypeResults()
        }
    }

    // Request methods for event meetup types and other events, and their response handling.
    private val GROUP_DATE_FORMAT = "dd.MM.yyyy"


    /**
     * Sends a new meetup-type event to the server, or reports it locally when the request cannot
     * or must not be made. Every path except "newApiVersion" ends in exactly one
     * eventMeetupTypeAdd call. Returns this for chaining; the result arrives asynchronously.
     */
    fun addEventMeetupType(event: Event) : UserRetrofit{

        // When no request is allowed, the result callback runs synchronously, before this method
        // returns.
        if(!checkCanDoRequest()) {
            eventMeetupTypeAdd(event)
        } else {
            // A missing or empty token skips the request and reports the event as not sent.
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                // A date that does not parse makes getDateFromString return null. The !! then
                // throws inside this try, and the catch reports the add with no response, just as
                // a network failure would.
                try {
                    // Dates are stored locally as dd.MM.yyyy and sent as yyyy-MM-dd. The optional
                    // end date and the times are sent as null when empty, so only date_of_event is
                    // required to parse. The payload is wrapped by MagicClassEncrypt before it is
                    // posted.
                    retrofit.postAddEventMeetupType(
                        AddOrChangeEventMeetupType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventMeetupTypePostData(
                                    name = event.name_of_event,
                                    startDate = DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_of_event, GROUP_DATE_FORMAT
                                        )!!, "yyyy-MM-dd"),
                                    startTime = if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    endDate = if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_end_of_event!!, GROUP_DATE_FORMAT
                                    )!!, "yyyy-MM-dd"),
                                    endTime = if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    online = event.is_online,
                                    place = event.localization,
                                    url = event.url_of_event,
                                    twitter = event.url_twitter,
                                    notes = event.notes,
                                    notification = event.remind,
                                    sourceId = event.sourceId,
                                    language = event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            // The maintenance flag is checked before everything else, even on a
                            // non-2xx response. The user is shown the technical-works message and
                            // the add callback gets no body, so it is treated as not sent.
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventMeetupTypeAdd(event)
                            } else {
                                // On "newApiVersion", newVersion() is the only reaction and
                                // eventMeetupTypeAdd is never called for this request. A caller
                                // waiting for the add result gets nothing back.
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    // Success needs both a 2xx code and a body whose message is
                                    // "ok" in any case, so "OK" passes too. A missing body always
                                    // ends up in the false branch.
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventMeetupTypeAdd(event, response.body(), true)
                                    } else {
                                        eventMeetupTypeAdd(event, response.body(), false)
                                    }
                                }
                            }
                        }

                        // Transport errors and unparseable bodies come here. The event is reported
                        // with no response, as in the offline case.
                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventMeetupTypeAdd(event)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventMeetupTypeAdd(event)
                }
            } else {
                eventMeetupTypeAdd(event)
            }
        }
        return this
    }

    /**
     * Same flow as addEventMeetupType, but it updates the server copy identified by event.idServer
     * and reports through eventMeetupTypeChanged.
     */
    fun changeEventMeetupType(event: Event) : UserRetrofit{
        if(!checkCanDoRequest()) {
            eventMeetupTypeChanged(event)
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                try {
                    retrofit.putEditEventMeetupType(
                        id = event.idServer,
                        body = AddOrChangeEventMeetupType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventMeetupTypePostData(
                                    name = event.name_of_event,
                                    startDate = DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_of_event, GROUP_DATE_FORMAT
                                    )!!, "yyyy-MM-dd"),
                                    startTime = if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    endDate = if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, GROUP_DATE_FORMAT)!!, "yyyy-MM-dd"),
                                    endTime = if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    online = event.is_online,
                                    place = event.localization,
                                    url = event.url_of_event,
                                    twitter = event.url_twitter,
                                    notes = event.notes,
                                    notification = event.remind,
                                    sourceId = event.sourceId,
                                    language = event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object :
                        Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventMeetupTypeChanged(event)
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventMeetupTypeChanged(event, response.body(), true)
                                    } else {
                                        eventMeetupTypeChanged(event, response.body(), false)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventMeetupTypeChanged(event)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventMeetupTypeChanged(event)
                }
            } else {
                eventMeetupTypeChanged(event)
            }
        }
        return this
    }

    /**
     * Deletes the server copy identified by event.idServer. Every path reports through
     * eventDeleted with a success flag; "newApiVersion" is the only path that reports nothing.
     */
    fun deleteEventMeetupType(event: Event) : UserRetrofit{
        if(!checkCanDoRequest()) {
            eventDeleted(event, false)
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                try {
                    retrofit.deleteEditEventMeetupType(
                        id = event.idServer
                    ).enqueue(object : Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventDeleted(event, false)
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventDeleted(event, true)
                                    } else {
                                        eventDeleted(event, false)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventDeleted(event, false)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            } else {
                eventDeleted(event, true)
            }
        }
        return this
    }

    /**
     * Fetches events of the other type. time is passed through unchanged to
     * EventOtherTypeServer.getEvent. Unlike the methods above, this one has no try/catch around
     * building or enqueuing the request.
     */
    fun getEventsOtherType(time: Long){
        if(!checkCanDoRequest()) {
            eventOtherTypeResults()
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                retrofit.getGetEventsOtherType()
                    .enqueue(object : Callback<EventOtherTypeResponse> {
                        override fun onResponse(
                            call: Call<EventOtherTypeResponse>,
                            response: Response<EventOtherTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventOtherTypeResults()
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    // eventOtherTypeResults(true) is called before the body is
                                    // handed to EventOtherTypeServer, so listeners hear of success
                                    // before getEvent has run.
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventOtherTypeResults(true)
                                        // This throws ClassCastException when context is not an
                                        // Activity. That would happen in the callback, outside any
                                        // catch.
                                        val server = EventOtherTypeServer(context as Activity)
                                        // The body cannot be null here, because the message check
                                        // above already required one.
                                        server.getEvent(response.body()!!, time)
                                    } else {
                                        eventOtherTypeResults()
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<EventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventOtherTypeResults()
                        }
                    })
            } else {
                eventOtherTypeResults()
            }
        }
    }

    // Sends the user's event requests to the server and reports their results.
    /**
     * Every path ends in exactly one eventOtherTypeAdd call, except a "newApiVersion" reply, which
     * calls only newVersion(). Returns this so calls can be chained.
     */
    fun addEventOtherType(event: Event): UserRetrofit {
        // When no request may be made, the event is passed on without any server response.
        if(checkCanDoRequest().not()){ eventOtherTypeAdd(event) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    // Dates are turned from "dd.MM.yyyy" into "yyyy-MM-dd", and times go through
                    // convertTimeFormatToHHMMSS. Empty optional fields are sent as null rather
                    // than converted. An unparsable date makes the !! throw, which the catch below
                    // turns into a result with no request sent.
                    val data = AddOrChangeEventOtherType(MagicClassEncrypt(baseActivity, EventOtherTypePostData(event.name_of_event, DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"), if(event.event_start_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) }, if(event.date_end_of_event.isNullOrEmpty()){ null }else{ DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") }, if(event.event_end_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) }, event.is_online, event.localization, event.url_of_event, event.url_twitter, event.notes, event.remind, event.language)).encryptData())

                    retrofit.postAddEventOtherType(data).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                // "break" is checked first, so a maintenance reply is never taken
                                // as success, whatever its message says.
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventOtherTypeAdd(event) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                // The match ignores case, so "OK" and "ok" both count as success.
                                // Success also needs a 2xx status.
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventOtherTypeAdd(event, response.body(), true) }
                                else -> { eventOtherTypeAdd(event, response.body(), false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            // A network or conversion failure still reports the event, just
                            // without a response body.
                            Log.d("Error", t.message.toString())
                            eventOtherTypeAdd(event)
                        }

                    })
                }catch (e: Exception) {
                    // A failure while building or encrypting the payload reports the event without
                    // sending anything.
                    e.message
                    eventOtherTypeAdd(event)
                }
            }else { eventOtherTypeAdd(event) }
        }
        return this
    }

    /**
     * Follows the same outcome rules as addEventOtherType, but sends a PUT to the event's
     * idServer.
     */
    fun changeEventOtherType(event: Event): UserRetrofit {
        if(checkCanDoRequest().not()){ eventOtherTypeChanged(event) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    val data = AddOrChangeEventOtherType(MagicClassEncrypt(baseActivity, EventOtherTypePostData(event.name_of_event, DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"), if(event.event_start_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) }, if(event.date_end_of_event.isNullOrEmpty()){ null }else{ DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") }, if(event.event_end_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) }, event.is_online, event.localization, event.url_of_event, event.url_twitter, event.notes, event.remind, event.language)).encryptData())

                    retrofit.putEditEventOtherType(event.idServer, data).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventOtherTypeChanged(event) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventOtherTypeChanged(event, response.body(), true) }
                                else -> { eventOtherTypeChanged(event, response.body(), false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventOtherTypeChanged(event)
                        }
                    })
                }catch (e: Exception) {
                    e.message
                    eventOtherTypeChanged(event)
                }
            }else { eventOtherTypeChanged(event) }
        }
        return this
    }

    /**
     * Deletion counts as done only on an "ok" reply. Any break, failure or exception reports
     * false.
     */
    fun deleteEventOtherType(event: Event): UserRetrofit {
        if(checkCanDoRequest().not()){ eventDeleted(event, false) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    retrofit.deleteEditEventOtherType(event.idServer).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventDeleted(event, false) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventDeleted(event, true) }
                                else -> { eventDeleted(event, false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventDeleted(event, false)
                        }
                    })
                }catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            }else { eventDeleted(event, true) }
        }
        return this
    }


    /**
     * The time value is passed through unchanged to EventTrainingTypeServer.getEvent. Unlike the
     * other methods, this one has no try/catch around the call.
     */
    fun getEventsTrainingType(time: Long){
        if(checkCanDoRequest().not()){ eventTrainingTypeResults() }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                retrofit.getGetEventsTrainingType().enqueue(object : Callback<EventTrainingTypeResponse>{
                    override fun onResponse(call: Call<EventTrainingTypeResponse>, response: Response<EventTrainingTypeResponse>) {
                        when {
                            response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventTrainingTypeResults() }
                            response.body()?.message == "newApiVersion" -> { newVersion() }
                            // The body is non-null here because the message check above passed.
                            // The context must be an Activity for this cast to succeed.
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventTrainingTypeResults(true); EventTrainingTypeServer(context as Activity).getEvent(response.body()!!, time) }
                            else -> { eventTrainingTypeResults() }
                        }
                    }

                    override fun onFailure(call: Call<EventTrainingTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        eventTrainingTypeResults()
                    }

                })
            }else { eventTrainingTypeResults() }
        }
    }

    /**
     * Each request method reports through exactly one callback inherited from ClassUserRetrofitResult,
     * except on newApiVersion, where only newVersion() runs.
     */
    /**
     * Returns at once; the outcome reaches eventTrainingTypeAdd later. Calls with only the event
     * mean no usable server answer; calls with a body and a flag carry the server reply and
     * whether it was accepted.
     */
    fun addEventTrainingType(event: Event): UserRetrofit
    {
        // When checkCanDoRequest() is false, nothing is sent and the event is reported without a
        // server response.
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // A null or empty token skips the request, the same as when no request can be made.
            if (!token.isNullOrEmpty()) {
                try {
                    // Dates are sent as "yyyy-MM-dd" after parsing the stored "dd.MM.yyyy". If
                    // parsing returns null, the !! throws and the catch below reports the event
                    // with no response. Empty start time, end date or end time are sent as null.
                    retrofit
                        .postAddEventTrainingType(
                            AddOrChangeEventTrainingType(
                                data = MagicClassEncrypt(
                                    baseActivity = baseActivity,
                                    datafrom = EventTrainingTypePostData(
                                        name = event.name_of_event,
                                        startDate = DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                        startTime = if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                        endDate = if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                        endTime = if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                        online = event.is_online,
                                        place = event.localization,
                                        url = event.url_of_event,
                                        twitter = event.url_twitter,
                                        notes = event.notes,
                                        notification = event.remind,
                                        sourceId = event.sourceId,
                                        language = event.language
                                    )
                                ).encryptData()
                            )
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                // status "break" is checked before message, so it wins even when
                                // message is also set. The event is still reported, with no body.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventTrainingTypeAdd(event)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else {
                                    // Both conditions are required. An HTTP success whose message
                                    // is not "ok" counts as rejected. Lowercasing with Locale.ROOT
                                    // makes "OK" match on every device locale.
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventTrainingTypeAdd(event, response.body(), true)
                                    } else {
                                        eventTrainingTypeAdd(event, response.body(), false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                // A transport or parsing failure is reported the same way as a
                                // skipped request.
                                Log.d("Error", t.message.toString())
                                eventTrainingTypeAdd(event)
                            }

                        })
                }catch (err: Exception)
                {
                    err.message
                    eventTrainingTypeAdd(event)
                }
            }
            else
            {
                eventTrainingTypeAdd(event)
            }
        }
        else
        {
            eventTrainingTypeAdd(event)
        }
        // Returning this allows chaining. The result is never known at this point.
        return this
    }
    /**
     * Same flow and payload as addEventTrainingType, but sent as an edit of event.idServer.
     * Results go to eventTrainingTypeChanged.
     */
    fun changeEventTrainingType(event: Event): UserRetrofit
    {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit
                        .putEditEventTrainingType(
                            id = event.idServer,
                            AddOrChangeEventTrainingType(
                                data = MagicClassEncrypt(
                                    baseActivity = baseActivity,
                                    datafrom = EventTrainingTypePostData(
                                        name = event.name_of_event,
                                        startDate = DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                        startTime = if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                        endDate = if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                        endTime = if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                        online = event.is_online,
                                        place = event.localization,
                                        url = event.url_of_event,
                                        twitter = event.url_twitter,
                                        notes = event.notes,
                                        notification = event.remind,
                                        sourceId = event.sourceId,
                                        language = event.language
                                    )
                                ).encryptData()
                            )
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventTrainingTypeChanged(event)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventTrainingTypeChanged(event, response.body(), true)
                                    } else {
                                        eventTrainingTypeChanged(event, response.body(), false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventTrainingTypeChanged(event)
                            }

                        })
                }catch (err: Exception)
                {
                    err.message
                    eventTrainingTypeChanged(event)
                }
            }
            else
            {
                eventTrainingTypeChanged(event)
            }
        }
        else
        {
            eventTrainingTypeChanged(event)
        }
        return this
    }
    /**
     * Only event.idServer is sent. eventDeleted always receives a flag: true only for an "ok"
     * reply or when no token is stored.
     */
    fun deleteEventTrainingType(event: Event): UserRetrofit
    {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit
                        .deleteEditEventTrainingType(
                            id = event.idServer
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventDeleted(event, false)
                                } else if (response.body()?.message == "newApiVersion") {
                                   newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventDeleted(event, true)
                                    } else {
                                        eventDeleted(event, false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventDeleted(event, false)
                            }

                        })
                }catch (err: Exception)
                {
                     err.message
                    eventDeleted(event, false)
                }
            }
            else
            {
                // With no stored token, no request is sent and the deletion is reported as
                // successful.
                eventDeleted(event, true)
            }
        }
        else
        {
            // Unlike the missing-token case, an unavailable request counts as a failed delete.
            eventDeleted(event, false)
        }
        return this
    }

    /**
     * time is passed unchanged to EventJobInterviewTypeServer.getEvent for the fetched events. The
     * result flag reaches eventJobInterviewTypeResults; the call with no argument marks failure.
     */
    fun getEventsJobInterviewType(time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getGetEventsJobInterviewType().enqueue(object : Callback<EventJobInterviewTypeResponse> {
                    override fun onResponse(
                        call: Call<EventJobInterviewTypeResponse>,
                        response: Response<EventJobInterviewTypeResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(this@UserRetrofit.baseActivity)
                            eventJobInterviewTypeResults()
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {

                            // body() cannot be null past this check, because a null body makes the
                            // "ok" comparison false. That is why the !! below holds.
                            if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                // Success is reported before getEvent processes the body, so
                                // listeners hear of it before the events are handled.
                                eventJobInterviewTypeResults(true)
                                // context must be an Activity here. This runs outside any try, so
                                // a failed cast propagates from the callback.
                                EventJobInterviewTypeServer(context as Activity).getEvent(response.body()!!, time)
                            } else {
                                eventJobInterviewTypeResults()
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<EventJobInterviewTypeResponse>,
                        err: Throwable
                    ) {
                        Log.d("Error", err.message.toString())
                        eventJobInterviewTypeResults()
                    }

                })

            }else
            {
                eventJobInterviewTypeResults()
            }
        }
        else
        {
            eventJobInterviewTypeResults()
        }
    }

    /**
     * Each request method reports its outcome through a result callback from ClassUserRetrofitResult
     * and returns this, so calls can be chained. The result may arrive later, from a Retrofit
     * callback.
     */
    //EVENT
    fun addEventJobInterviewType(event: Event): UserRetrofit {
        // Every path ends in eventJobInterviewTypeAdd. The one-argument form means no server
        // answer was used: the request was not allowed, there was no token, building the request
        // threw, the network failed, or the server reported "break".
        if(checkCanDoRequest()){
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                try {
                    // Any exception thrown while building the body falls into the catch below and
                    // is reported like a failed request. This includes a null job_position, or a
                    // date_of_event that does not parse as "dd.MM.yyyy".
                    retrofit.postAddEventJobInterviewType(
                        AddOrChangeEventJobInterviewType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventJobInterviewTypePostData(
                                    event.job_offer,
                                    event.job_position!!,
                                    event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    event.is_online,
                                    event.localization,
                                    event.url_of_event,
                                    event.url_twitter,
                                    event.notes,
                                    event.remind,
                                    event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEventJobInterviewTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                response: Response<AddOrChangeEventJobInterviewTypeResponse>
                            ) {
                                // "break" in status is checked before anything else, so it wins
                                // even if message is "ok". A null body skips both special cases
                                // and ends in the failure branch with a null response.
                                if(response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    eventJobInterviewTypeAdd(event)
                                }else if (response.body()?.message == "newApiVersion") {
                                    // This branch does not call eventJobInterviewTypeAdd, so no
                                    // add result is reported for this event.
                                    newVersion()
                                } else {
                                    // message is compared case-insensitively, so "OK" and "ok"
                                    // both count as success. An HTTP error with an "ok" body still
                                    // counts as failure.
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventJobInterviewTypeAdd(event, response.body(), true)
                                    } else {
                                        eventJobInterviewTypeAdd(event, response.body(), false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventJobInterviewTypeAdd(event)
                            }
                        })
                } catch (e: Exception) {
                    e.message
                    eventJobInterviewTypeAdd(event)
                }
            } else {
                eventJobInterviewTypeAdd(event)
            }
        }else{
            eventJobInterviewTypeAdd(event)
        }
        return this
    }

    /**
     * Same flow as addEventJobInterviewType, reported through eventJobInterviewTypeChanged. The
     * event is addressed by idServer, and job_offer is also force-unwrapped here, so a null
     * job_offer is reported as a failure.
     */
    fun changeEventJobInterviewType(event: Event): UserRetrofit {
        if(checkCanDoRequest()){
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                try {
                    retrofit.putEditEventJobInterviewType(
                        event.idServer,
                        AddOrChangeEventJobInterviewType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventJobInterviewTypePostData(
                                    event.job_offer!!,
                                    event.job_position!!,
                                    event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    event.is_online,
                                    event.localization,
                                    event.url_of_event,
                                    event.url_twitter,
                                    event.notes,
                                    event.remind,
                                    event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEventJobInterviewTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                response: Response<AddOrChangeEventJobInterviewTypeResponse>
                            ) {
                                if(response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    eventJobInterviewTypeChanged(event)
                                }else if (response.body()?.message == "newApiVersion") {
                                    // No eventJobInterviewTypeChanged result is reported on this
                                    // path.
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventJobInterviewTypeChanged(event, response.body(), true)
                                    } else {
                                        eventJobInterviewTypeChanged(event, response.body(), false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventJobInterviewTypeChanged(event)
                            }
                        })
                } catch (e: Exception) {
                    e.message
                    eventJobInterviewTypeChanged(event)
                }
            } else {
                eventJobInterviewTypeChanged(event)
            }
        }else{
            eventJobInterviewTypeChanged(event)
        }
        return this
    }

    /**
     * Success is passed as a flag here. Unlike add and change, every path reports a boolean.
     */
    fun deleteEventJobInterviewType(event: Event): UserRetrofit {
        if(checkCanDoRequest()){
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                try {
                    retrofit.deleteEditEventJobInterviewType(event.idServer)
                        .enqueue(object : Callback<AddOrChangeEventJobInterviewTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                response: Response<AddOrChangeEventJobInterviewTypeResponse>
                            ) {
                                if(response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    eventDeleted(event, false)
                                }else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventDeleted(event, true)
                                    } else {
                                        eventDeleted(event, false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventJobInterviewTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventDeleted(event, false)
                            }
                        })
                } catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            } else {
                // With no stored token, the event is reported as deleted without any request being
                // sent.
                eventDeleted(event, true)
            }
        }else{
            // When checkCanDoRequest() refuses the request, the event is reported as not deleted.
            eventDeleted(event, false)
        }
        return this
    }
    //AREAS
    fun getListByTime(): UserRetrofit{
        // The "sentRequestListByTime" flag stops a second list request from starting while one is
        // still pending. It is set before the date check below.
        if(!baseActivity.preferenceManager.getBoolean("sentRequestListByTime", false) && checkCanDoRequest()){
            // The flag is cleared in the response, failure and catch handlers below, or at once
            // when the date check fails.
            baseActivity.preferenceManager.edit().putBoolean("sentRequestListByTime", true).apply()
            val time = baseActivity.preferenceManager.getLong("area_list_time_update", 0)
            var calendarOfUpdateTime = Calendar.getInstance()
            calendarOfUpdateTime.timeInMillis = time
            var calendar = Calendar.getInstance()
            // The list is fetched at most once per calendar day, judged by year, month and day in
            // the device time zone. A stored time of 0 is the epoch, so the first call always
            // passes.
            if (calendar.get(Calendar.YEAR) != calendarOfUpdateTime.get(Calendar.YEAR) || calendar.get(
                    Calendar.MONTH
                ) != calendarOfUpdateTime.get(Calendar.MONTH)
                || calendar.get(Calendar.DAY_OF_MONTH) != calendarOfUpdateTime.get(Calendar.DAY_OF_MONTH)
            ) {
                try {
                    // The last time sent by the server is passed back as the since-value. It is 0
                    // until the first successful response.
                    retrofit.getDataAreaListByTime(baseActivity.preferenceManager.getLong("area_list_time_server_update", 0)).enqueue(object : Callback<AreaListByTimeResponse>{
                        override fun onResponse(call: Call<AreaListByTimeResponse>,response: Response<AreaListByTimeResponse>) {
                            if(response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                val areaList = response.body()?.getDataClass(baseActivity, Array<DataAreaListByTimeResponse>::class.java, false)
                                // Each area name is lowercased before its own request. All these
                                // requests are issued before any of their callbacks can write
                                // "ads_time_update", so none is blocked by that check.
                                for (area in areaList ?: emptyArray()) {
                                    getAreaByName(area.nameOfArea.lowercase())
                                }
                                // Both timestamps are written only on an "ok" response. The server
                                // time falls back to 0 when the body has no time, which makes the
                                // next list request start from 0 again.
                                baseActivity.preferenceManager.edit().putLong("area_list_time_update", System.currentTimeMillis()).apply()
                                baseActivity.preferenceManager.edit().putLong("area_list_time_server_update", response.body()?.time ?: 0L).apply()
                            }
                            baseActivity.preferenceManager.edit().putBoolean("sentRequestListByTime", false).apply()
                        }

                        override fun onFailure(call: Call<AreaListByTimeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            baseActivity.preferenceManager.edit().putBoolean("sentRequestListByTime", false).apply()
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    baseActivity.preferenceManager.edit().putBoolean("sentRequestListByTime", false).apply()
                }
            } else {
                baseActivity.preferenceManager.edit().putBoolean("sentRequestListByTime", false).apply()
            }
        }
        return this
    }

    /**
     * Requests are gated once per calendar day by "ads_time_update". That value is written only
     * after an "ok" answer for the "ad" area, so failed answers leave it unchanged.
     */
    fun getAreaByName(name: String): UserRetrofit {
        if (checkCanDoRequest()) {
            val time = baseActivity.preferenceManager.getLong("ads_time_update", 0)
            val calendarOfUpdateTime = Calendar.getInstance()
            calendarOfUpdateTime.timeInMillis = time
            val calendar = Calendar.getInstance()
            if (calendar.get(Calendar.YEAR) != calendarOfUpdateTime.get(Calendar.YEAR)
                || calendar.get(Calendar.MONTH) != calendarOfUpdateTime.get(Calendar.MONTH)
                || calendar.get(Calendar.DAY_OF_MONTH) != calendarOfUpdateTime.get(Calendar.DAY_OF_MONTH)
            ) {
                try {
                    retrofit.getDataAreaByName(name).enqueue(AdsAreaCallback(name, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return this
    }

    /**
     * Every path through these methods, except a "newApiVersion" reply, ends in the matching result
     * callback. The try/catch blocks only cover the synchronous setup and enqueue, not code that runs
     * later inside the Retrofit callbacks.
     */
    /**
     * Reports through estimation(). The no-argument form is used for every failure, so only the
     * "ok" reply reaches estimation(true).
     */
    fun getEstimations(){
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // Without a stored token no request is sent and the result is reported as a
                // failure.
                if (!tokenTemp.isNullOrEmpty()) {
                    retrofit.getGetEstimations()
                        .enqueue(object : Callback<EstimationResponse> {
                            override fun onResponse(
                                call: Call<EstimationResponse>,
                                response: Response<EstimationResponse>
                            ) {
                                // Order matters: a "break" status wins even if the message is
                                // "ok", and "newApiVersion" is checked before success.
                                when {
                                    response.body()?.status == "break" -> {
                                        messageTechnicalWorks(baseActivity)
                                        estimation()
                                    }
                                    response.body()?.message == "newApiVersion" -> newVersion()
                                    // Locale.ROOT keeps the lowercasing independent of the device
                                    // language. "newApiVersion" above is compared
                                    // case-sensitively.
                                    response.isSuccessful && response.body()?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok" -> {
                                        // The caller is notified before the server data is passed
                                        // on to EstimationServer.
                                        estimation(true)
                                        // The body cannot be null here because its message matched
                                        // "ok". The result is null when no entry has area 20.
                                        val changedAreas: ChangedAreas? =
                                            response.body()!!.changedAreas.firstOrNull { it.area == 20 }

                                        // Context must be an Activity. This cast runs inside the
                                        // callback, so a failure here is not caught by the outer
                                        // try/catch.
                                        val estimationServer =
                                            EstimationServer(context as Activity)
                                        estimationServer.getEstimations(
                                            response.body()!!,
                                            changedAreas
                                        )
                                    }
                                    else -> estimation()
                                }
                            }

                            override fun onFailure(call: Call<EstimationResponse>, t: Throwable) {
                                // If t.message is null, this logs the text "null".
                                Log.d("Error", t.message.toString())
                                estimation()
                            }
                        })
                } else {
                    estimation()
                }
            } catch (e: Exception) {
                estimation()
            }
        } else {
            estimation()
        }
    }
    /**
     * Returns this so calls can be chained. The result arrives later through estimationAdd().
     */
    fun addEstimation(estimation: EstimationInfo): UserRetrofit{
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // Encryption happens only after the token check, so nothing is encrypted when the
                // user has no token.
                if (!tokenTemp.isNullOrEmpty()) {
                    // Obiekt do wysyłki oraz zaszyfrowanie
                    val estimationAdd = MagicClassEncrypt(
                        baseActivity,
                        EstimationPostData(
                            projectName = estimation.nameOfProject,
                            testTableResult = estimation.testTableResult,
                            testResult = estimation.testResult,
                            testManDay = estimation.testManDay,
                            testDay = estimation.getDateToServer(),
                            rate = estimation.rate
                        )
                    ).encryptData()

                    retrofit.postEstimation(
                        AddEstimation(
                            estimationAdd
                        )
                    ).enqueue(object : Callback<AddEstimationResponse> {
                        override fun onResponse(
                            call: Call<AddEstimationResponse>,
                            response: Response<AddEstimationResponse>
                        ) {
                            when {
                                // On "break" or a network failure, the result is reported without
                                // a response. A failed server reply passes the body along with
                                // false.
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)

                                    estimationAdd(estimation)
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && (response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok") -> {
                                    estimationAdd(estimation, response.body(), true)
                                }
                                else -> {
                                    estimationAdd(estimation, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddEstimationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            estimationAdd(estimation)
                        }
                    })
                } else {
                    estimationAdd(estimation)
                }
            } catch (e: Exception) {
                estimationAdd(estimation)
            }
        } else {
            estimationAdd(estimation)
        }

        return this
    }
    /**
     * Returns this for chaining. The outcome is reported through estimationDeleted().
     */
    fun deleteEstimation(estimation: EstimationInfo): UserRetrofit{
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // With no token the server is not contacted, yet deletion is still reported as
                // successful. Every other non-"ok" path reports false.
                if (!tokenTemp.isNullOrEmpty()) {
                    retrofit.deleteEstimation(
                        estimation.idServer
                    ).enqueue(object : Callback<AddEstimationResponse> {
                        override fun onResponse(
                            call: Call<AddEstimationResponse>,
                            response: Response<AddEstimationResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    estimationDeleted(estimation, false)
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && (response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok") -> {
                                    estimationDeleted(estimation, true)
                                }
                                else -> {
                                    estimationDeleted(estimation, false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddEstimationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            estimationDeleted(estimation, false)
                        }
                    })
                } else {
                    estimationDeleted(estimation, true)
                }
            } catch (e: Exception) {
                estimationDeleted(estimation, false)
            }
        } else {
            estimationDeleted(estimation, false)
        }

        return this
    }
    /**
     * Unlike the estimation calls, rating requests do not check for a user token before sending.
     */
    fun addRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Obiekt do wysyłki oraz zaszyfrowanie
                val ratingAdd = MagicClassEncrypt(
                    baseActivity,
                    RatingPostData(
                        relatedId = ratingValue.relatedId,
                        related = ratingValue.related,
                        value = ratingValue.value
                    )
                ).encryptData()

                retrofit.postRatingAdd(
                    AddOrChangeRating(
                        ratingAdd
                    )
                ).enqueue(object : Callback<RatingResponse> {
                    override fun onResponse(
                        call: Call<RatingResponse>,
                        response: Response<RatingResponse>
                    ) {
                        when {
                            // Rating calls show a dialog on "break" instead of only the
                            // technical-works message.
                            response.body()?.status == "break" -> {
                                messageTechnicalWorksShowDialog(baseActivity)
                                addRatingResult(ratingValue, response, false)
                            }

                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && (response.body()?.message?.lowercase(
                                Locale.ROOT
                            ) == "ok") -> {
                                addRatingResult(ratingValue, response, true)

                                // Parsing needs baseActivity. A null here leaves the local rating
                                // untouched even though success was already reported.
                                val ratingData = response.body()?.getDataClass(
                                    baseActivity,
                                    RatingDataResponse::class.java
                                )

                                // The rating is saved only when the server returned both an id and
                                // an average. numberOfVotes is copied whatever its value.
                                if (ratingData?.id != null && ratingData.average != null) {
                                    ratingValue.idServer = ratingData.id!!
                                    ratingValue.total = ratingData.average!!
                                    ratingValue.numberOfVotes = ratingData.numberOfVotes
                                    // The change flag is cleared only after the server confirmed
                                    // the values written above.
                                    ratingValue.isChange = false

                                    // The insert runs on a new thread so the database write stays
                                    // off the thread delivering the Retrofit callback.
                                    Thread {
                                        baseActivity.ratingViewModel.insert(
                                            ratingValue
                                        )
                                    }.start()
                                }
                            }

                            // Reached for 2xx replies whose message is not "ok", for example
                            // "errors".
                            response.isSuccessful -> {
                                addRatingResult(ratingValue, response, false)
                            }

                            else -> {
                                addRatingResult(ratingValue, response, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<RatingResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        addRatingResult(ratingValue)
                    }
                })
            } catch (e: Exception) {
                val errorMassage = "Error: ${e.message}"
                println(errorMassage)
                addRatingResult(ratingValue)
            }
        } else {
            addRatingResult(ratingValue)
        }
        return this
    }
    /**
     * Sends only the new value. The rating is addressed by related and idServer, so idServer must
     * already hold the server id.
     */
    fun editRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Obiekt do wysyłki oraz zaszyfrowanie
                val putRatingChange = MagicClassEncrypt(
                    baseActivity,
                    RatingPutData(
                        value = ratingValue.value
                    )
                ).encryptData(true)

                retrofit.putRatingChange(
                    ratingValue.related,
                    ratingValue.idServer,
                    AddOrChangeRating(
                        putRatingChange
                    )
                ).enqueue(object : Callback<RatingResponse> {
                    override fun onResponse(
                        call: Call<RatingResponse>,
                        response: Response<RatingResponse>
                    ) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorksShowDialog(baseActivity)
                                changeRatingResult(ratingValue, response, false)
                            }

                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && (response.body()?.message?.lowercase(
                                Locale.ROOT
                            ) == "ok") -> {
                                changeRatingResult(ratingValue, response, true)

                                val ratingData = response.body()?.getDataClass(
                                    baseActivity,
                                    RatingDataResponse::class.java
                                )

                                // The total is updated only when an average came back. The change
                                // flag is still cleared and the rating saved either way.
                                if (ratingData?.average != null) {
                                    ratingValue.total = ratingData.average!!
                                }
                                ratingValue.isChange = false

                                // This is the same off-callback-thread insert as in addRating. It
                                // replaces the stored rating with the updated object.
                                Thread {
                                    baseActivity.ratingViewModel.insert(
                                        ratingValue
                                    )
                                }.start()
                            }

                            else -> {
                                changeRatingResult(ratingValue, response, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<RatingResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        changeRatingResult(ratingValue)
                    }
                })
            } catch (e: Exception) {
                val errorMassage = "Error: ${e.message}"
                println(errorMassage)
                changeRatingResult(ratingValue)
            }
        } else {
            changeRatingResult(ratingValue)
        }

        return this
    }

    /**
     * Each public method starts at most one asynchronous request and returns this, so calls can be
     * chained. The outcome arrives later through the result callbacks, not through the return value.
     */
    fun getRatingListByUser(type: Int, startDate: Long): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.getDataRatingOfUser(type, startDate).enqueue(object :
                    Callback<RatingListResponse> {
                    override fun onResponse(
                        call: Call<RatingListResponse>,
                        response: Response<RatingListResponse>
                    ) {
                        // The order of checks matters. "break" is tested first, then
                        // "newApiVersion", then success, and each earlier match returns before the
                        // later ones run.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            listRatingByUserResult(response, false)
                            return
                        }
                        // "newApiVersion" is compared exactly, while "ok" below is compared after
                        // lowercasing.
                        if (response.body()?.message == "newApiVersion") {
                            newVersion()
                            return
                        }
                        if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                            val ratingServer =
                                RatingServer(baseActivity)
                            // The flag is true only when the caller passed 0 as the start date.
                            ratingServer.getUserRatings(startDate == 0L, type, response)
                            listRatingByUserResult(response, true)
                        } else {
                            listRatingByUserResult(response, false)
                        }
                    }

                    override fun onFailure(call: Call<RatingListResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        listRatingByUserResult()
                    }
                })
            } catch (e: Exception) {
                // This catches only exceptions thrown while building or enqueueing the call.
                // Errors during transport go to onFailure instead.
                System.out.println("Error: " + e.message)
                listRatingByUserResult()
            }
        } else {
            // The no-argument result call is used when no request was sent at all.
            listRatingByUserResult()
        }
        return this
    }

    fun getRatingList(): UserRetrofit {
        if (checkCanDoRequest()) {
            // A missing "ratings_time" defaults to 0, which is the epoch. Its date never matches
            // today, so the first call always fetches.
            val startDate: Long = baseActivity.preferenceManager.getLong("ratings_time", 0L)
            val now = Calendar.getInstance()
            val lastTime = Calendar.getInstance()
            lastTime.timeInMillis = startDate
            // Ratings are fetched at most once per calendar day
            if (now.get(Calendar.YEAR) != lastTime.get(Calendar.YEAR) || now.get(Calendar.MONTH) != lastTime.get(
                    Calendar.MONTH
                )
                || now.get(Calendar.DAY_OF_MONTH) != lastTime.get(Calendar.DAY_OF_MONTH)
            ) {
                try {
                    retrofit.getDataRatingList(startDate)
                        .enqueue(object : Callback<RatingListResponse> {
                            override fun onResponse(
                                call: Call<RatingListResponse>,
                                response: Response<RatingListResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorksShowDialog(baseActivity)
                                    return
                                }
                                if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                    return
                                }
                                if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                                    val ratingServer =
                                        RatingServer(baseActivity)
                                    // The flag is true only when no earlier fetch time was stored.
                                    ratingServer.getRatings(startDate == 0L, response)
                                    listRatingResult(response, true)
                                } else {
                                    listRatingResult(response, false)
                                }
                            }

                            override fun onFailure(call: Call<RatingListResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                            }
                        })
                } catch (e: Exception) {
                    System.out.println("Error: " + e.message)
                    listRatingResult()
                }
            }
        } else {
            listRatingResult()
        }
        return this
    }

    fun deleteRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // The token is only checked, not sent here. With no stored token the delete is
            // reported as failed without any request.
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit.deleteRating(ratingValue.idServer)
                        .enqueue(object : Callback<RatingListResponse> {
                            override fun onResponse(
                                call: Call<RatingListResponse>,
                                response: Response<RatingListResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    deleteRatingResult(ratingValue, response, false)
                                    return
                                }
                                if (response.body()
                                        ?.message == "newApiVersion"
                                ) {
                                    newVersion()
                                    deleteRatingResult(ratingValue, response, false)
                                    return
                                }
                                if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                                    // The caller is told of success before the local copy is
                                    // removed.
                                    deleteRatingResult(ratingValue, response, true)
                                    // The local delete runs on a new background thread, not on the
                                    // thread that delivered the callback.
                                    Thread(kotlinx.coroutines.Runnable {
                                        baseActivity.ratingViewModel.deleteRating.invoke(ratingValue)
                                    }).start()
                                    return
                                }
                                // A 404 is reported as a failed delete. Other non-ok answers reach
                                // neither branch above.
                                if (response.code() == 404) {
                                    deleteRatingResult(ratingValue, response, false)
                                }
                            }


                            override fun onFailure(call: Call<RatingListResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                // A transport failure reports no response, only the failed flag.
                                deleteRatingResult(ratingValue, null, false)
                            }
                        })
                } catch (e: Exception) {
                    e.message
                    deleteRatingResult(ratingValue, null, false)
                }
            } else {
                deleteRatingResult(ratingValue, null, false)
            }
        } else {
            deleteRatingResult(ratingValue, null, false)
        }
        return this
    }

    fun takeProduct(paymentProduct: BoughtProduct): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.putTakeProduct(paymentProduct.idServer).enqueue(object : Callback<TakeProductResponse> {
                    override fun onResponse(
                        call: Call<TakeProductResponse>,
                        response: Response<TakeProductResponse>
                    ) {
                        // In the "break" case the result is reported without a token.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            takeProductResult(paymentProduct)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            when {
                                (response.body()?.message?.lowercase() == "ok") -> {
                                    // The body is decoded off the callback thread.
                                    // takeProductResult with the token is called from that new
                                    // thread, not from the callback thread.
                                    Thread {
                                        // The !! throws inside this thread if the body or decoded
                                        // data is null.
                                        val token: TakeProductResponseData =
                                            response.body()?.getDataClass(
                                                baseActivity,
                                                TakeProductResponseData::class.java,
                                                false
                                            )!!
                                        takeProductResult(paymentProduct,token.token)
                                    }.start()
                                }
                                (response.body()?.message?.lowercase() == "errors") -> {
                                    // "errors" and any other non-ok message take the same path: a
                                    // toast and a result without a token.
                                    ViewUtils(baseActivity as Activity).showToast(
                                        baseActivity.getString(R.string.something_wrong)
                                    )
                                    takeProductResult(paymentProduct)
                                }
                                else -> {
                                    ViewUtils(baseActivity as Activity).showToast(
                                        baseActivity.getString(R.string.something_wrong)
                                    )
                                    takeProductResult(paymentProduct)

                                }
                            }
                        } else {
                            ViewUtils(baseActivity as Activity).showToast(
                                baseActivity.getString(R.string.something_wrong)
                            )
                            takeProductResult(paymentProduct)
                        }

                        // This refresh runs after every response, including "break" and
                        // "newApiVersion". It does not run after onFailure.
                        getListBoughtProducts()
                    }

                    override fun onFailure(call: Call<TakeProductResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        takeProductResult(paymentProduct)
                        ViewUtils(baseActivity as Activity).showToast(
                            baseActivity.getString(R.string.something_wrong)
                        )
                    }
                })
            } catch (e: Exception) {
                System.out.println("Error: " + e.message)
                takeProductResult(paymentProduct)
                ViewUtils(baseActivity as Activity).showToast(
                    baseActivity.getString(R.string.something_wrong)
                )
            }
        } else {
            takeProductResult(paymentProduct)
            // Every path that fails before a response both reports the product without a token and
            // shows the same toast.
            ViewUtils(baseActivity as Activity).showToast(
                baseActivity.getString(R.string.something_wrong)
            )
        }
        return this
    }

    fun getListsExternal(): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.getListsExternal().enqueue(object : Callback<ExternalListsResponse> {
                    override fun onResponse(call: Call<ExternalListsResponse?>, response: Response<ExternalListsResponse?>) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            // Only an "ok" message triggers work. Any other successful answer is
                            // ignored.
                            when {
                                (response.body()?.message?.lowercase() == "ok") -> {
                                    Thread {
                                        // Saving and the follow-up request run in sequence on one
                                        // thread, so getListJobOfferLike starts only after
                                        // saveNewLists returns.
                                        ExternalListsServer(baseActivity).saveNewLists(response.body())
                                        getListJobOfferLike()
                                    }.start()

                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ExternalListsResponse?>,t: Throwable) {
                        Log.d("Error", t.message.toString())
                    }
                })
            } catch (e: Exception) {
                System.out.println("Error: " + e.message)
            }
        }
        return this
    }

    fun postNewLog(file: File, log: LogError): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The log is passed through MagicClassEncrypt before it is sent, so the request
                // never carries the plain LogError.
                retrofit.postNewLog(LogRequest(MagicClassEncrypt(baseActivity, log).encryptData(false)))
                    .enqueue(object : Callback<LogResponse> {
                        override fun onResponse(
                            call: Call<LogResponse?>,
                            response: Response<LogResponse?>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorksShowDialog(baseActivity)
                                return
                            }
                            if (response.body()?.message == "newApiVersion") {
                                newVersion()
                                return
                            }
                            // "duplicate" is treated like "ok": the local file is deleted in both
                            // cases. On any other answer, or on failure, the file is kept.
                            if (response.isSuccessful && ((response.body()?.message?.lowercase() == "ok") || (response.body()?.message?.lowercase() == "duplicate"))) {
                                file.delete()
                            }
                        }

                        override fun onFailure(call: Call<LogResponse?>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
            } catch (e: Exception) {
                // Exceptions here are only printed. No result callback exists for this request.
                e.printStackTrace()
            }
        }
        return this
    }

    /**
     * Base for user requests. Each method enqueues one call and returns this, so calls can be chained.
     * Outcomes go to the hooks inherited from ClassUserRetrofitResult, and the flag is passed as true
     * only for an "ok" reply.
     */
    /*

    JOB OFFER LIKE REQUEST

     */
    fun getListJobOfferLike(): UserRetrofit {
        if (checkCanDoRequest()) {
            // The token is only checked for being non-empty. It is not passed to this call.
            val token = baseActivity.preferenceManager.getString("user_token", "")

            if (!token.isNullOrEmpty()) {
                try {
                    val call: Call<ExternalJobOfferResponse> = retrofit.getListJobOfferLike()

                    // The callbacks run later, so the catch below only covers building and
                    // enqueuing the call.
                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            // Order matters: a "break" status wins over "newApiVersion", and both
                            // are tested before isSuccessful. The "newApiVersion" branch calls no
                            // result hook, so callers get no outcome in that case.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorksShowDialog(this@UserRetrofit.baseActivity)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful) {
                                // "ok" is compared case-insensitively. Any other message still
                                // hands the response to the hook, without the success flag.
                                if (response.body()?.message?.lowercase() == "ok") {
                                    // The list is stored before the result hook runs, so the hook
                                    // sees the saved likes.
                                    ExternalListsServer(baseActivity).saveListOfJobLikes(
                                        response.body()
                                    )

                                    listOfJobOffersLikesResult(response, true)
                                } else {
                                    listOfJobOffersLikesResult(response)
                                }
                            } else {
                                listOfJobOffersLikesResult()
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            listOfJobOffersLikesResult()
                        }
                    })
                } catch (e: Exception) {
                    println("Error: ${e.message}")

                    listOfJobOffersLikesResult()
                }
            } else {
                listOfJobOffersLikesResult()
            }
        } else {
            listOfJobOffersLikesResult()
        }

        return this
    }

    fun addOfferLike(offer: Offer): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    // The offer id is sent only inside the output of
                    // MagicClassEncrypt.encryptData(true), never as a plain field.
                    val call: Call<ExternalJobOfferResponse> =
                        retrofit.addLikeJobOffer(
                            ExternalLikeJobOfferAdd(
                                MagicClassEncrypt(
                                    baseActivity,
                                    ExternalLikeJobOfferAddData(
                                        offer.idOffer
                                    )
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                // Unlike the list requests, a "break" here shows a message rather
                                // than a dialog, and still reports the like as not added.
                                messageTechnicalWorks(baseActivity)

                                jobOfferLikeAdd(offer)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                jobOfferLikeAdd(offer, true)
                            } else {
                                jobOfferLikeAdd(offer)
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            jobOfferLikeAdd(offer)
                        }
                    })
                } else {
                    jobOfferLikeAdd(offer)
                }
            } catch (e: Exception) {
                e.message

                jobOfferLikeAdd(offer)
            }
        } else {
            jobOfferLikeAdd(offer)
        }

        return this
    }

    fun deleteOfferLike(offer: Offer): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    val call: Call<ExternalJobOfferResponse> =
                        retrofit.deleteLikeJobOffer(offer.idOffer)

                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)

                                jobOfferLikeDelete(offer)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                jobOfferLikeDelete(offer, true)
                            } else {
                                jobOfferLikeDelete(offer)
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            jobOfferLikeDelete(offer)
                        }
                    })
                } else {
                    jobOfferLikeDelete(offer)
                }
            } catch (e: Exception) {
                e.message

                jobOfferLikeDelete(offer)
            }
        } else {
            jobOfferLikeDelete(offer)
        }

        return this
    }

    fun addTransaction(transactionData: TransactionRequestData,listener: () -> Unit): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    val call: Call<TransactionResponse> =
                        retrofit.addNewTransaction(
                            TransactionRequest(
                                MagicClassEncrypt(
                                    baseActivity,
                                    transactionData
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<TransactionResponse> {
                        override fun onResponse(
                            call: Call<TransactionResponse>,
                            response: Response<TransactionResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)

                                transactionIsAdd(transactionData)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                // The listener runs only on an "ok" reply, and it runs before
                                // transactionIsAdd.
                                listener()
                                // The body is non-null here because its message just matched "ok".
                                transactionIsAdd(transactionData, response.body()!!)
                            } else {
                                transactionIsAdd(transactionData)
                            }
                        }

                        override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            transactionIsAdd(transactionData)
                        }
                    })
                } else {
                    transactionIsAdd(transactionData)
                }
            } catch (e: Exception) {
                e.message

                transactionIsAdd(transactionData)
            }
        } else {
            // Every failure path, including a blocked request or an empty token, reports through
            // transactionIsAdd without a response.
            transactionIsAdd(transactionData)
        }

        return this
    }

    /**
     * Sends the purchase's originalJson to the server. No result hook is called on any path:
     * success only shows a toast, and failures are logged or dropped.
     */
    fun sentPurchase(
       purchase: Purchase
    ): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")

                // With no token the purchase is not sent, and nothing is reported.
                if (!token.isNullOrEmpty()) {
                    val call: Call<TransactionResponse> =
                        retrofit.saveTransactionData(
                            TransactionRequest(
                                MagicClassEncrypt(
                                    baseActivity,
                                    PurchaseData(
                                        purchase.originalJson
                                    )
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<TransactionResponse> {
                        override fun onResponse(
                            call: Call<TransactionResponse>,
                            response: Response<TransactionResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok") ||
                                response.body()?.message?.lowercase() == "saved."
                            ) {
                                ViewUtils(baseActivity as Activity).showToast(
                                    "ok"
                                )
                            }
                        }

                        override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
                }
            } catch (e: Exception) {
                e.message
            }
        }

        return this
    }

    /*

   BOUGHT PRODUCTS REQUEST

    */
    fun getListBoughtProducts(): UserRetrofit {
        // Unlike the like requests, no user token is checked before fetching bought products.
        if (checkCanDoRequest()) {
            try {
                val call: Call<BoughtProductsResponse> = retrofit.getListBoughProducts()

                call.enqueue(object : Callback<BoughtProductsResponse> {
                    override fun onResponse(
                        call: Call<BoughtProductsResponse>,
                        response: Response<BoughtProductsResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(this@UserRetrofit.baseActivity)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            if (response.body()?.message?.lowercase() == "ok") {
                                // The whole Response is passed on for storing, before the result
                                // hook is told of success.
                                BoughtProductsServer(baseActivity as Activity).getProducts(
                                    response
                                )

                                listOfBoughtProductsResult(response, true)
                            } else {
                                listOfBoughtProductsResult(response)
                            }
                        } else {
                            // A non-2xx reply reaches the hook with no response at all, the same
                            // as a network failure.
                            listOfBoughtProductsResult()
                        }
                    }

                    override fun onFailure(
                        call: Call<BoughtProductsResponse>,
                        t: Throwable
                    ) {
                        Log.d("Error", t.message.toString())

                        listOfBoughtProductsResult()
                    }
                })
            } catch (e: Exception) {
                println("Error: ${e.message}")

                listOfBoughtProductsResult()
            }
        } else {
            listOfBoughtProductsResult()
        }
        return this
    }

    /**
     * Body of the download-waiting thread of getChanged (DownloadsWaitRunnable):
     * polls every 100 ms until valuesOfRequests reaches zero, then reports the outcome. It clears
     * threadIsWork and posts changeChecked through runOnUiThread.
     */
    internal fun waitForDownloads(
        valuesOfRequests: Ref.IntRef,
        allDownload: Ref.BooleanRef,
        data: Long
    ) {
        threadIsWork = true
        while (valuesOfRequests.element != 0) {
            Thread.sleep(100)
        }
        if (!allDownload.element) {
            ViewUtils(context as Activity).showToast(context.getString(R.string.cant_download_date_of_your_profile))

        } else {
            // lastSyncTime advances to the server's data time only when allDownload is still
            // true. Otherwise the toast is shown and the old sync time is kept.
            PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
                putLong("lastSyncTime", data)
            }.apply()
            checkIfChangeRating(baseActivity)
        }
        threadIsWork = false
        baseActivity.runOnUiThread { changeChecked() }

    }

    /**
     * Body of the certificate and course thread of getChanged (CertificatesCoursesRunnable);
     * the arguments are passed on in the order runCertificatesCoursesWork takes them.
     */
    internal fun handleCompletionCheck(
        valuesOfCertificatesCourses: Ref.IntRef,
        allDownload: Ref.BooleanRef,
        certificateLoad: Ref.BooleanRef,
        courseLoad: Ref.BooleanRef,
        userRetrofit: UserRetrofit,
        dataCourses: Ref.ObjectRef<*>,
        dataCertificates: Ref.ObjectRef<*>,
        certificateEdited: Ref.BooleanRef,
        courseEdited: Ref.BooleanRef,
        threadCertificatesCoursesWork: Ref.BooleanRef
    ) {
        runCertificatesCoursesWork(
            valuesOfCertificatesCourses,
            allDownload,
            certificateLoad,
            courseLoad,
            userRetrofit,
            dataCourses,
            dataCertificates,
            certificateEdited,
            courseEdited,
            threadCertificatesCoursesWork
        )
    }
}
