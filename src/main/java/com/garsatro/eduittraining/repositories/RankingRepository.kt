/*
 * Wraps rankingPersonDao, which comes from RankingDB.getOfferDatabase. Each call is forwarded to
 * the DAO. The Boolean flags on the listing and delete methods are turned into the Int 1 or 0 that
 * the DAO methods take, and both default to false.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.RankingDB
import com.garsatro.eduittraining.database.ranking.RankingPerson

class RankingRepository(var context: Context) {

    private val database = RankingDB.getOfferDatabase(context)
    private val rankingPersonDao = database!!.rankingPersonDao()

    /**
     * getTop = true passes 1 and the default false passes 0. For example, getAllRankingPersons()
     * queries with 0.
     */
    fun getAllRankingPersons(getTop: Boolean = false): LiveData<List<RankingPerson>> =
        rankingPersonDao.getAllRankingPersons(if (getTop) 1 else 0)

    fun getAllRankingPersonsNotLive(getTop: Boolean = false): List<RankingPerson> =
        rankingPersonDao.getAllRankingPersonsNotLive(if (getTop) 1 else 0)

    /**
     * The nullable DAO result is passed straight through, so callers must handle null.
     */
    fun getRankingPerson(id: Int): RankingPerson? = rankingPersonDao.getRankingPerson(id)

    fun deleteById(id: Long) = rankingPersonDao.deleteById(id)

    fun delete(rankingPerson: RankingPerson) = rankingPersonDao.delete(rankingPerson)

    fun insert(rankingPerson: RankingPerson): Long = rankingPersonDao.insert(rankingPerson)

    /**
     * Named insertList rather than overloading insert, but it calls the DAO's list insert.
     */
    fun insertList(list: List<RankingPerson>) = rankingPersonDao.insert(list)

    /**
     * deleteTop = true passes 1 and the default passes 0, matching the getters' encoding.
     */
    fun deleteAll(deleteTop: Boolean = false) = rankingPersonDao.deleteAll(if (deleteTop) 1 else 0)

}
