/*
 * Receives the results of certificate requests sent to the server and applies them to local
 * storage. It also counts finished delete, add and change requests down on a counter shared with
 * CertificateServer.checkChangeList. The handler that takes that counter to zero calls
 * server.changePreference to clear the edited flag. Image handlers update the local row but leave
 * the counter alone. newVersion stores the current version name before opening the new-version
 * screen.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.models.AddCertificateDataResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity

import kotlin.jvm.internal.Ref

class CertificateChangeCallback(private val server: CertificateServer, private val numberOfItems: Ref.IntRef, activity: Activity) : UserRetrofit(activity) {

    override fun newVersion() {
        (server.activity as BaseActivity).preferenceManager.edit()
                .putString("version", server.activity.getString(R.string.versionName))
                .apply()
        (server.activity as BaseActivity).goNewVersionActivity()
    }


    override fun certificateDeleted(certificate: Certificate, deleted: Boolean) {
        if (deleted) {//Jeżeli został usunięty w bazie
            // The row removal runs on its own thread and is not awaited, so the count-down below
            // can happen before the row is gone.
            Thread({
                baseActivity.userRepositories.deleteCertificateById(certificate.id)
            }).start()
            // Decrementing inside synchronized stops concurrent responses from losing a step. Only
            // the response that takes the count to exactly zero, such as the third of three,
            // clears the flag; a failed delete leaves the count above zero.
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                server.changePreference()//ustawiam, że uaktualniona
            }
        }
    }

    override fun certificateAdd(certificate: Certificate, response: AddOrChangeCertificateResponse?, isAdded: Boolean) {
        if (isAdded) {
            val addCertificateDataResponse: AddCertificateDataResponse? = response?.getDataClass(baseActivity, AddCertificateDataResponse::class.java)
            // The server id from the response is stored on the local row, so checkChangeList later
            // sends a change for it instead of another add.
            certificate.idServer = addCertificateDataResponse?.id!!
            Thread({
                baseActivity.userRepositories.insertCertificate(certificate)
            }).start()
            if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
                server.changePreference()//ustawiam, że uaktualniona
            }
        }
    }

    /**
     * Unlike delete and add, this counts down whether or not the change succeeded.
     */
    override fun certificateChanged(certificate: Certificate, response: AddOrChangeCertificateResponse?, isChanged: Boolean) {
        if (synchronized(numberOfItems) { --numberOfItems.element } == 0) {
            server.changePreference()//ustawiam, że uaktualniona
        }
    }


    override fun imageCertificateRemoved(certificate: Certificate, userResponse: AddOrChangeCertificateResponse?, removed: Boolean) {
        if (removed) {
            // Clearing the name and imageChange before saving keeps the next checkChangeList from
            // sending the removal again.
            certificate.certificateImageName = null
            certificate.imageChange = false
            baseActivity.userViewModel.insertCertificate.invoke(certificate)
        }

    }


    override fun imageCertificateUploaded(certificate: Certificate, userResponse: AddOrChangeCertificateResponse?, uploaded: Boolean) {
        if (uploaded) {
            val photoUrl: String? = userResponse?.getDataClass(baseActivity, AddCertificateDataResponse::class.java)?.photoUrl
            certificate.imageURL = photoUrl
            certificate.imageChange = false
            baseActivity.userViewModel.insertCertificate.invoke(certificate)
        }
    }
}
