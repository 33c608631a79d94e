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
        "SELECT * FROM articles " +
                " WHERE isDeleted = 0" +
                " ORDER BY id DESC"
    )
    fun getAllArticles(): LiveData<List<Article>>

    @Query(
        "SELECT * FROM articles " +
                "WHERE id = :id"
    )
    fun getArticle(id:Int): LiveData<Article>

    /**
     * Articles are matched through the source's nice name, so only articles of a source with this
     * id that is not soft-deleted are returned; an unknown or deleted source gives an empty list.
     */
    @Query(
        "SELECT * FROM articles " +
                "WHERE source_nice_name IN (SELECT source_nice_name FROM sources WHERE id =:filter AND isDeleted = 0)" +
                " AND isDeleted = 0" +
                " ORDER BY id DESC "
    )
    fun getArticlesForFilter(filter:Long): List<Article>

    /**
     * REPLACE removes a row with the same key and inserts this one, so saving a fetched article
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(article: Article)

    @Update
    fun update(article: Article)

    @Delete
    fun delete(article: Article)

    @Delete
    fun deleteItems(articles: List<Article>)

    /**
     * Hard delete that ignores isDeleted, unlike the reads, which skip flagged rows.
     */
    @Query(
        "DELETE FROM articles")
    fun deleteAll()

    @Query(
        "DELETE FROM articles " +
                "WHERE id = :id")
    fun deleteById(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(article: List<Article>)

    @Query(
    "SELECT * FROM articles " +
            "WHERE isDeleted = 0" +
            " ORDER BY id DESC"
    )
    fun getAllArticlesNotLive(): List<Article>
}
