/*
 * Handles the server's answer for one data area. A successful response whose message is "ok" in
 * any letter case is decoded into DataAreaDataResponse items, and a non-empty list is stored in
 * the Room data table. When no rows exist yet under the area name, every item is inserted;
 * otherwise compareAreaData merges the items into the stored rows one item at a time. The callback
 * reads its preferences and DAO from the BaseActivity given to the outer class, so it can only be
 * made through an instance of UserRetrofitAreaByName.
 */
package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.database.datadb.Data
import com.garsatro.eduittraining.models.AreaDataResponse
import com.garsatro.eduittraining.models.DataAreaDataResponse
import com.garsatro.eduittraining.utils.Constants
import com.garsatro.eduittraining.utils.code.MagicClassChangeData
import com.garsatro.eduittraining.utils.observeOnce
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * The callback for api/{name}/list of the version that keeps every data area in a Room table
 * `data` (database.datadb, MagicClassChangeData). This app stores only the "ad" area, through
 * AdsAreaCallback, which UserRetrofit.getAreaByName enqueues; this copy came with
 * UserRetrofit.kt as an inner class of UserRetrofit and is kept out of the build
 * (build/excluded-sources.txt).
 */
abstract class UserRetrofitAreaByName(private val baseActivity: com.garsatro.eduittraining.ui.activities.BaseActivity) {

    /**
     * name is the area name under which rows are looked up and saved; userRetrofit supplies the
     * activity passed to MagicClassChangeData.
     */
    inner class AreaByNameCallback(
        private val name: String,
        private val userRetrofit: UserRetrofit
    ) : Callback<AreaDataResponse> {

        override fun onResponse(
            call: Call<AreaDataResponse>,
            response: Response<AreaDataResponse>
        ) {
            // A failed HTTP status, a missing body or any message other than "ok" leaves the table
            // and the preferences unchanged.
            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                val areaDataResponse = response.body()
                val bodyData = areaDataResponse?.getDataClass(baseActivity, Array<DataAreaDataResponse>::class.java)
                val areaDataArray = bodyData?.toTypedArray()

                if (areaDataArray != null) {
                    if (areaDataArray.isNotEmpty()) {
                        // Recorded only when at least one item came back; an empty list neither
                        // updates this time nor touches the table.
                        baseActivity.preferenceManager.edit().putLong("ads_time_update", System.currentTimeMillis()).apply()
                        baseActivity.database.dataDao().getAreaDataByName(name).observeOnce(baseActivity) {
                            // The stored rows of this area choose the path: none means a plain
                            // insert of all items, any means a merge.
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

        /**
         * Only logs; nothing is retried or stored.
         */
        override fun onFailure(call: Call<AreaDataResponse>, t: Throwable) {
            Log.d("Error", t.message.toString())
        }

        /**
         * A null array saves nothing; otherwise all items are converted to rows for the area name
         * and inserted in one call.
         */
        private fun saveDataToDatabase(areaData: Array<DataAreaDataResponse>?, name: String) {
            if (areaData != null) {
                baseActivity.database.dataDao().insertData(
                    *MagicClassChangeData(areaData, name, true).getLocalValue(
                        userRetrofit.getBaseActivity()
                    )
                )
            }
        }

        private fun compareAreaData(areaData: Array<DataAreaDataResponse>?, name: String, data: List<Data>) {
            // A stored value of 0 means no check time has been recorded, which sends all items to
            // the plain insert at the end.
            val dateAdsLastCheck = baseActivity.preferenceManager.getLong(Constants.KEY_DATE_LAST_ADS_CHECK, 0)

            if (dateAdsLastCheck != 0L) {
                val calendarLestCheck = Calendar.getInstance()
                calendarLestCheck.timeInMillis = dateAdsLastCheck

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()

                // Only the day of the year is compared, so the merge runs when the last check fell
                // on another day number; day 40 of one year and day 40 of the next count as the
                // same day and skip it.
                if (calendarLestCheck.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                    val dataDao = baseActivity.database.dataDao()
                    areaData?.let {
                        for (item in it) {
                            // Looks for a row matching this item in area, name, group, server id
                            // and number description at once; a difference in any one of them
                            // counts as no match.
                            val data: List<Data?> =
                                dataDao.getDatabaseReaderDirect().getDataWithNameOfAreaAndNameOfDataAndAreaGroupD(name,
                                    item.nameOfData,
                                    item.area_group,
                                    item.idServer.toLong(),
                                    item.numberDescription
                                )
                            // Unmatched items are added as new rows one at a time.
                            if (data.isNullOrEmpty()) {
                                val areaTemp = mutableListOf<DataAreaDataResponse>()
                                areaTemp.add(item)
                                baseActivity.database.dataDao().insertData(
                                    *MagicClassChangeData(areaTemp.toTypedArray(), name, true).getLocalValue(
                                        userRetrofit.getBaseActivity()
                                    )
                                )
                            } else {
                                // An item without numberIdList keeps the stored row as it is; with
                                // one, the list must hold at least one id, since the stored row is
                                // looked up by its first id and the item's name.
                                item.numberIdList?.let { numberIdList ->
                                    val data: List<Data?> = dataDao.getDatabaseReaderDirect()
                                        .getDataWithIdServer(numberIdList[0], item.nameOfData)
                                    if (!data.isNullOrEmpty()) {
                                        // A description that is null, not a number or zero takes
                                        // the stored row's description: for "abc" the stored
                                        // value, even null, is copied onto the item, and the
                                        // stored row is replaced by the item. A description such
                                        // as "3" replaces the row with the item as sent.
                                        if((item.numberDescription?.toIntOrNull() ?: 0) == 0) {
                                            data[0].let {
                                                it?.numberDescription.let { numberDescription ->
                                                    item.numberDescription = numberDescription
                                                    val areaTemp = mutableListOf<DataAreaDataResponse>()
                                                    areaTemp.add(item)
                                                    dataDao.deleteData(data[0]!!)
                                                    dataDao.insertData(
                                                        *MagicClassChangeData(areaTemp.toTypedArray(), name, true).getLocalValue(
                                                            userRetrofit.getBaseActivity()
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            // The stored row is replaced by this item only, so
                                            // running once per item adds no second row.
                                            data[0]?.let { stored -> dataDao.deleteData(stored) }
                                            saveDataToDatabase(arrayOf(item), name)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With no check time stored, every item is inserted without being compared to the
                // stored rows.
                saveDataToDatabase(areaData, name)
            }
        }
    }
}
