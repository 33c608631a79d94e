/*
 * Handles the results of publication requests sent by PublicationServer.checkChangeList. A
 * confirmed server delete or add is mirrored in the local userRepositories on a new thread, and
 * each handled result decrements the shared numberOfItems counter. Whichever call brings the
 * counter to 0 runs server.changePreference, which clears the publication_edited flag. The counter
 * is only read or changed inside synchronized(numberOfItems), because the sending loop runs on its
 * own thread.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddPublicationDataResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity

import kotlin.jvm.internal.Ref

class CheckChangeUserRepositories(
    private val server: PublicationServer,
    private val numberOfItems: Ref.IntRef,
    activity: Activity
) :
    UserRetrofit(activity) {

    /**
     * Only a confirmed delete removes the local row and counts down; when deleted is false the
     * counter is left as it is.
     */
    override fun publicationDeleted(publication: Publication, deleted: Boolean) {
        if (deleted) {
            Thread {
                baseActivity.userRepositories.deletePublication(publication.id)
            }.start()
            // Example: with two requests, the loop moves the counter 1→3, then its final decrement
            // leaves 2, and the second confirmed result here reaches 0.
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                server.changePreference()
            }
        }
    }

    override fun publicationAdd(
        publication: Publication,
        response: AddOrChangePublicationResponse?,
        isAdded: Boolean
    ) {
        if (isAdded) {
            val publicationContext =
                response?.getDataClass(baseActivity, AddPublicationDataResponse::class.java)
            // The server id from the response is stored before the local insert, so the saved row
            // carries the idServer that checkChangeList uses to choose a change over an add.
            publication.idServer = publicationContext?.id!!
            Thread {
                baseActivity.userRepositories.insertPublication(publication)
            }.start()
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                server.changePreference()
            }
        }
    }

    override fun publicationChanged(
        publication: Publication,
        response: AddOrChangePublicationResponse?,
        isChanged: Boolean
    ) {
        // Counts down whatever isChanged is; the response is not read.
        if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
            server.changePreference()
        }
    }

    /**
     * Records the app's versionName under "version" before opening the new-version screen.
     */
    override fun newVersion() {
        (server.activity as BaseActivity).preferenceManager.edit()
            .putString("version", server.activity.getString(R.string.versionName)).apply()
        (server.activity as BaseActivity).goNewVersionActivity()
    }

}
