/*
 * Syncs speeches between the server and the local database in both directions. getSpeeches merges
 * a downloaded list into local rows, saveSpeeches stores a list without comparing it, and
 * checkChangeList sends local adds, edits and deletes through SpeechChangeRepositories. The
 * replies to those requests count down a shared counter. All three methods do their work on a new
 * thread, and the speech_time and speech_edited preferences record when the last sync happened and
 * whether local edits are still unsent.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.SpeechResponse
import com.garsatro.eduittraining.models.SpeechResponseData
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import kotlin.jvm.internal.Ref

class SpeechServer(val activity: Activity) {
    var baseActivity = activity as BaseActivity


    fun getSpeeches(body: SpeechResponse, speechChange: ChangedAreas?) {
        Thread {
            val allServerSpeeches: Array<SpeechResponseData>? = body.getDataClass(baseActivity, Array<SpeechResponseData>::class.java)
            // Local rows still in this list after the loop have no server match, and the loop
            // below deletes them.
            val listOfSpeech: MutableList<Speech> = baseActivity.userRepositories.getAllSpeechesNotLive() as MutableList<Speech>

            if (allServerSpeeches != null) {
                for (i in allServerSpeeches) {
                    val serverSpeech = Speech(
                            idServer = i.id,
                            nameOfSpeech = i.name,
                            topicOfTheSpeech = i.topic,
                            typeOfOccurrence = i.type.toString(),
                            date = DateUtils().convertDateFormat(i.date, "yyyy-MM-dd", "dd.MM.yyyy"),
                            urlOfSpeech = i.url,
                            idUser = UserHelper(baseActivity).userId
                    )

                    // Matching is by server id only. Example: with local idServer 5 and 7 and
                    // server ids 5 and 9, speech 5 is compared, 9 is inserted as new and 7 is
                    // deleted.
                    val speech = listOfSpeech.firstOrNull { it -> it.idServer == serverSpeech.idServer }
                    if (speech != null) {
                        if (serverSpeech.nameOfSpeech != speech.nameOfSpeech || serverSpeech.topicOfTheSpeech != speech.topicOfTheSpeech ||
                                serverSpeech.topicOfTheSpeech != speech.topicOfTheSpeech || serverSpeech.typeOfOccurrence != speech.typeOfOccurrence ||
                                serverSpeech.date != speech.date || serverSpeech.urlOfSpeech != speech.urlOfSpeech || speech.isDelete) {

                            // Keeping the local id makes the insert target the existing row. A
                            // local speech flagged isDelete is also rewritten from the server
                            // data.
                            serverSpeech.id = speech.id
                            baseActivity.userViewModel.insertSpeech(serverSpeech)
                        }
                        listOfSpeech.remove(speech)
                    } else {
                        baseActivity.userViewModel.insertSpeech(serverSpeech)
                    }
                }
            }

            for (i in listOfSpeech) {
                baseActivity.userViewModel.deleteSpeechById(i.id)
            }

            setTimeOfUpdate(speechChange?.time)
            changePreference.invoke()
        }.start()
    }

    /**
     * Clears speech_edited. It runs after a merge and whenever a request reply or the sending loop
     * brings the pending counter to zero.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("speech_edited", false).apply()
    }

    /**
     * Null is stored as 0, so checkChangeList will then treat every speech with a positive
     * lastChangeTime as changed.
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit().putLong("speech_time", time ?: 0).apply()
    }

    /**
     * Inserts every entry as new, with no comparison against local rows. idUser falls back to the
     * logged-in user's id from UserHelper.
     */
    fun saveSpeeches(data: Array<SpeechResponseData>, idUser: Long? = null) {
        Thread {
            for (i in data) {
                val serverSpeech = Speech(
                        idServer = i.id,
                        nameOfSpeech = i.name,
                        topicOfTheSpeech = i.topic,
                        typeOfOccurrence = i.type.toString(),
                        date = DateUtils().convertDateFormat(i.date, "yyyy-MM-dd", "dd.MM.yyyy"),
                        urlOfSpeech = i.url,
                        idUser = idUser ?: UserHelper(baseActivity).userId
                )

                baseActivity.userViewModel.insertSpeech(serverSpeech)
            }
        }.start()
    }

    fun checkChangeList() {
        // Counts pending server requests; the edited flag is cleared when it drops back to zero. It
        // starts at 1 so it cannot reach 0 before the sending loop has finished.
        val numberOfItems = Ref.IntRef().apply { element = 1 }

        val speechChangeRepositories = SpeechChangeRepositories(this, numberOfItems, activity)

        Thread {
            val listOfSpeeches = baseActivity.userViewModel.getAllSpeechesNotLive.invoke()
            for (i in listOfSpeeches) {
                if (i.isDelete) {
                    synchronized(numberOfItems) { numberOfItems.element++ }
                    speechChangeRepositories.deleteSpeech(i)
                }
                // A speech flagged deleted only sends the delete request, even when it also changed
                // after the sync time.
                else if (i.lastChangeTime > baseActivity.preferenceManager.getLong("speech_time", 0)) {
                    synchronized(numberOfItems) { numberOfItems.element++ }
                    // idServer -1 marks a speech that was never uploaded, so it is added rather
                    // than changed.
                    if (i.idServer == -1L) {
                        speechChangeRepositories.addSpeech(i)
                    } else {
                        speechChangeRepositories.changeSpeech(i)
                    }
                }
            }
            // Removes the starting 1. Example: two requests raise the counter to 3. If both
            // replies arrived during the loop, it is 1 here and drops to 0; otherwise the last
            // reply brings it to 0.
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                changePreference.invoke()
            }
        }.start()
    }

}
