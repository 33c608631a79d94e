/*
 * Handles the server replies to the speech add, change and delete requests that
 * SpeechServer.checkChangeList sends. Each reply updates the local store and decrements the shared
 * numberOfItems counter. Whichever reply brings the counter to zero calls
 * SpeechServer.changePreference to clear the edited flag.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.AddSpeechDataResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * numberOfItems is the same IntRef that checkChangeList increments once per request. Every
 * decrement here locks on it because replies and the sending loop run on different threads.
 */
class SpeechChangeRepositories(val speechServer: SpeechServer,
                               val numberOfItems: Ref.IntRef,
                               activity: Activity): UserRetrofit(activity) {

    override fun newVersion() {
        (speechServer.activity as BaseActivity).preferenceManager.edit().putString("version", speechServer.activity.getString(R.string.versionName)).apply()
        (speechServer.activity as BaseActivity).goNewVersionActivity()
    }

    override fun speechAdd(speech: Speech, response: AddOrChangeSpeechResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data: AddSpeechDataResponse? = response?.getDataClass(baseActivity, AddSpeechDataResponse::class.java)
            // A successful add must carry the new server id. It is written into the speech so the
            // local row links to the server record.
            speech.idServer = data!!.id!!
            Thread {
                baseActivity.userRepositories.insertSpeech(speech)
            }.start()
            // Only a successful add counts down. A failed add leaves the counter above zero, so
            // the edited flag stays set.
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                speechServer.changePreference.invoke()
            }
        }
    }

    override fun speechChanged(speech: Speech, response: AddOrChangeSpeechResponse?, isChanged: Boolean) {
        // Unlike add and delete, this counts down whether or not isChanged is true.
        if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
            speechServer.changePreference.invoke()
        }
    }

    override fun speechDeleted(speech: Speech, deleted: Boolean) {
        if (deleted) {
            Thread {
                baseActivity.userRepositories.deleteSpeechById(speech.id)
            }.start()
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                speechServer.changePreference.invoke()
            }
        }
    }


}
