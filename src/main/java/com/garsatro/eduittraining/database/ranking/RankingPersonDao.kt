/*
 * Room access to ranking_person rows, split by the top flag into two groups that the reads and the
 * bulk delete handle separately.
 */
package com.garsatro.eduittraining.database.ranking

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RankingPersonDao {

    @Insert
    fun insert(rankingPerson: RankingPerson): Long

    @Insert
    fun insert(list: List<RankingPerson>)

    /**
     * isTop 0 selects rows with top false; any positive value, for example 1, selects top rows; a
     * negative value matches neither branch and returns nothing. Results are ordered by number,
     * ascending.
     */
    @Query("SELECT * FROM ranking_person WHERE (:isTop ==0 AND top==0) or (:isTop > 0 AND top > 0) ORDER BY number ASC")
    fun getAllRankingPersonsNotLive(isTop: Int = 0): MutableList<RankingPerson>

    @Query("SELECT * FROM ranking_person WHERE (:isTop ==0 AND top==0) or (:isTop > 0 AND top > 0) ORDER BY number ASC")
    fun getAllRankingPersons(isTop: Int = 0): LiveData<List<RankingPerson>>

    @Update
    fun update(rankingPerson: RankingPerson)

    @Delete
    fun delete(rankingPerson: RankingPerson)

    @Query("SELECT * FROM ranking_person WHERE id = :id")
    fun getRankingPerson(id: Int): RankingPerson?

    @Query("DELETE FROM ranking_person WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Clears only the group chosen by isTop and leaves the other one.
     */
    @Query("DELETE FROM ranking_person WHERE (:isTop ==0 AND top==0) or (:isTop > 0 AND top > 0)")
    fun deleteAll(isTop: Int = 0)
}
