/*
 * Wraps a database DAO for achievements, limiting reads, inserts and bulk deletes to the current
 * user, whose id is read through UserHelper on each call. The context must be a BaseActivity or
 * the cast in those methods throws, while single deletes by id or by object are not limited to a
 * user.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.AchievementDb
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class AchievementsRepository(var context: Context) {
    private val database = AchievementDb.getAchievementDatabase(context)
    /**
     * The !! throws at construction if the database getter returns null.
     */
    private val achievementDao = database!!.achievementInfoDao()

    fun getAllAchievements(): LiveData<List<Achievement>> {
        return achievementDao.getAllAchievements(UserHelper(context as BaseActivity).userId)
    }

    fun getAllNotLiveAchievements(): List<Achievement> {
        return achievementDao.getAllNotLiveAchievements(UserHelper(context as BaseActivity).userId)
    }

    fun insertAchievement(achievement: Achievement) {
        // Stamps the owner before inserting, overwriting any idUser the caller had set.
        achievement.idUser = UserHelper(context as BaseActivity).userId
        achievementDao.insert(achievement)
    }

    fun removeAchievement(id: Long) {
        achievementDao.deleteById(id)
    }

    fun removeAchievement(achievement: Achievement) {
        achievementDao.delete(achievement)
    }

    fun deleteAll() {
        achievementDao.deleteAll(UserHelper(context as BaseActivity).userId)
    }
}
