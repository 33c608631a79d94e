/*
 * Wraps the RSS database so callers reach two DAOs through one object, and each method forwards
 * one call unchanged. The fixed-feed methods come first and the methods for the other DAO follow.
 * Reads come either as LiveData to observe or as plain values returned once the query has run.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.models.MixedRSS

class RssRepository(var context: Context) {

    private val database = RssDb.getRssDatabase(context)
    /**
     * The !! turns a null database into a NullPointerException while the repository is being
     * constructed.
     */
    private val fixedRssDao = database!!.fixedRssDao()

    fun getFixedRss(): LiveData<List<FixedRss>> {
        return fixedRssDao.getAllRss()
    }

    fun deleteFixedRss(fixedRss: FixedRss) {
        fixedRssDao.delete(fixedRss)
    }

    fun getAllRssNotLive(): List<FixedRss> {
        return fixedRssDao.getAllRssNotLive()
    }

    fun insertFixedRss(rss: FixedRss): Long {
        return fixedRssDao.insert(rss)
    }

    /**
     * Property initializers run in declaration order, so this line sees the database set above
     * even though it follows several methods.
     */
    private val rssDao = database!!.rssDao()

    fun getRss(): LiveData<List<Rss>> {
        return rssDao.getAllRss()
    }

    fun getAllMixedRSSNotLive(): List<MixedRSS> {
        return rssDao.getAllMixedRSSNotLive()
    }

    fun getAllMixedRSS(): LiveData<List<MixedRSS>> {
        return rssDao.getAllMixedRSS()
    }

    fun getNotFixedRssNotLive(): List<Rss> {
        return rssDao.getAllRssNotLive()
    }

    fun getRssById(id: Int): Rss {
        return rssDao.getRss(id)
    }

    fun insertRss(rss: Rss): Long {
        return rssDao.insert(rss)
    }

    fun insertRssList(rss: List<Rss>) {
        rssDao.insertList(rss)
    }

    fun deleteRss(rss: Rss) {
        rssDao.delete(rss)
    }

    fun deleteRss(rss: List<Rss>) {
        rssDao.deleteItems(rss)
    }

    fun deleteRssById(id: Int) {
        rssDao.deleteById(id)
    }

    fun deleteAllNotFixedRss() {
        rssDao.deleteAll()
    }

}
