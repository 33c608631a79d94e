/*
 * Room data-access interface for the article table, read either as LiveData that Room re-emits
 * after the table changes or as plain lists for one-off reads. Every list query returns the
 * highest id first. Both insert methods replace a stored row whose primary key matches.
 */
package com.garsatro.eduittraining.database.rssdb.article

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ArticleDao {
    @Query(
        "SELECT * FROM article " +
                " ORDER BY id DESC"
    )
    fun getAllArticles(): LiveData<List<Article>>

    @Query(
        "SELECT * FROM article " +
                "WHERE id = :id"
    )
    fun getArticle(id:Int): LiveData<Article>

    /**
     * Articles of the feed filter with this id; an unknown id gives an empty list.
     */
    @Query(
        "SELECT * FROM article " +
                "WHERE filter = :filter" +
                " ORDER BY id DESC "
    )
    fun getArticlesForFilter(filter:Long): List<Article>

    /**
     * With REPLACE, an article whose primary key already exists overwrites the stored row instead
     * of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(article: Article)

    @Update
    fun update(article: Article)

    @Delete
    fun delete(article: Article)

    @Delete
    fun deleteItems(articles: List<Article>)

    @Query(
        "DELETE FROM article")
    fun deleteAll()

    @Query(
        "DELETE FROM article " +
                "WHERE id = :id")
    fun deleteById(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(article: List<Article>)

    /**
     * Same rows and order as getAllArticles, but returned directly, so Room requires a background
     * thread unless main-thread queries are enabled.
     */
    @Query(
    "SELECT * FROM article " +
            " ORDER BY id DESC"
    )
    fun getAllArticlesNotLive(): List<Article>
}
