/*
 * Wraps an estimation DAO, where live and plain reads and deleteAll are limited to the current
 * user's id from UserHelper, so the context must be a BaseActivity. Insert and delete pass the
 * record through unchanged.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.EstimateDB
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class EstimationRepository(val context: Context) {
    private val database = EstimateDB.getEstimateDatabase(context)
    /**
     * The !! throws at construction if the database getter returns null.
     */
    private val estimateDao = database!!.estimateDao()


    fun getAllEstimatesLive(): LiveData<List<EstimationInfo>> {
        return estimateDao.getAllEstimates(UserHelper(context as BaseActivity).userId)
    }

    fun getAllEstimatesNotLive(): List<EstimationInfo> {
        return estimateDao.getAllNotLiveEstimates(UserHelper(context as BaseActivity).userId)
    }

    fun insert(estimationInfo: EstimationInfo): Long {
        return estimateDao.insert(estimationInfo)
    }

    fun delete(estimationInfo: EstimationInfo) {
        estimateDao.delete(estimationInfo)
    }

    fun deleteAll() {
        estimateDao.deleteAll(UserHelper(context as BaseActivity).userId)
    }
}
