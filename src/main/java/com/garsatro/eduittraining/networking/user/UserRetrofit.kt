package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.write.AchievementServer
import com.garsatro.eduittraining.networking.write.CertificateServer
import com.garsatro.eduittraining.networking.write.CourseServer
import com.garsatro.eduittraining.networking.write.EducationServer
import com.garsatro.eduittraining.networking.write.EstimationServer
import com.garsatro.eduittraining.networking.write.ExamResultsServer
import com.garsatro.eduittraining.networking.write.ExperienceServer
import com.garsatro.eduittraining.networking.write.ExternalListsServer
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
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.constants.RetrofitConstants

/**
 * Base for user sync requests. The context must be a BaseActivity, because the cast below runs at
 * construction and throws ClassCastException for any other context.
 */
abstract class UserRetrofit(val context: Context) : ClassUserRetrofitResult() {
    val retrofit = RetrofitInstance.getUserService(context)
    val retrofitFile = RetrofitInstance.getUserFileService(context)
    /**
     * Every Activity cast and every preferenceManager read in this class depends on this cast
     * succeeding.
     */
    val baseActivity: BaseActivity = context as BaseActivity
    /**
     * This is true while a download-waiting thread runs. startThread checks it, so one instance
     * never starts a second waiting thread.
     */
    var threadIsWork = false
    private var threadListOfInstitutionsIsWork = false
    private var threadTime = 0
    fun checkCanDoRequest(): Boolean {
        // The value is 0 when nothing has been saved yet.
        val savedTime = baseActivity.preferenceManager.getLong("time_technical_works", 0)
        // This adds a 30 s window, given in milliseconds. For example, a saved 1_000_000 gives
        // 1_030_000.
        val expectedTime = savedTime + 30000
        return if (expectedTime >= savedTime || expectedTime <= savedTime) {
            true
        } else {
            false
        }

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
        var valuesOfRequests = 1
        var allDownload = true
        var certificateEdited = false
        var certificateDownloaded = false
        var courseEdited = false
        var courseDownloaded = false
        var valuesOfCertificateCourseRequests = 0
        var allDoneThreadStarted = false
        // This thread polls every 100 ms until valuesOfRequests reaches zero, then reports the
        // outcome. It clears threadIsWork and posts changeChecked through runOnUiThread.
        val downloadThread = Thread {
            threadIsWork = true
            while (valuesOfRequests != 0) {
                Thread.sleep(100)
            }
            if (!allDownload) {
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
        // All get* downloads are issued on this separate anonymous instance. Its threadIsWork and
        // services are its own, not this instance's.
        val itObject = object : UserRetrofit(context) {}
        // This thread waits until the certificate and course counter is zero, then clears
        // allDoneThreadStarted. A Thread can be started only once, so a second start throws
        // IllegalThreadStateException, which the callers catch and log.
        val allDoneThread = Thread {
            while (valuesOfCertificateCourseRequests != 0) {
                Thread.sleep(100)
            }
            allDoneThreadStarted = false
        }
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
        valuesOfRequests = 1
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
                        valuesOfRequests++
                        valuesOfCertificateCourseRequests++
                        certificateDownloaded = true
                        itObject.getCertificates()
                        // allDoneThreadStarted is shared by certificates and courses, so
                        // allDoneThread is started only by whichever of them queues first.
                        if (!allDoneThreadStarted) {
                            try {
                                allDoneThreadStarted = true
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
                            valuesOfCertificateCourseRequests++
                            certificateEdited = true
                            CertificateServer(context as Activity).checkChangeList()
                            if (!allDoneThreadStarted) {
                                try {
                                    allDoneThreadStarted = true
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
                        valuesOfCertificateCourseRequests++
                        valuesOfRequests++
                        courseDownloaded = true
                        itObject.getCourses()
                        if (!allDoneThreadStarted) {
                            try {
                                allDoneThreadStarted = true
                                allDoneThread.start()
                            } catch (e: Exception) {
                                Log.d("", e.message.toString())
                            }
                        }
                    } else {
                        if (isSavedEdited) {
                            valuesOfCertificateCourseRequests++
                            courseEdited = true
                            CourseServer(context as Activity).checkChangeList()
                            if (!allDoneThreadStarted) {
                                try {
                                    allDoneThreadStarted = true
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
                        valuesOfRequests++
                        itObject.getEducation()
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
                        valuesOfRequests++
                        itObject.getExperience()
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
                        valuesOfRequests++
                        itObject.getPublication()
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
                        valuesOfRequests++
                        itObject.getSpeech()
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
                        valuesOfRequests++
                        itObject.getUser()
                    } else {
                        // Either a profile edit or an avatar edit triggers the user push.
                        if (isSavedEdited || isSavedEditedAvatar) {
                            UserServer(context as Activity).checkChangeList()

                            UserServer(context as Activity).checkChangeList()
                        }
                    }
                }

                8 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("website_time", 0)
                    val isSavedEdited =
                        baseActivity.preferenceManager.getBoolean("website_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests++
                        itObject.getWebSite()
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
                        valuesOfRequests++
                        itObject.getListBoughtProducts()
                    }
                }

                10 -> {
                    val timeSaved = baseActivity.preferenceManager.getLong("achievement_time", 0)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests++
                        itObject.getAchievements()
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
                        valuesOfRequests++
                        itObject.getRss()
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
                        valuesOfRequests++
                        itObject.getExamResults(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsConferenceType(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsTrainingType(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsExamType(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsMeetupType(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsJobInterviewType(changedItem.time)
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
                        valuesOfRequests++
                        itObject.getEventsOtherType(changedItem.time)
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
                            valuesOfRequests++
                            itObject.getListJobOfferLike()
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
                        baseActivity.preferenceManager.getBoolean("event_other_type_edited", false)
                    if (timeSaved < changedItem.time) {
                        valuesOfRequests++
                        itObject.getEstimations()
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
                            valuesOfRequests++
                            itObject.getRatingListByUser(2, 0L)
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
                            valuesOfRequests++
                            itObject.getRatingListByUser(1, timeSaved)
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
        valuesOfRequests--
    }
}
