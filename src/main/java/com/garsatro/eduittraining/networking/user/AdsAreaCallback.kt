/*
 * Handles the server's reply to an area request. Only a successful reply whose message is "ok" in
 * any letter case is used, and only when the callback was built with name "ad". Its payload is
 * decoded into DataAreaResponse entries. The stored ads are then replaced on a background thread,
 * and the update time is saved in preferences. A network failure is only logged.
 */
package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.database.ads.AdsInfo
import com.garsatro.eduittraining.models.AreaResponse
import com.garsatro.eduittraining.models.DataAreaResponse
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdsAreaCallback internal constructor(private val name: String, private val retrofit: UserRetrofit) : Callback<AreaResponse> {

    override fun onResponse(call: Call<AreaResponse>, response: Response<AreaResponse>) {
        if (response.isSuccessful) {
            val lowerCase = response.body()?.message?.lowercase(Locale.ROOT)
            // Any other name means a valid "ok" reply is ignored entirely, with no ads replaced
            // and no timestamp written.
            if (lowerCase == "ok" && name == "ad") {
                try {
                    val dataAreaResponseArr: Array<Any>? = response.body()
                        ?.getDataClass(retrofit.baseActivity, Array<DataAreaResponse>::class.java, false)
                    if (dataAreaResponseArr != null) {
                        // A plain thread is used because replaceAds downloads every image over the
                        // network, and onResponse returns without waiting for it.
                        Thread { replaceAds(dataAreaResponseArr, retrofit) }.start()
                    }
                    // The timestamp is written right after the thread starts, so before the
                    // replacement finishes, and also when the decoded array is null.
                    retrofit.baseActivity.preferenceManager.edit()
                        .putLong("ads_time_update", System.currentTimeMillis()).apply()
                } catch (e: Exception) {
                    // If decoding or the preference write throws, the stack trace is printed and
                    // the timestamp is not saved.
                    e.printStackTrace()
                }
            }
        }
    }

    // Removes the stored ads and their images, then downloads and stores the received ones.
    private fun replaceAds(data: Array<Any>, userRetrofit: UserRetrofit) {
        // The array was requested as Array<DataAreaResponse>, so the cast restores that element
        // type.
        val responses = data as Array<DataAreaResponse>
        val imageHelper = ImageHelper(userRetrofit.baseActivity)
        // Old images and rows are deleted before any download, so ads whose image fails to load
        // are still stored, but without an image.
        imageHelper.deleteAdImages()
        userRetrofit.baseActivity.adsViewModel.deleteAll.invoke()
        for (dataAreaResponse in responses) {
            val bitmapConverter = BitmapConverter()
            // The image field is appended to Constants.ST_HOST to form the download address.
            val bitmap = bitmapConverter.getBitmapFromURL(Constants.ST_HOST + dataAreaResponse.image)
            val imagePath = if (bitmap != null) {
                ImageHelper(userRetrofit.baseActivity).saveAdImage(bitmap)
            } else {
                null
            }
            val id = dataAreaResponse.id
            val type = dataAreaResponse.type
            val image = dataAreaResponse.image
            val webUrl = dataAreaResponse.webUrl
            val androidUrl = dataAreaResponse.androidUrl
            val startDate = dataAreaResponse.startDate
            val endDate = dataAreaResponse.endDate
            // False both when the bitmap was null and when saving returned an empty path.
            val hasImage = !imagePath.isNullOrEmpty()
            val languages = dataAreaResponse.languages
            var languagesText: String? = null
            // Languages are joined with commas, for example ["en", "pl"] gives "en,pl". An empty
            // list gives an empty string, and a null list stays null.
            if (languages != null) {
                var result = ""
                for (text in languages) {
                    if (result.length == 0) {
                        result = result + text
                    } else {
                        result = result + "," + text
                    }
                }
                languagesText = result
            }
            userRetrofit.baseActivity.adsViewModel.insert.invoke(
                AdsInfo(0L, id, type, image, webUrl, androidUrl, startDate, endDate, imagePath, hasImage, languagesText)
            )
        }
    }

    override fun onFailure(call: Call<AreaResponse>, t: Throwable) {
        Log.d("Error", t.message.toString())
    }
}
