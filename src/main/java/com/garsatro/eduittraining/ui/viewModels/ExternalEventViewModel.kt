/*
 * Wraps the external event repository in plain methods that forward their arguments unchanged and
 * return the repository's result, so the view model keeps no state of its own.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.repositories.ExternalEventRepository

class ExternalEventViewModel(private val externalEventRepository: ExternalEventRepository) : ViewModel() {
    /**
     * The query is made anew on each call rather than held in a property, so callers that observe
     * it should keep the returned object, which may be null.
     */
    fun getAllEvents(): LiveData<List<ExternalEvent>>? {
        return externalEventRepository.getAllEvents()
    }

    fun getAllNotLiveEvents(): List<ExternalEvent> {
        return externalEventRepository.getAllNotLiveEvents()
    }

    fun deleteById(id: Long) {
        externalEventRepository.deleteById(id)
    }

    fun update(externalEvent: ExternalEvent) {
        externalEventRepository.update(externalEvent)
    }

    fun insert(externalEvent: ExternalEvent) {
        externalEventRepository.insert(externalEvent)
    }

    /**
     * Batch form of insert; Kotlin picks it over the single-event overload by the argument's
     * static type.
     */
    fun insert(externalEvents: List<ExternalEvent>) {
        externalEventRepository.insert(externalEvents)
    }

    fun delete(externalEvent: ExternalEvent) {
        externalEventRepository.delete(externalEvent)
    }

    fun deleteItems(externalEvents: List<ExternalEvent>) {
        externalEventRepository.deleteItems(externalEvents)
    }

    fun deleteAll() {
        externalEventRepository.deleteAll()
    }
}
