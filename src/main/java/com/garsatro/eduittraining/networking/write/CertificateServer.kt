/*
 * Keeps local certificate rows in step with the server in both directions, running each job on a
 * new background thread. getCertificate merges a server list into the local rows, deletes local
 * rows the server no longer has, records the update time and clears the edited flag.
 * saveCertificates inserts server rows and downloads their images. checkChangeList pushes local
 * deletes, adds, changes and image edits through a CertificateChangeCallback, which clears the
 * same flag through changePreference once the counted requests have succeeded. The stored
 * certificate_time divides rows that still need sending from rows that don't.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.models.CertificateResponse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper

import java.io.File

import kotlin.jvm.internal.Ref

class CertificateServer(val activity: Activity) {
    var baseActivity: BaseActivity = activity as BaseActivity
    /**
     * Clears certificate_edited; run by getCertificate after a merge and by the callback when its
     * count reaches zero.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager.edit()
                .putBoolean("certificate_edited", false).apply()
    }

    fun getCertificate(body: CertificateResponse, certificateChange: ChangedAreas?) {
        Thread(Runnable {
            val certificates: Array<CertificateResponseData>? = body.getDataClass(baseActivity, Array<CertificateResponseData>::class.java)
            // Taken as a mutable list so matched rows can be removed; whatever remains afterwards
            // exists only locally.
            val userCertificates: MutableList<Certificate> = baseActivity.userRepositories.getAllCertificatesNotLive() as MutableList<Certificate>
            if (certificates != null) {
                for (certificateResponseData in certificates) {
                    // Server dates are turned from yyyy-MM-dd into dd.MM.yyyy, so 2021-04-30
                    // becomes 30.04.2021. An empty or null endDate gives dateEnd "" and notExpire
                    // true, and a null code is stored as "-1".
                    val certificate = Certificate(
                            idUser = UserHelper(baseActivity).userId,
                            idServer = certificateResponseData.id,
                            nameOfCertificate = certificateResponseData.name,
                            nameOfInstitution = certificateResponseData.institution.name,
                            dateStart = DateUtils().getDateAsString(DateUtils().getDateFromString(certificateResponseData.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                            dateEnd = if (certificateResponseData.endDate.isNullOrEmpty()) "" else DateUtils().getDateAsString(DateUtils().getDateFromString(certificateResponseData.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                            notExpire = certificateResponseData.endDate.isNullOrEmpty(),
                            certificateID = if (certificateResponseData.code == null) "-1" else certificateResponseData.code,
                            certificateUrl = certificateResponseData.url,
                            imageURL = certificateResponseData.photoUrl
                    )
                    val res = userCertificates.firstOrNull { it.idServer == certificate.idServer }

                    if (res != null) {
                        // The server copy carries no local image file name, so keep the local one.
                        certificate.certificateImageName = res.certificateImageName
                        // The local row is rewritten only when a compared field differs or the row
                        // is flagged for deletion; an identical row is left untouched.
                        if (
                                !(res.nameOfCertificate == certificate.nameOfCertificate
                                        && res.nameOfInstitution == certificate.nameOfInstitution
                                        && res.dateStart == certificate.dateStart
                                        && res.dateEnd == certificate.dateEnd
                                        && res.notExpire == certificate.notExpire
                                        && res.certificateID == certificate.certificateID
                                        && res.certificateUrl == certificate.certificateUrl
                                        && res.certificateImageName == certificate.certificateImageName
                                        && res.imageURL == certificate.imageURL)
                                || res.isDelete
                        ) {
                            // The local primary key is copied so the insert is given the existing
                            // row's id rather than a fresh one.
                            certificate.id = res.id
                            baseActivity.userViewModel.insertCertificate.invoke(certificate)
                        }

                        // Removing the match leaves userCertificates holding only rows the server
                        // did not return.
                        userCertificates.remove(res)
                    } else {
                        baseActivity.userViewModel.insertCertificate.invoke(certificate)
                    }
                }
            }
            // Leftover rows with a server id are gone from the server and are deleted, while rows
            // with idServer -1 were never sent and are kept. If the body parses to null, the loop
            // above is skipped and every local row with a server id is deleted here.
            for (certificate in userCertificates.filter { it.idServer != -1L }) {
                baseActivity.userViewModel.deleteCertificateById.invoke(certificate.id)
            }
            setTimeOfUpdate(certificateChange?.time)
            changePreference()
        }).start()

    }

    fun setTimeOfUpdate(time: Long? = null) {
        // A null time is stored as 0, so checkChangeList then counts every row whose
        // lastChangeTime is above 0 as changed.
        baseActivity.preferenceManager.edit().putLong("certificate_time", time ?: 0L).apply()
    }

    fun saveCertificates(data: Array<CertificateResponseData>, idUser: Long? = null) {
        Thread({
            for (certificateData: CertificateResponseData in data) {
                // The value returned by the insert is used below to read the row back for the
                // image save. When idUser is null, UserHelper's userId is used.
                val idServerCertificate = baseActivity.userViewModel.insertCertificate.invoke(Certificate(
                        idUser = if (idUser != null) idUser else UserHelper(baseActivity).userId,
                        idServer = certificateData.id,
                        nameOfCertificate = certificateData.name,
                        nameOfInstitution = certificateData.institution.name,
                        dateStart = DateUtils().getDateAsString(DateUtils().getDateFromString(certificateData.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        dateEnd = if (certificateData.endDate.isNullOrEmpty()) "" else DateUtils().getDateAsString(DateUtils().getDateFromString(certificateData.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        notExpire = certificateData.endDate.isNullOrEmpty(),
                        certificateID = if (certificateData.code == null) "-1" else certificateData.code,
                        certificateUrl = certificateData.url,
                        imageURL = certificateData.photoUrl))

                if (!certificateData.photoUrl.isNullOrEmpty()) {
                    // Only rows with a photo path get an image, fetched from Constants.ST_HOST
                    // plus that path and scaled; a null bitmap leaves the row without a local
                    // image.
                    val imageBitmap = BitmapConverter().getBitmapFromURLScale(Constants.ST_HOST + certificateData.photoUrl, BitmapConverter().getScaleUp())
                    val certificate = baseActivity.userViewModel.getCertificateByIdNotLive.invoke(idServerCertificate)
                    if (imageBitmap != null) {
                        // The row read back is passed to ImageHelper with the bitmap, and the
                        // certificate it returns is saved again.
                        baseActivity.userViewModel.insertCertificate.invoke(ImageHelper(activity).saveImageCertificate(certificate, imageBitmap).certificate)
                    }
                }
            }
        }).start()


    }

    /**
     * Pushes local changes. The counter is set to the number of delete, add and change requests
     * before any is sent, and the callbacks lower it. Image requests are not counted. A row flagged
     * for deletion only sends the delete request.
     */
    fun checkChangeList() {
        Thread({
            // Shared with the callback, which counts finished requests down
            val numberOfItems = Ref.IntRef()
            var getCallback = CertificateChangeCallback(this, numberOfItems, activity)
            val certificates = baseActivity.userViewModel.getAllCertificatesNotLive.invoke()
            // Rows changed after the last stored server update time still need to be sent.
            val certificateTime = baseActivity.preferenceManager.getLong("certificate_time", 0L)
            // For example, a row flagged for deletion, a row edited after certificateTime and an
            // unedited row with only imageChange set give a count of 2.
            numberOfItems.element = certificates.count { it.isDelete || it.lastChangeTime > certificateTime }

            for (certificate: Certificate in certificates) {

                if (certificate.isDelete) {//Jeżeli w bazie mamy zaznaczone, że chcemy usunąć certyfikat
                    getCallback.deleteCertificate(certificate)
                } else {
                    //Jeżeli chcemy dodać obrazek lub go zmienic
                    if (certificate.imageChange) {
                        // An empty image name with imageChange set means the image was removed
                        // locally, so a removal is sent; otherwise the stored file is uploaded.
                        if (certificate.certificateImageName.isNullOrEmpty()) {
                            getCallback.removeImageCertificate(certificate)
                        } else {
                            val certificateImageFile: File = FileStore(activity).getCertificateImageFile(certificate.certificateImageName!!)
                            getCallback.uploadImageCertificate(certificate, certificateImageFile)
                        }
                    }
                }
                // Apart from the image branch, an edited row that is not being deleted is added
                // when it has no server id (-1) yet, and changed otherwise.
                if (!certificate.isDelete && certificate.lastChangeTime > certificateTime) {
                    if (certificate.idServer == -1L) {
                        getCallback.addCertificate(certificate)
                    } else {
                        getCallback.changeCertificate(certificate)
                    }
                }

            }
        }).start()
    }
}
