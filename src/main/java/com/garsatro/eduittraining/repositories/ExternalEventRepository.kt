/*
 * Wraps the external event DAO from ExternalEventDb so that callers reach stored events through
 * one object built from a Context. Every method passes its arguments straight to the DAO method of
 * the same name and returns that result unchanged, so any query or conflict behaviour comes from
 * the DAO.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.ExternalEventDb
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.database.event.ExternalEventDao

class ExternalEventRepository(val context: Context) {

    private val database = ExternalEventDb.getExternalEventDatabase(context)
    /**
     * The database is fetched once, at construction. The !! makes the constructor throw
     * NullPointerException when the getter returns null, so no method can run without a DAO.
     */
    private val externalEventDao = database!!.externalEventDao()

    fun getAllEvents(): LiveData<List<ExternalEvent>> = externalEventDao.getAllEvents()

    fun getAllNotLiveEvents(): List<ExternalEvent> = externalEventDao.getAllNotLiveEvents()

    fun deleteById(id: Long) = externalEventDao.deleteById(id)

    fun update(externalEvent: ExternalEvent) = externalEventDao.update(externalEvent)

    fun insert(externalEvent: ExternalEvent) = externalEventDao.insert(externalEvent)

    /**
     * This overload takes a whole list and hands it to the DAO's list insert in a single call.
     */
    fun insert(externalEvents: List<ExternalEvent>) = externalEventDao.insert(externalEvents)

    fun delete(externalEvent: ExternalEvent) = externalEventDao.delete(externalEvent)

    fun deleteItems(externalEvents: List<ExternalEvent>) = externalEventDao.deleteItems(externalEvents)

    fun deleteAll() = externalEventDao.deleteAll()

}
