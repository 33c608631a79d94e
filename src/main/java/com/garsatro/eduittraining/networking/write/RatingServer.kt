/*
 * Stores rating lists from the server in the local rating store and pushes locally changed ratings
 * back. getUserRatings and getRatings take a response that has already arrived and decode it on a
 * new thread. They either replace a whole group of stored ratings or merge item by item, matching
 * on relatedId and related, and then save the response time in preferences. checkChangeList sends
 * each changed rating through a UserRetrofit subclass whose callbacks count down shared atomic
 * state, and asks for server changes only when all requests succeeded. The activity must be a
 * BaseActivity, since its view models and preferences are used throughout.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.models.RatingData
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.RatingResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity

import kotlin.math.ceil
import kotlin.math.pow

import retrofit2.Response

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class RatingServer(val activity: Activity) {
    /**
     * The cast throws ClassCastException at construction when the activity is not a BaseActivity.
     */
    var baseActivity = (activity as BaseActivity)

    /**
     * Writers for the sync time saved for each list kind; getUserRatings picks one by typeId, and
     * both fetch methods also write ratings_time.
     */
    private val ratingsPrivateTimePreference: (value: Long) -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putLong("ratings_private_time", it).apply()
    }

    private val ratingsPublicTimePreference: (value: Long) -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putLong("ratings_public_time", it).apply()
    }

    private val ratingsTimePreference: (value: Long) -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putLong("ratings_time", it).apply()
    }

    /**
     * 10^1 = 10, so ceil(x * scale) / scale rounds an average up to one decimal: 3.41 gives
     * ceil(34.1) = 35, stored as 3.5.
     */
    var scale: Double = 10.0
        .toDouble()
        .pow(1)

    /**
     * isFullList comes before the required parameters, so a caller that relies on its default must
     * name typeId and response.
     */
    fun getUserRatings(
        isFullList: Boolean = false,
        typeId: Int,
        response: Response<RatingListResponse>
    ) {
        Thread {
            try {
                // A null body or a null decode result skips all database work; the time writes
                // below still run whenever the body is present.
                response.body()?.getDataClass(
                    baseActivity,
                    Array<RatingData>::class.java
                )?.let { data ->
                    if (isFullList && typeId == 2) {
                        baseActivity.ratingViewModel.deletePrivateRatings()

                        data.forEach {
                            // Without a userRating the row gets server id -1 and value 0, which is
                            // the pair that checkChangeList skips when uploading.
                            baseActivity.ratingViewModel.insert(
                                RatingValue(
                                    0,
                                    it.userRating?.id?: -1,
                                    ceil(it.average * scale) / scale,
                                    it.userRating?.value?: 0,
                                    it.numberOfVotes,
                                    it.related,
                                    true,
                                    it.relatedId,
                                    isChange = false,
                                    isDeleted = false
                                )
                            )
                        }
                    } else {
                        // ratings is a function and is called again for each response item, not
                        // once for the whole loop.
                        val ratings = baseActivity.ratingViewModel.getAllRatingsNotLive

                        data.forEach {
                            val ratingFromDb =
                                ratings().firstOrNull { val1 ->
                                    val1.relatedId == it.relatedId && val1.related == it.related
                                }?.apply {
                                    // Only total and value are refreshed on a matched row; its
                                    // other fields, including isChange, keep their stored values
                                    // before it is inserted again.
                                    total = ceil(it.average * scale) / scale
                                    value = it.userRating?.value?: 0
                                    baseActivity.ratingViewModel.insert(this)
                                }


                            // No stored row has the same relatedId and related, so a new row is
                            // added with the boolean false.
                            if (ratingFromDb == null) {
                                baseActivity.ratingViewModel.insert(
                                    RatingValue(
                                        0,
                                        it.userRating?.id?: -1,
                                        ceil(it.average * scale) / scale,
                                        it.userRating?.value?: 0,
                                        it.numberOfVotes,
                                        it.related,
                                        false,
                                        it.relatedId,
                                        isChange = false,
                                        isDeleted = false
                                    )
                                )
                            }
                        }
                    }
                }

                // Type 1 writes the public time and type 2 the private time, and every type also
                // writes ratings_time; an exception above skips all of these writes.
                if (typeId == 1) response.body()?.let { ratingsPublicTimePreference(it.time) }
                if (typeId == 2) response.body()?.let { ratingsPrivateTimePreference(it.time) }

                response.body()?.let { ratingsTimePreference(it.time) }

            } catch (e: Exception) {
                // Errors are only printed, so the caller gets no signal and the time preferences
                // keep their old values.
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same flow as getUserRatings but without a type: a full list clears external ratings instead
     * of private ones.
     */
    fun getRatings(
        isFullList: Boolean = false,
        response: Response<RatingListResponse>
    ) {
        Thread {
            try {
                response.body()?.getDataClass(
                    baseActivity,
                    Array<RatingData>::class.java
                )?.let { data ->

                    if (isFullList) {
                        // Decoding has already finished before this delete, so a decode exception
                        // leaves the stored rows untouched.
                        baseActivity.ratingViewModel.deleteAllExternal()

                        data.forEach {
                            baseActivity.ratingViewModel.insert(
                                RatingValue(
                                    0,
                                    it.userRating?.id?: -1,
                                    ceil(it.average * scale) / scale,
                                    it.userRating?.value?: 0,
                                    it.numberOfVotes,
                                    it.related,
                                    false,
                                    it.relatedId,
                                    isChange = false,
                                    isDeleted = false
                                )
                            )
                        }

                    } else {
                        val ratings = baseActivity.ratingViewModel.getAllRatingsNotLive

                        data.forEach {
                            val ratingFromDb =
                                ratings().firstOrNull { val1 ->
                                    val1.relatedId == it.relatedId && val1.related == it.related
                                }?.apply {
                                    total = ceil(it.average * scale) / scale
                                    value = it.userRating?.value?: 0
                                    // Unlike getUserRatings, this path also clears isChange on the
                                    // matched row.
                                    isChange = false
                                    baseActivity.ratingViewModel.insert(this)
                                }


                            if (ratingFromDb == null) {
                                baseActivity.ratingViewModel.insert(
                                    RatingValue(
                                        0,
                                        it.userRating?.id?: -1,
                                        ceil(it.average * scale) / scale,
                                        it.userRating?.value?: 0,
                                        it.numberOfVotes,
                                        it.related,
                                        false,
                                        it.relatedId,
                                        isChange = false,
                                        isDeleted = false
                                    )
                                )
                            }
                        }
                    }
                }

                // Only the shared ratings_time is written here.
                response.body()?.let { ratingsTimePreference(it.time) }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * allIsSend and numberOfItems are atomic because the result callbacks may run on threads other
     * than the one that counts requests.
     */
    fun checkChangeList() {
        val allIsSend = AtomicBoolean(true)
        val numberOfItems = AtomicInteger(0)

        // Each callback clears allIsSend on failure and decrements numberOfItems once per answer.
        val userRepositories = object: UserRetrofit(activity) {
            override fun addRatingResult(ratingValue: RatingValue, response: Response<RatingResponse>?, isAdded: Boolean) {
                if(!isAdded) allIsSend.set(false)
                numberOfItems.decrementAndGet()
            }

            override fun changeRatingResult(
                ratingValue: RatingValue,
                response: Response<RatingResponse>?,
                isChanged: Boolean
            ) {
                if(!isChanged) allIsSend.set(false)
                numberOfItems.decrementAndGet()
            }

            override fun deleteRatingResult(ratingValue: RatingValue, response: Response<RatingListResponse>?, isDeleted: Boolean) {
                if(!isDeleted) allIsSend.set(false)
                numberOfItems.decrementAndGet()
            }
        }

        Thread {
            baseActivity.ratingViewModel.getRatingWithStatusChangeNotLive().forEach {
                // A row that was never sent (idServer -1) and has value 0 has nothing to upload,
                // so it is not counted.
                if(it.idServer == -1L && it .value == 0) return@forEach
                // The count goes up before the request starts, so an answer can never decrement
                // ahead of its increment.
                numberOfItems.incrementAndGet()
                // A real server id (neither -1 nor 0) is edited remotely; -1 with a nonzero value,
                // or 0, is added as new.
                if(it.idServer != -1L && it.idServer != 0L) userRepositories.editRating(it)
                else userRepositories.addRating(it)
            }

            // When nothing was sent, getChange is not called at all.
            if (numberOfItems.get() != 0) {
                // Wait until every request has answered or one of them has failed
                while (numberOfItems.get() != 0 && allIsSend.get()) Thread.sleep(10)

                // getChange runs only if no callback reported failure; a single failure ends the
                // wait early and skips it.
                if (allIsSend.get()) userRepositories.getChange()
            }
        }.start()
    }
}
