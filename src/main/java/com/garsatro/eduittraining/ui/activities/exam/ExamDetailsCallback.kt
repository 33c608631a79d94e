/*
 * Handles the server reply for one exam's details. A usable reply becomes a copy of the given exam
 * carrying the server's short description, which is shown in the activity's details dialog. A
 * failed reply or call is reported with a toast or with the activity's connection check.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.Toast
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.models.ExamViewResponse
import com.garsatro.eduittraining.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExamDetailsCallback(private val examInfo: ExamInfo, private val activity: ExamListActivity) : Callback<ExamViewResponse> {

    override fun onResponse(call: Call<ExamViewResponse>, response: Response<ExamViewResponse>) {

        // An error status, a missing body or a body without examInfoView ends here, and the toast
        // shows the response's status message.
        if (!response.isSuccessful || response.body() == null || response.body()?.examInfoView == null) {
            Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show()
            return
        }

        val newExamInfo = response.body()?.examInfoView

        // Only shortDescription changes, and a null description from the server becomes an empty
        // string.
        val newObject = examInfo.copy(
                serverId = examInfo.serverId,
                shortDescription = newExamInfo?.shortDescription ?: ""
        )

        // copy() carries only primary-constructor properties, so skuDetails is set on the new
        // object here.
        newObject.skuDetails = examInfo.skuDetails

        activity.showExamDetailsDialog(newObject)

    }

    override fun onFailure(call: Call<ExamViewResponse>, t: Throwable) {
        if (!Utils.isConnectedToInternet(activity)) {
            activity.checkInternetConnection()
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_while_connecting_to_server), Toast.LENGTH_LONG).show()
        }
    }
}
