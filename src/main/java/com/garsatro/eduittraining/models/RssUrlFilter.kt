/*
 * Turns three kinds of RSS source into one list-item model: fixed feeds, added Rss records, and
 * MixedRSS rows that can be either kind. Each factory walks its input in order and yields one
 * RssUrlFilter per element. It keeps the backing record in thisRSS or thisFixedRss, and isAdded
 * tells the two kinds apart.
 */
package com.garsatro.eduittraining.models

import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.database.rssdb.Rss

class RssUrlFilter(
    val id: Long,
    var name : String,
    var url : String,
    var isShown : Boolean,
    val isAdded: Boolean,
    var thisRSS : Rss? = null,
    var thisFixedRss : FixedRss? = null,
    val imageId : Int? = null
){
    companion object{
        fun getFixedRssUrlFilter(listOfFixedRss: List<FixedRss>): List<RssUrlFilter>{
            val list = arrayListOf<RssUrlFilter>()
            listOfFixedRss.forEach {
                // Fixed entries are never marked as added, and they keep their own imageId.
                list.add(RssUrlFilter(id = it.id, name = it.name, url = it.url, isShown = it.shoving, isAdded = false, thisFixedRss = it, imageId = it.imageId))
            }
            return list
        }

        fun getRssUrlFilter(listOfRss: List<Rss>): List<RssUrlFilter>{
            val list = arrayListOf<RssUrlFilter>()
            listOfRss.forEach {
                // Added feeds take filterId, not their own id, as the item id, and they carry no
                // imageId.
                list.add(RssUrlFilter(id = it.filterId, name = it.name, url = it.url, isShown = it.shoving, isAdded = true, thisRSS = it))
            }
            return list
        }



        fun getMixedRssUrlFilter(listOfRss: List<MixedRSS>): List<RssUrlFilter>{
            val list = arrayListOf<RssUrlFilter>()
            listOfRss.forEach {
                // A row counts as added only when filterId is set; otherwise the item id falls
                // back to the row id. The backing record is rebuilt from the row when rss is "rss"
                // or "fixed_rss", and any other value leaves both records null. For "rss" rows,
                // idServer, filterId, isDelete and is_edited are asserted non-null. For
                // "fixed_rss" rows, imageId is asserted non-null.
                list.add(RssUrlFilter(id = it.filterId ?: it.id, name = it.name,
                    url = it.url, isShown = it.shoving, isAdded = it.filterId != null,
                    thisRSS = if (it.rss == "rss") Rss(id = it.id, idServer = it.idServer!!,
                        url = it.url, name = it.name, filterId = it.filterId!!,
                        shoving = it.shoving, isDelete = it.isDelete!!, is_edited = it.is_edited!!) else null,
                    thisFixedRss = if(it.rss == "fixed_rss") FixedRss(id = it.id,
                        url = it.url, name = it.name, nameInDB = it.nameInDB,
                        shoving = it.shoving, imageId = it.imageId!!) else null,
                    imageId = it.imageId))
            }
            return list
        }

    }
}
