/*
 * Keeps the local publication table in step with the server in both directions. getPublications
 * merges a server list into local rows, savePublications inserts server data as given, and
 * checkChangeList sends local deletes, additions and edits through CheckChangeUserRepositories;
 * each runs its work on a new thread. The preference publication_time holds the time that
 * checkChangeList compares against each lastChangeTime, and changePreference clears
 * publication_edited after a merge or a finished batch of requests. The activity must be a
 * BaseActivity, because it is cast to one on construction.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.PublicationResponse
import com.garsatro.eduittraining.models.PublicationResponseData
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

import kotlin.jvm.internal.Ref

class PublicationServer(val activity: Activity) {

    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Kept as a function value, which CheckChangeUserRepositories calls as
     * server.changePreference() when its counter reaches 0.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("publication_edited", false).apply()
    }

    fun getPublications(body: PublicationResponse, publicationChange: ChangedAreas?) {

        Thread {
            val publicationList: Array<PublicationResponseData>? = body.getDataClass(
                baseActivity,
                Array<PublicationResponseData>::class.java
            )
            // Cast to MutableList so that matched rows can be removed, which leaves only local
            // rows with no server counterpart after the loop.
            val listPublications = baseActivity.userRepositories.getAllPublicationsNotLive()
                as MutableList<Publication>
            publicationList?.forEach { publicationServerData ->
                val publication = Publication(
                    idUser = UserHelper(baseActivity).userId, idServer = publicationServerData.id,
                    nameOfPublication = publicationServerData.name, ebook = publicationServerData.ebook,
                    description = publicationServerData.description
                )
                // Matches on idServer; when no local row has that id, the server publication is
                // inserted as new.
                when (val publication1 = listPublications.find { item -> item.idServer == publication.idServer }) {
                    null -> {
                        baseActivity.userViewModel.insertPublication(publication)
                    }
                    else -> {
                        // An existing row is rewritten only when a field differs or it is marked
                        // deleted, and the local id is copied so the insert carries the existing
                        // row's key.
                        if (publication.nameOfPublication != publication1.nameOfPublication ||
                            publication.ebook != publication1.ebook ||
                            publication.description != publication1.description ||
                            publication1.isDelete
                        ) {
                            publication.id = publication1.id
                            baseActivity.userViewModel.insertPublication(publication)
                        }
                        // Removing the match keeps it out of the delete pass below.
                        listPublications.remove(publication1)
                    }
                }
            }
            // Local publications no longer present on the server
            listPublications.filter { it.idServer != -1L }.forEach { publication ->
                baseActivity.userViewModel.deletePublicationById(publication.id)
            }
            // A missing ChangedAreas stores 0, so the next checkChangeList sends every publication
            // whose lastChangeTime is above 0.
            setTimeOfUpdate(publicationChange?.time)
            changePreference()
        }.start()
    }

    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit().putLong("publication_time", time ?: 0L).apply()
    }

    fun savePublications(
        data: Array<PublicationResponseData>,
        idUser: Long? = null) {
        Thread {
            data.forEach {
                // Without an idUser, the current user's id from UserHelper is used.
                baseActivity.userViewModel.insertPublication(
                    Publication(
                        idUser = idUser ?: UserHelper(baseActivity).userId, idServer = it.id,
                        nameOfPublication = it.name, ebook = it.ebook, description = it.description
                    )
                )
            }
        }.start()
    }

    fun checkChangeList() {
        // Count of pending server requests, shared with the callbacks. It starts at 1 so it cannot
        // reach 0 before the sending loop has finished.
        val numberOfItems = Ref.IntRef().apply { element = 1 }
        // A single callback object serves every request, so all results count down the same
        // numberOfItems.
        val checkChangeUserRepositories =
            CheckChangeUserRepositories(
                this,
                numberOfItems,
                activity
            )

        Thread {
            val publicationList = baseActivity.userViewModel.getAllPublicationsNotLive()
            for (publication in publicationList) {
                if (publication.isDelete) {
                    // The increment comes before the request is sent, so an early result cannot
                    // bring the counter to 0 too soon.
                    synchronized(numberOfItems) { numberOfItems.element++ }
                    checkChangeUserRepositories.deletePublication(publication)
                }
                // A deleted publication is counted once and sends only its delete request.
                else if (publication.lastChangeTime >
                    baseActivity.preferenceManager.getLong("publication_time", 0)
                ) {
                    synchronized(numberOfItems) { numberOfItems.element++ }
                    // An idServer of -1 is treated as never sent, so it is added; any other value
                    // is sent as a change.
                    if (publication.idServer == -1L)
                        checkChangeUserRepositories.addPublication(publication)
                    else {
                        checkChangeUserRepositories.changePublication(publication)
                    }
                }
            }
            // Removes the starting 1. If no request was sent, or every result came back first, the
            // counter reaches 0 here, for example 1→4, then three results bring it to 1, then 0.
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                changePreference()
            }
        }.start()
    }
}
