package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.AddOrChangePublication
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddOrDeleteCourseData
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.CourseID
import com.garsatro.eduittraining.models.PublicationPostData
import com.garsatro.eduittraining.models.PublicationResponse
import com.garsatro.eduittraining.models.SpeechResponse
import com.garsatro.eduittraining.networking.write.PublicationServer
import com.garsatro.eduittraining.networking.write.SpeechServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Sends user-related requests (certificates, publications and speeches) and reports the results.
abstract class UserRetrofit(val context: Context, private val retrofit: UserInterface, val baseActivity: BaseActivity) : ClassUserRetrofitResult() {

    /**
     * Links a certificate to a course on the server. Every path ends in exactly one
     * certificateFromCourseAdded call, except the newApiVersion path. Returns this so calls can be
     * chained.
     */
    fun addCertificateFromCourse(idServerCertificate: Long, idServerCourse: Long): UserRetrofit {

        // When checkCanDoRequest() is false, no request is made and failure is reported straight
        // away.
        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    // The single course id is wrapped in a one-element array and encrypted before
                    // it is sent in the request body.
                    val sentCoursesId = MagicClassEncrypt(baseActivity, CourseID(arrayOf(idServerCourse))).encryptData(true)
                    val courses = AddOrDeleteCourseData(sentCoursesId)
                    retrofit.addCertificateFromCourse(idServerCertificate, courses).enqueue(object :
                        Callback<AddOrChangeCertificateResponse> {
                        override fun onResponse(call: Call<AddOrChangeCertificateResponse>, response: Response<AddOrChangeCertificateResponse>) {
                            // The order of checks matters. A "break" status wins even over an "ok"
                            // message, and "newApiVersion" is matched case-sensitively, while "ok"
                            // is matched in any case and only on a 2xx response.
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // This branch calls only newVersion(), so the caller gets no
                                // certificateFromCourseAdded result for this request.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, true)
                            }
                            else{
                                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeCertificateResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
                        }
                    })
                }
                else{
                    // With no stored token, no request is sent and the add is reported as
                    // successful.
                    certificateFromCourseAdded(idServerCertificate, idServerCourse, true)
                }
            }
            catch (ex: java.lang.Exception){
                // Any exception thrown while building or enqueuing the request is reported as a
                // failed result instead of being rethrown.
                ex.message
                certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
            }
        }
        else{
            certificateFromCourseAdded(idServerCertificate, idServerCourse, false)
        }
        return this
    }

    /**
     * Fetches the user's publications and passes them to PublicationServer. The result is reported
     * through publication(): true only on an "ok" response, and no argument on every other path.
     */
    fun getPublication() {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.getGetPublications().enqueue(object: Callback<PublicationResponse> {
                        override fun onResponse(call: Call<PublicationResponse>, response: Response<PublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publication()
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publication() result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                // Success is reported before the response is handed to
                                // PublicationServer, so listeners run before that processing
                                // starts.
                                publication(true)
                                var areaBase: ChangedAreas? = null
                                // The body cannot be null here, because the "ok" check above
                                // needed a non-null body. Only the first entry with area 5 is
                                // kept.
                                for (area in response.body()!!.changedAreas) {
                                    if (area.area == 5) {
                                        areaBase = area
                                        break
                                    }
                                }

                                // The context must be an Activity here, or this cast throws. This
                                // callback runs after the enqueue returns, so the surrounding try
                                // does not catch that exception.
                                val publicationServer = PublicationServer(context as Activity)
                                // areaBase is null when no entry has area 5, and that null is
                                // passed on as is.
                                publicationServer.getPublications(response.body()!!, areaBase)
                            }
                            else{
                                publication()
                            }
                        }

                        override fun onFailure(call: Call<PublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publication()
                        }
                    })
                }
                else{
                    publication()
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publication()
            }
        }
        else{
            publication()
        }
    }

    /**
     * Posts a new publication. The result goes to publicationAdd, with the response body on a
     * server reply and without it when no reply was received. Returns this for chaining.
     */
    fun addPublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    val publicationAdd = PublicationPostData(publication.nameOfPublication, publication.ebook, publication.description)
                    // The post data holds only name, ebook and description. The server id is not
                    // part of the payload.
                    val publicationEnc = MagicClassEncrypt(baseActivity, publicationAdd).encryptData(true)
                    val publicationSendData = AddOrChangePublication(publicationEnc)
                    retrofit.postAddPublication(publicationSendData).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                // The "break" path passes no response body, unlike the non-ok
                                // branch below.
                                publicationAdd(publication)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationAdd result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationAdd(publication, response.body(), true)
                            }
                            else{
                                publicationAdd(publication, response.body(),false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationAdd(publication)
                        }
                    })
                }
                else{
                    publicationAdd(publication)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationAdd(publication)
            }
        }
        else{
            publicationAdd(publication)
        }
        return this
    }

    /**
     * Updates the publication identified by idServer. The result goes to publicationChanged in the
     * same way as for adding.
     */
    fun changePublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    val publicationAdd = PublicationPostData(publication.nameOfPublication, publication.ebook, publication.description)
                    // This call passes no argument to encryptData, unlike the add path. The
                    // publication's server id goes in the request path instead.
                    val publicationEnc = MagicClassEncrypt(baseActivity, publicationAdd).encryptData()
                    val publicationSendData = AddOrChangePublication(publicationEnc)
                    retrofit.putEditPublication(publication.idServer, publicationSendData).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publicationChanged(publication)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationChanged result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationChanged(publication, response.body(), true)
                            }
                            else{
                                publicationChanged(publication, response.body(),false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationChanged(publication)
                        }
                    })
                }
                else{
                    publicationChanged(publication)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationChanged(publication)
            }
        }
        else{
            publicationChanged(publication)
        }
        return this
    }

    /**
     * Deletes the publication identified by idServer on the server. The flag passed to
     * publicationDeleted is true only on an "ok" response or when no token is stored.
     */
    fun deletePublication(publication: Publication): UserRetrofit {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.deletePublication(publication.idServer).enqueue(object : Callback<AddOrChangePublicationResponse> {
                        override fun onResponse(call: Call<AddOrChangePublicationResponse>, response: Response<AddOrChangePublicationResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                publicationDeleted(publication,false)
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no publicationDeleted result is
                                // reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                publicationDeleted(publication, true)
                            }
                            else{
                                publicationDeleted(publication, false)
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangePublicationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            publicationDeleted(publication, false)
                        }
                    })
                }
                else{
                    // With no stored token, no request is sent and the delete is reported as
                    // successful.
                    publicationDeleted(publication,true)
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                publicationDeleted(publication,false)
            }
        }
        else{
            publicationDeleted(publication,false)
        }
        return this
    }

    /**
     * Fetches the user's speeches and passes them to SpeechServer. The result is reported through
     * speech().
     */
    fun getSpeech() {

        if (checkCanDoRequest()){
            try {
                val tokenBase = baseActivity.preferenceManager.getString("user_token", "")

                if (!tokenBase.isNullOrEmpty()){
                    retrofit.getGetSpeeches().enqueue(object: Callback<SpeechResponse> {
                        override fun onResponse(call: Call<SpeechResponse>, response: Response<SpeechResponse>) {
                            if (response.body()?.status?.equals("break") == true){
                                messageTechnicalWorks(baseActivity)
                                speech()
                            }
                            else if (response.body()?.message?.equals("newApiVersion") == true){
                                // Only newVersion() runs here, so no speech() result is reported.
                                newVersion()
                            }
                            else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                // Success is reported before SpeechServer receives the response.
                                speech(true)
                                var areaBase: ChangedAreas? = null
                                // The body is non-null because the "ok" check needed it. Only the
                                // first entry with area 6 is kept, and areaBase stays null if none
                                // matches.
                                for (area in response.body()!!.changedAreas) {
                                    if (area.area == 6) {
                                        areaBase = area
                                        break
                                    }
                                }

                                // The context must be an Activity here, or this cast throws. This
                                // callback runs outside the surrounding try, which has already
                                // returned.
                                val speechServer = SpeechServer(context as Activity)
                                speechServer.getSpeeches(response.body()!!, areaBase)
                            }
                            else{
                                speech()
                            }
                        }

                        override fun onFailure(call: Call<SpeechResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            speech()
                        }
                    })
                }
                else{
                    speech()
                }
            }
            catch (ex: java.lang.Exception){
                ex.message
                speech()
            }
        }
        else{
            speech()
        }
    }
}
