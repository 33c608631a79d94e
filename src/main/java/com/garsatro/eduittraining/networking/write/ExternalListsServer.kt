/*
 * Turns a downloaded external-lists response into local rows and replaces the old ones.
 * Conferences, trainings and meetups become events with a category code and reordered dates, job
 * offers become offers, and exams become exam info items; then the update time is stored in
 * preferences. Liked job offers take a second path: fetched likes replace the current user's
 * favorite offers, and locally flagged likes are sent through a UserRetrofit subclass whose
 * callbacks update the database. Preferences, view models and the repository all come from the
 * activity, which must be a BaseActivity.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.ExamInfoItem
import com.garsatro.eduittraining.models.ExternalJobOfferData
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.ExternalListsData
import com.garsatro.eduittraining.models.ExternalListsResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class ExternalListsServer(val activity: Activity) {
    /**
     * The cast throws ClassCastException when the class is built with any other Activity, so
     * construction fails before any method can run.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Everything runs inside one try, and the catch reads the message and drops it. A date with
     * fewer than two dashes throws IndexOutOfBoundsException, which stops the rest. Anything
     * already written stays written, and the update time is not recorded.
     */
    fun saveNewLists(body: ExternalListsResponse?) {
        try {
            // If the body is null or getDataClass returns null, nothing is replaced and no update
            // time is stored.
            body?.getDataClass(baseActivity, ExternalListsData::class.java, false)?.also {

                val listOfExternalEventItem = arrayListOf<ExternalEvent>()

                // Dates come as yyyy-MM-dd and are stored as dd.MM.yyyy
                it.conferences?.forEach { event ->
                    val startDate = event.startDate.split("-")
                    // A missing end date stays null in the stored row, while the start date is
                    // always reordered and so must be present.
                    val endDate = event.endDate?.split("-")

                    // The third argument is the only field that tells the three kinds apart in the
                    // shared list: 3 for conferences, 2 for trainings and 4 for meetups. Parts 2,
                    // 1 and 0 of the split are day, month and year.
                    listOfExternalEventItem.add(
                        ExternalEvent(
                            0,
                            event.id,
                            3,
                            event.name,
                            "${startDate[2]}.${startDate[1]}.${startDate[0]}",
                            startTime = null,
                            endDate = if (endDate != null) "${endDate[2]}.${endDate[1]}.${endDate[0]}" else null,
                            endTime = null,
                            online = event.online,
                            place = event.place,
                            url = event.url,
                            twitter = event.twitter,
                            language = event.language
                        )
                    )
                }

                it.trainings?.forEach { event ->
                    val startDate = event.startDate.split("-")
                    val endDate = event.endDate?.split("-")

                    listOfExternalEventItem.add(
                        ExternalEvent(
                            0,
                            event.id,
                            2,
                            event.name,
                            "${startDate[2]}.${startDate[1]}.${startDate[0]}",
                            startTime = null,
                            endDate = if (endDate != null) "${endDate[2]}.${endDate[1]}.${endDate[0]}" else null,
                            endTime = null,
                            online = event.online,
                            place = event.place,
                            url = event.url,
                            twitter = event.twitter,
                            language = event.language
                        )
                    )
                }

                it.meetups?.forEach { event ->
                    val startDate = event.startDate.split("-")
                    val endDate = event.endDate?.split("-")

                    listOfExternalEventItem.add(
                        ExternalEvent(
                            0,
                            event.id,
                            4,
                            event.name,
                            "${startDate[2]}.${startDate[1]}.${startDate[0]}",
                            startTime = null,
                            endDate = if (endDate != null) "${endDate[2]}.${endDate[1]}.${endDate[0]}" else null,
                            endTime = null,
                            online = event.online,
                            place = event.place,
                            url = event.url,
                            twitter = event.twitter,
                            language = event.language
                        )
                    )
                }

                // This runs even when all three lists are null or empty, so the stored events are
                // cleared in that case too.
                saveEvents(listOfExternalEventItem)

                // A null jobOffers skips saveJobOffer and keeps the stored offers, but an empty
                // list deletes them.
                it.jobOffers?.also { joboffer -> saveJobOffer(joboffer.toMutableList()) }

                val listOfExams = arrayListOf<ExamInfoItem>()
                // Here `it` is each exam and shadows the outer data object. Fields are copied one
                // to one, with language mapped to lang.
                it.exams?.forEach {
                    listOfExams.add(
                            ExamInfoItem(
                                    id = it.id,
                                    name = it.name,
                                    niceName = it.niceName,
                                    lang = it.language,
                                    numberOfQuestions = it.numberOfQuestions,
                                    shortDescription = it.shortDescription,
                                    time = it.time,
                                    source = it.source,
                                    sourceId = it.sourceId,
                                    status = it.status
                            )
                    )
                }
                // Exams are only inserted and never deleted here, unlike events and offers.
                insertExamInfoItemToDb(listOfExams)
                // This is reached only when every step above finished without an exception.
                setTimeOfUpdate()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * The "events_delete" flag is set only for a non-empty list, yet the delete always runs, so an
     * empty list empties the table without setting the flag. The delete comes before the insert so
     * the new rows are not wiped.
     */
    private fun saveEvents(listOfEvents: List<ExternalEvent>) {
        if (listOfEvents.isNotEmpty()) {
            baseActivity.preferenceManager.edit().putBoolean("events_delete", true).apply()
        }
        baseActivity.externalEventViewModel.deleteAll()
        baseActivity.externalEventViewModel.insert(listOfEvents)
    }

    private fun insertExamInfoItemToDb(examInfoList: List<ExamInfoItem>) {
        baseActivity.examRepository.insertExamInfoListToDb(examInfoList)
    }

    /**
     * The try only covers creating and starting the thread. An exception inside the thread is not
     * caught here.
     */
    fun saveListOfJobLikes(body: ExternalJobOfferResponse?) {
        try {
            Thread {
                body?.getDataClass(baseActivity, Array<ExternalJobOfferData>::class.java, false)?.also {
                    saveJobOffer(it.toMutableList(), isFavorite = true)
                }
                // The like time is stored whenever the body is non-null, even if its data could
                // not be parsed.
                body?.also {
                    setTimeOfJobLikesUpdate(it.time)
                }
            }.start()


        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Mapping runs on the caller's thread and the database work on a new one. Favorites get the
     * current user's id and other offers get -1. Locations are joined with ", ", a null url
     * becomes "", category is always empty, and salaryFrequency is " month" when either salary
     * bound is present.
     */
    fun saveJobOffer(externalJobOffersData: List<ExternalJobOfferData>, isFavorite: Boolean = false) {
        val listOfOffers = mutableListOf<Offer>()
        externalJobOffersData.forEach { offerItem ->
            listOfOffers.add(
                    Offer(
                            0,
                            idUser = if (isFavorite) UserHelper(baseActivity).userId else -1L,
                            isFavorites = isFavorite,
                            idOffer = offerItem.id.toString(),
                            title = offerItem.name,
                            company = offerItem.company.name,
                            promoted = offerItem.promoted,
                            description = offerItem.description,
                            category = "",
                            url = offerItem.url ?: "",
                            location = offerItem.locations.joinToString(separator = ", ") { it.name },
                            language = offerItem.language,
                            salaryMin = offerItem.salaryMin,
                            salaryMax = offerItem.salaryMax,
                            salaryFrequency = if (offerItem.salaryMin != null || offerItem.salaryMax != null) " month" else null,
                            salaryCurrency = offerItem.salaryCurrency
                    )
            )
        }
        // The delete and the insert share one thread, so the insert always follows the delete. A
        // favorites save removes only the current user's rows. A plain save sets
        // "job_offers_delete" only for a non-empty list and calls deleteAll.
        Thread {
            if (isFavorite)
                baseActivity.offerViewModel.deleteAllByUserId(UserHelper(baseActivity).userId)
            else {
                if (listOfOffers.isNotEmpty()) {
                    baseActivity.preferenceManager.edit().putBoolean("job_offers_delete", true).apply()
                }
                baseActivity.offerViewModel.deleteAll()
            }
            baseActivity.offerViewModel.insertList(listOfOffers)
        }.start()
    }

    /**
     * This stores the time the server sent with the response, not the device clock.
     */
    fun setTimeOfJobLikesUpdate(time: Long) {
        baseActivity.preferenceManager.edit().putLong("job_offer_like_time", time).apply()
    }

    /**
     * This uses the device clock, unlike the like time above.
     */
    fun setTimeOfUpdate() {
        baseActivity.preferenceManager.edit().putLong("external_lists_time", System.currentTimeMillis()).apply()
    }

    // Sends locally deleted or edited job offer likes to the server
    fun checkChangeLikedJobOffersList() {
        // Runs on a background thread because the liked offers are read synchronously from the
        // database.
        Thread {
            // Counts requests still waiting for a callback: each request adds one and each
            // callback subtracts one.
            var numberOfItems = 0
            val userRetrofit = object : UserRetrofit(activity) {
                // When the server reports a new version, the current version name is saved and the
                // new-version screen opens.
                override fun newVersion() {
                    (activity as BaseActivity).preferenceManager.edit().putString("version", activity.getString(R.string.versionName)).apply()
                    (activity as BaseActivity).goNewVersionActivity()
                }

                // Only a successful add clears isEdited and writes the offer back, so the offer is
                // not sent again on the next call. A failed add keeps the flag, so it is retried.
                override fun jobOfferLikeAdd(offer: Offer, isAdded: Boolean) {
                    numberOfItems -= 1
                    if (isAdded) {
                        offer.isEdited = false
                        Thread {
                            baseActivity.offerViewModel.insert(offer)
                        }.start()
                    }
                }

                // A successful delete removes the row by its local id. A failed one leaves the
                // delete flag set, so it is sent again next time.
                override fun jobOfferLikeDelete(offer: Offer, isDeleted: Boolean) {
                    numberOfItems -= 1
                    if (isDeleted) {
                        Thread {
                            baseActivity.offerViewModel.deleteById(offer.id)
                        }.start()
                    }
                }
            }

            val listOfObasolute = baseActivity.offerViewModel.getAllLikedOfferNotLiveData()
            listOfObasolute.forEach {
                // An offer with both flags set sends two requests, the delete first and then the
                // add.
                if (it.delete) {
                    numberOfItems++
                    userRetrofit.deleteOfferLike(it)
                }
                if (it.isEdited) {
                    numberOfItems++
                    userRetrofit.addOfferLike(it)
                }
            }
        }.start()
    }
}
