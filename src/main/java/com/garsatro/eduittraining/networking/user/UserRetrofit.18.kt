package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.database.datadb.Data
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewType
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.AreaDataResponse
import com.garsatro.eduittraining.models.AreaListByTimeResponse
import com.garsatro.eduittraining.models.DataAreaDataResponse
import com.garsatro.eduittraining.models.DataAreaListByTimeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypePostData
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.Constants
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassChangeData
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import com.garsatro.eduittraining.utils.observeOnce
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each request method reports its outcome through a result callback from ClassUserRetrofitResult
 * and returns this, so calls can be chained. The result may arrive later, from a Retrofit
 * callback.
 */
abstract class UserRetrofit(
    private val retrofit: UserInterface,
    private val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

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
            // The flag is cleared only in the response, failure and catch handlers below.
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
            }
        }
        return this
    }

    /**
     * Requests are gated once per calendar day by "ads_time_update". That value is written only
     * after a non-empty successful answer, so empty or failed answers leave it unchanged.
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
                    retrofit.getDataAreaByName(name).enqueue(AreaByNameCallback(name, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return this
    }

    inner class AreaByNameCallback(
        private val name: String,
        private val userRetrofit: UserRetrofit
    ) : Callback<AreaDataResponse> {

        override fun onResponse(
            call: Call<AreaDataResponse>,
            response: Response<AreaDataResponse>
        ) {
            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                val areaDataResponse = response.body()
                val bodyData = areaDataResponse?.getDataClass(baseActivity, Array<DataAreaDataResponse>::class.java)
                val areaDataArray = bodyData?.toTypedArray()

                // A null or empty array leaves local data and "ads_time_update" untouched.
                if (areaDataArray != null) {
                    if (areaDataArray.isNotEmpty()) {
                        baseActivity.preferenceManager.edit().putLong("ads_time_update", System.currentTimeMillis()).apply()
                        // Stored rows for this area are read once. With none stored, the whole
                        // response is inserted. Otherwise each item is merged into what is stored.
                        baseActivity.database.dataDao().getAreaDataByName(name).observeOnce(getBaseActivity()) {
                            if (it.isNullOrEmpty()) {
                                saveDataToDatabase(areaDataArray, name)
                            } else {
                                compareAreaData(areaDataArray, name, it)
                            }
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<AreaDataResponse>, t: Throwable) {
            Log.d("Error", t.message.toString())
        }

        private fun saveDataToDatabase(areaData: Array<DataAreaDataResponse>?, name: String) {
            if (areaData != null) {
                baseActivity.database.dataDao().insertData(
                    *MagicClassChangeData(areaData, name, true).getLocalValue(
                        userRetrofit.getBaseActivity()
                    )
                )
            }
        }

        /**
         * A stored last-check time of 0 skips all comparison and inserts the whole response.
         */
        private fun compareAreaData(areaData: Array<DataAreaDataResponse>?, name: String, data: List<Data>) {
            val dateAdsLastCheck = baseActivity.preferenceManager.getLong(Constants.KEY_DATE_LAST_ADS_CHECK, 0)

            if (dateAdsLastCheck != 0L) {
                val calendarLestCheck = Calendar.getInstance()
                calendarLestCheck.timeInMillis = dateAdsLastCheck

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()

                // Only the day of the year is compared, so merging runs when the stored check is
                // on a different day number than today.
                if (calendarLestCheck.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                    val dataDao = baseActivity.database.dataDao()
                    areaData?.let {
                        for (item in it) {
                            // An item counts as already stored when area name, nameOfData,
                            // area_group, idServer and numberDescription all match. When nothing
                            // matches, only this item is inserted.
                            val data: List<Data?> =
                                dataDao.getDatabaseReaderDirect().getDataWithNameOfAreaAndNameOfDataAndAreaGroupD(name,
                                    item.nameOfData,
                                    item.area_group,
                                    item.idServer.toLong(),
                                    item.numberDescription
                                )
                            if (data.isNullOrEmpty()) {
                                val areaTemp = mutableListOf<DataAreaDataResponse>()
                                areaTemp.add(item)
                                baseActivity.database.dataDao().insertData(
                                    *MagicClassChangeData(areaTemp.toTypedArray(), name, true).getLocalValue(
                                        userRetrofit.getBaseActivity()
                                    )
                                )
                            } else {
                                // When an item does match, the stored row is looked up again by
                                // the first entry of numberIdList. Items with a null numberIdList
                                // are skipped.
                                item.numberIdList?.let { numberIdList ->
                                    val data: List<Data?> = dataDao.getDatabaseReaderDirect()
                                        .getDataWithIdServer(numberIdList[0], item.nameOfData)
                                    if (!data.isNullOrEmpty()) {
                                        // A null, non-numeric or "0" numberDescription all count
                                        // as 0. For example, "abc" becomes 0 and takes this
                                        // branch, while "3" goes to the else branch.
                                        if((item.numberDescription?.toIntOrNull() ?: 0) == 0) {
                                            data[0].let {
                                                // Because let is called without ?., the block also
                                                // runs when the stored value is null. In that case
                                                // item.numberDescription becomes null.
                                                it?.numberDescription.let { numberDescription ->
                                                    item.numberDescription = numberDescription
                                                    val areaTemp = mutableListOf<DataAreaDataResponse>()
                                                    areaTemp.add(item)
                                                    // The stored row is deleted first and then
                                                    // reinserted with the numberDescription carried
                                                    // over. This replaces the old row rather than adding
                                                    // a second one.
                                                    dataDao.deleteData(data[0]!!)
                                                    dataDao.insertData(
                                                        *MagicClassChangeData(areaTemp.toTypedArray(), name, true).getLocalValue(
                                                            userRetrofit.getBaseActivity()
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            // This inserts the entire response array, not just
                                            // this item. It can run once for each item that
                                            // reaches this branch.
                                            saveDataToDatabase(areaData, name)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                saveDataToDatabase(areaData, name)
            }
        }
    }
}
