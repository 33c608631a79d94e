/*
 * Builds and runs a full-screen dialog that adds or edits one certificate, plus a read-only
 * details view for a certificate. On creation it loads the current user on a background thread and
 * observes the certificate list, keeping a sorted copy without deleted entries that the ID lookup
 * and the duplicate-ID check both read. The save handler validates the fields, builds a new
 * Certificate, writes or replaces the image file, and either sends it through a network client or
 * stores it locally right away. When it sends, it leaves a postedToTheServer callback that
 * finishes the local insert once invoked with the result. Photo picking goes through addPhoto and
 * the result callback, which share imageFile, dialogViewElements and the isLoadingImage flag with
 * whichever dialog was opened last, so only one dialog at a time is meant to use them.
 */
package com.garsatro.eduittraining.ui.activities.user.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.github.dhaval2404.imagepicker.ImagePicker
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.ListsFromAutoComplate
import com.garsatro.eduittraining.models.CertificateDialogModel
import com.garsatro.eduittraining.models.FieldError
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.autocomplete.AutoCompleteInstitutionAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.ViewUtils

import java.util.Calendar
import java.util.Date

/**
 * The activity passed in supplies the view model, the preferences, the userServer client and the
 * image result launcher that the methods below use.
 */
class CertificateDialogs(val context: BaseActivity) {

    /**
     * Set again on every addNewCertificate call, so the picker callback, which lives outside that
     * method, updates the photo views of the dialog opened last.
     */
    private lateinit var dialogViewElements: CertificateDialogModel
    /**
     * The bitmap and file name for the current dialog: loaded from storage when editing, replaced
     * by a picked photo, cleared by delete.
     */
    private var imageFile: ImageFile? = null

    private lateinit var progressImage: ProgressBar

    /**
     * Raised when the picker is launched and cleared by the result callback; the progress polling
     * thread in addPhoto loops while it is true.
     */
    private var isLoadingImage = false
    private lateinit var progressDialog: AlertDialog
    /**
     * Becomes true only after the first list update arrives; openCertificateByID waits on it
     * before searching.
     */
    private var getted = false
    /**
     * Ascending by start date after the sort and reverse below; used for lookup by id and for the
     * case-insensitive duplicate check on save.
     */
    private var listOfCertificates = mutableListOf<Certificate>()
    private lateinit var user : User

    /**
     * Set on each save with a closure over that save's certificate and dialog; invoking it with
     * the server outcome either finishes the local insert or marks a code conflict.
     */
    lateinit var postedToTheServer: (certyficateID: Long?, postedSuccess: Boolean, errors: Array<FieldError>?) -> Unit


    /**
     * The user is read off the main thread; the save handler reads user.roleUser and user.idUser,
     * so it relies on this thread having finished first.
     */
    init {
        Thread {
            user = context.userViewModel.userNotLive.invoke() ?: User()
        }.start()
        context.userViewModel.getAllCertificate.observe(context) {
            // sort key: start date "dd.MM.yyyy" (or a shorter form) turned into yyyyMMdd
            listOfCertificates = it.sortedByDescending {
                val spited = it.dateStart.split(".")
                var string = ""
                when (spited.size) {
                    1 -> {
                        string = spited[0] + "0101"
                    }
                    2 -> {
                        string = spited[1] + spited[0] + "01"
                    }
                    3 -> {
                        string = spited[2] + spited[1] + spited[0]
                    }
                    else -> {

                    }
                }
                string.toInt()

            }.filter { !it.isDelete }.toMutableList()
            // Sorting descending and then reversing leaves the list oldest first, so 20190101
            // comes before 20210305.
            listOfCertificates.reverse()
            getted = true
        }
    }

    fun openCertificateByID(id: Long, funAfterSave: (() -> Unit)? = null) {
        // Polls every 100 ms off the main thread until the list has loaded, then opens the edit
        // dialog on the UI thread, or shows a toast if no certificate has that id.
        Thread {
            // wait until the certificate list has been loaded
            while (!getted) {
                Thread.sleep(100)
            }
            context.runOnUiThread {
                val cert = listOfCertificates.firstOrNull { it.id == id }
                if (cert != null) {
                    addNewCertificate(
                        certificate = cert,
                        funAfterSave = funAfterSave
                    )
                } else {
                    ViewUtils(context).showToast("Can't find certificate!")
                }

            }
        }.start()
    }

    /**
     * Opens the add dialog when certificate is null, with the two names optionally prefilled;
     * otherwise opens the edit dialog filled from that certificate. saveNewCertificate receives
     * the certificate after its local insert, funAfterSave runs right after a valid save is
     * dispatched, and userRetrofit, when given, replaces context.userServer for the add and change
     * calls.
     */
    fun addNewCertificate(
        certificate: Certificate? = null,
        saveNewCertificate: ((certificate : Certificate) -> Unit)? = null,
        nameOfCourse: String? = null,
        nameOfCompany : String? = null,
        funAfterSave: (() -> Unit)? = null,
        userRetrofit: UserRetrofit? = null
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_certificate, null)

        ViewUtils(context).setupUI(dialogView)
        val alertDialog = FullScreenDialog().createCustomDialog(context, dialogView)

        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val nameOfCertificateEdittext =
            dialogView.findViewById<EditText>(R.id.name_of_certificate_edittext)
        val nameOfInstitutionEdittext =
            dialogView.findViewById<DelayAutoCompleteTextView>(R.id.name_of_institution_edittext)

        // Suggestions for the institution field come from the exam event list, and the delayed
        // text view shows the progress bar while filtering.
        val adapter = AutoCompleteInstitutionAdapter(context)
        nameOfInstitutionEdittext.setAdapter(
            adapter.setInstitutionList(
                ListsFromAutoComplate(context).getListOfExamsEvent()
            )
        )
        nameOfInstitutionEdittext.setLoadingIndicator(
            dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        )
        // Choosing a suggestion writes it into the field, drops focus and hides the keyboard.
        nameOfInstitutionEdittext.setOnItemClickListener { parent, view, position, id ->
            val selected = parent.getItemAtPosition(position) as String
            nameOfInstitutionEdittext.setText(selected)
            nameOfInstitutionEdittext.clearFocus()
            ViewUtils(context).hideKeyboard(view = nameOfInstitutionEdittext)

        }
        val CertificateIDEdittext =
            dialogView.findViewById<EditText>(R.id.certificate_id_edittext)
        val certificateUrlEdittext =
            dialogView.findViewById<EditText>(R.id.certificate_url_edittext)
        val dateStartEdittext = dialogView.findViewById<EditText>(R.id.date_start_edittext)
        val dateEndEdittext = dialogView.findViewById<EditText>(R.id.date_end_edittext)
        val checkboxNotExpire = dialogView.findViewById<CheckBox>(R.id.checkboxNotExpire)

        val imageBack = dialogView.findViewById<ImageView>(R.id.imageBack)
        val saveButton = dialogView.findViewById<TextView>(R.id.save_button)

        val noPhoto = dialogView.findViewById<ConstraintLayout>(R.id.constraint_new_photo)
        val addPhotoButton =
            dialogView.findViewById<CardView>(R.id.new_photo_card)
        val deletePhotoButton = dialogView.findViewById<CardView>(R.id.button_delete_photo)
        val image =
            dialogView.findViewById<ImageView>(R.id.image_of_certificate)

        val constraintPhoto = dialogView.findViewById<ConstraintLayout>(R.id.constraint_photo)

        progressImage = dialogView.findViewById(R.id.progress_image)
        // keepStoredImage means a stored image name exists but its file could not be read; while
        // it stays true, saving keeps that old name instead of dropping it.
        imageFile = null
        var keepStoredImage = false
        dialogViewElements =
            CertificateDialogModel(
                noPhoto,
                deletePhotoButton,
                image,
                constraintPhoto,
                progressImage
            )

        progressDialog = FullScreenDialog().progressDialog(context)
        imageBack.setOnClickListener {
            alertDialog.cancel()
        }
        // Checking "not expire" hides and empties the end date, so a saved certificate that does
        // not expire has an empty dateEnd, and the end date check on save is skipped.
        checkboxNotExpire.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                dateEndEdittext.visibility = View.GONE
                dateEndEdittext.setText("")
            } else {
                dateEndEdittext.visibility = View.VISIBLE
            }
        }

        if (certificate == null) {
            dialogTitle.text = context.getText(R.string.add_new_certificate)
            nameOfCertificateEdittext.setText(nameOfCourse ?: "")
            nameOfInstitutionEdittext.setText(nameOfCompany ?: "")

        } else {
            dialogTitle.text = context.getText(R.string.edit_certificate)

            nameOfCertificateEdittext.setText(certificate.nameOfCertificate)
            nameOfInstitutionEdittext.setText(certificate.nameOfInstitution)
            CertificateIDEdittext.setText(certificate.certificateID)
            certificateUrlEdittext.setText(certificate.certificateUrl)
            dateStartEdittext.setText(certificate.dateStart)
            dateEndEdittext.setText(certificate.dateEnd ?: "")
            // The checkbox is set after a 300 ms delay and only when it differs; the change runs
            // the listener above, so a certificate that does not expire ends with the end date
            // field hidden and cleared.
            if (checkboxNotExpire.isChecked != certificate.notExpire) {
                Handler().postDelayed({
                    checkboxNotExpire.isChecked = certificate.notExpire
                }, 300)
            }
            // When the stored image loads, the preview is shown. When it does not, the add-photo
            // state is shown but keepStoredImage is set, so the old name survives unless the user
            // deletes it or picks a new photo.
            if (certificate.certificateImageName != null && certificate.certificateImageName != "") {
                imageFile = getImage(certificate.certificateImageName!!)
                if (imageFile?.image != null) {
                    dialogViewElements.progressImage?.visibility = View.GONE
                    dialogViewElements.constraintNewPhoto?.visibility = View.GONE
                    dialogViewElements.buttonDeletePhoto?.visibility = View.VISIBLE
                    dialogViewElements.imageOfCertificate?.visibility = View.VISIBLE
                    dialogViewElements.imageOfCertificate?.setImageBitmap(imageFile?.image)
                    dialogViewElements.constraintPhoto?.visibility = View.VISIBLE
                } else {
                    keepStoredImage = true
                    dialogViewElements.progressImage?.visibility = View.GONE
                    dialogViewElements.constraintNewPhoto?.visibility = View.VISIBLE
                    dialogViewElements.buttonDeletePhoto?.visibility = View.GONE
                    dialogViewElements.imageOfCertificate?.visibility = View.GONE
                    dialogViewElements.constraintPhoto?.visibility = View.GONE
                }
            }
        }
        // The inline spinner is shown at once; the picker's dismiss listener and the polling
        // thread in addPhoto hide it again.
        addPhotoButton.setOnClickListener {
            addPhoto()
            progressImage.visibility = View.VISIBLE
        }
        // Deleting also clears keepStoredImage, so the next save gives the certificate no image
        // name and, when editing, removes the old file.
        deletePhotoButton.setOnClickListener {
            imageFile = null
            keepStoredImage = false
            dialogViewElements.constraintNewPhoto?.visibility = View.VISIBLE
            dialogViewElements.buttonDeletePhoto?.visibility = View.GONE
            dialogViewElements.imageOfCertificate?.visibility = View.GONE
            dialogViewElements.constraintPhoto?.visibility = View.GONE
        }

        // The picker starts at the current start date if one is set. Its latest allowed day is the
        // end date, or today when there is no end date, so a start date can never follow the end
        // date.
        dateStartEdittext.setOnClickListener {
            val c = Calendar.getInstance()

            if (dateStartEdittext.text.isNotEmpty()) {
                c.time = DateUtils().getDateFromString(dateStartEdittext.text.toString(), "dd.MM.yyyy")!!
            }

            val picker = DatePickerDialog(
                context,
                { view, year, month, day ->
                    val real_date = if (day <= 9) {
                        "0$day"
                    } else {
                        "$day"
                    }
                    // DatePickerDialog months are zero-based, so month 2 with day 5 and year 2021
                    // is written as "05.03.2021", matching the dd.MM.yyyy format that is parsed
                    // above.
                    val real_month = if (month + 1 <= 9) {
                        "0${month + 1}"
                    } else {
                        "${month + 1}"
                    }
                    dateStartEdittext.setText("$real_date.$real_month.$year")
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
            )
            if (dateEndEdittext.text.isNotEmpty()) {
                val date = DateUtils().getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy")!!
                picker.datePicker.maxDate = date.time
            } else {
                picker.datePicker.maxDate = Date().time
            }
            picker.show()
        }
        // Same format as the start picker; when a start date exists it becomes the earliest
        // allowed end date.
        dateEndEdittext.setOnClickListener {
            val c = Calendar.getInstance()

            if (dateEndEdittext.text.isNotEmpty()) {
                c.time = DateUtils().getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy")!!
            }

            val picker = DatePickerDialog(
                context,
                { view, year, month, day ->
                    val real_date = if (day <= 9) {
                        "0$day"
                    } else {
                        "$day"
                    }
                    val real_month = if (month + 1 <= 9) {
                        "0${month + 1}"
                    } else {
                        "${month + 1}"
                    }
                    dateEndEdittext.setText("$real_date.$real_month.$year")
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
            )
            if (dateStartEdittext.text.isNotEmpty()) {
                val date = DateUtils().getDateFromString(dateStartEdittext.text.toString(), "dd.MM.yyyy")!!
                picker.datePicker.minDate = date.time
            }
            picker.show()
        }
        // Names and the ID are normalised first, so the empty and duplicate checks see the cleaned
        // text. Each failing check sets an error and requests focus, so the last failing one, the
        // certificate name being checked last, ends up holding focus.
        saveButton.setOnClickListener {
            var allCorrectly = true
            nameOfCertificateEdittext.setText(
                StringUtils().deleteDoubleSpaces(
                    nameOfCertificateEdittext.text.toString()
                )
            )


            nameOfInstitutionEdittext.setText(
                StringUtils().deleteDoubleSpaces(
                    nameOfInstitutionEdittext.text.toString()
                )
            )

            CertificateIDEdittext.setText(
                StringUtils().deleteDoubleSpaces(
                    CertificateIDEdittext.text.toString()
                )
            )

            // This assignment comes before every other check, so it sets the starting result and
            // later failures can only turn it false.
            if (certificateUrlEdittext.text.isNotEmpty()) {
                allCorrectly =
                    UrlHelper().check(
                        context = context,
                        editText = certificateUrlEdittext
                    ).isCorrectly
            }

            if (!checkboxNotExpire.isChecked) {
                if (dateEndEdittext.text.isEmpty()) {
                    dateEndEdittext.error = context.getText(R.string.error_empty_field)
                    dateEndEdittext.requestFocus()
                    allCorrectly = false
                }
            }

            if (dateStartEdittext.text.isEmpty()) {
                dateStartEdittext.error = context.getText(R.string.error_empty_field)
                dateStartEdittext.requestFocus()
                allCorrectly = false
            }
            // IDs are compared ignoring case, so "AB12" clashes with a stored "ab12". When
            // editing, a match with the same id is the certificate itself and is allowed.
            if (CertificateIDEdittext.text.isNotEmpty()) {
                val isCertExist = listOfCertificates.firstOrNull {
                    it.certificateID.lowercase() == CertificateIDEdittext.text.toString().lowercase()
                }
                if (isCertExist != null) {
                    if (certificate == null) {
                        CertificateIDEdittext.error =
                            context.getString(R.string.this_certificate_is_included_in_your_certificate_list)
                        CertificateIDEdittext.requestFocus()
                        allCorrectly = false
                    } else {
                        if (isCertExist.id != certificate.id) {
                            CertificateIDEdittext.error =
                                context.getString(R.string.this_certificate_is_included_in_your_certificate_list)
                            CertificateIDEdittext.requestFocus()
                            allCorrectly = false
                        }
                    }
                }
            } else {
                // An empty ID is rejected only for role 1; any other role may save without one.
                if (user.roleUser == 1) {
                    CertificateIDEdittext.error = context.getText(R.string.error_empty_field)
                    CertificateIDEdittext.requestFocus()
                    allCorrectly = false
                }
            }
            // For role 2 an empty institution is filled with "-----" and accepted; every other
            // role gets an error.
            if (nameOfInstitutionEdittext.text.isEmpty()) {
                if (user.roleUser == 2) {
                    nameOfInstitutionEdittext.setText("-----")
                } else {
                    nameOfInstitutionEdittext.error = context.getText(R.string.error_empty_field)
                    nameOfInstitutionEdittext.requestFocus()
                    allCorrectly = false
                }
            }

            if (nameOfCertificateEdittext.text.isEmpty()) {
                nameOfCertificateEdittext.error = context.getText(R.string.error_empty_field)
                nameOfCertificateEdittext.requestFocus()
                allCorrectly = false
            }


            if (allCorrectly) {

                // A name is kept only when a bitmap is present and the name is non-empty;
                // otherwise the certificate is saved without a photo, unless a stored image
                // that could not be read was left untouched.
                var imageName: String? = null
                val name = imageFile?.name
                // A freshly picked photo, or a stored image that loaded, gives a name. When
                // neither is present but an unreadable stored image was left alone, the old name
                // is reused.
                if (imageFile?.image != null) {
                    if (name != null && name != "") {
                        imageName = name
                    }
                }
                if (imageName == null && keepStoredImage) {
                    imageName = certificate?.certificateImageName
                }


                // lastChangeTime is the current epoch seconds when the "certificate_time"
                // preference is 0; otherwise it is that stored value plus one, for example 1700
                // gives 1701.
                val newCertificate = Certificate(
                    certificateID = CertificateIDEdittext.text.toString(),
                    nameOfInstitution = nameOfInstitutionEdittext.text.toString(),
                    nameOfCertificate = nameOfCertificateEdittext.text.toString(),
                    dateStart = dateStartEdittext.text.toString(),
                    dateEnd = dateEndEdittext.text.toString(),
                    certificateUrl = certificateUrlEdittext.text.toString(),
                    idUser = user.idUser,
                    certificateImageName = imageName,
                    notExpire = checkboxNotExpire.isChecked,
                    lastChangeTime = if ((context.preferenceManager.getLong("certificate_time",
                            0
                        ) == 0.toLong())
                    ) {
                        (System.currentTimeMillis() / 1000)
                    } else {
                        context.preferenceManager.getLong("certificate_time", 0) + 1
                    }
                )
                // Sets the "certificate_edited" flag, inserts the certificate on a background
                // thread, stores the returned row id in it, and then hands it to
                // saveNewCertificate on the UI thread.
                val insertSuccess = {
                    context.preferenceManager.edit().putBoolean(
                        "certificate_edited",
                        true
                    ).apply()
                    Thread {
                        newCertificate.id =
                            UserRepositories(context).insertCertificate(newCertificate)
                        context.runOnUiThread {
                            saveNewCertificate?.invoke(
                                newCertificate
                            )
                        }
                    }.start()
                }
                // On success the server id is copied when present before the local insert, and the
                // dialog closes. On failure with errors, only "certificateCodeExists" is shown, on
                // the ID field, and the dialog stays open. On failure with no errors, it saves
                // locally and closes as on success.
                postedToTheServer =
                    { certyficateID: Long?, postedSuccess: Boolean, errors: Array<FieldError>? ->
                        if (postedSuccess) {
                            if (certyficateID != null) {
                                newCertificate.idServer = certyficateID!!
                            }
                            insertSuccess.invoke()
                            alertDialog.dismiss()
                        } else {
                            if (!errors.isNullOrEmpty()) {
                                errors.forEach { fieldError ->
                                    if (fieldError.errors.isNotEmpty()) {
                                        fieldError.errors.forEach {
                                            if (it.name == "certificateCodeExists") {
                                                CertificateIDEdittext.error =
                                                    context.getString(R.string.certificate_with_this_code_is_already_use_check_if_this_code_is_correct_of_contact_with_us)
                                                CertificateIDEdittext.requestFocus()
                                            }
                                        }
                                    }
                                }
                            } else {
                                insertSuccess.invoke()
                                alertDialog.dismiss()
                            }
                        }
                    }


                if (certificate == null) {
                    if (newCertificate.certificateImageName != null) {
                        // The picked image is written under a new "<millis>IMAGE.png" name. Only a
                        // successful write changes the name on the certificate; a failed write
                        // shows a toast from saveImage.
                        val nownyName =
                            System.currentTimeMillis().toString() + "IMAGE" + ".png"
                        if (saveImage(nownyName, imageFile!!.image!!)) {
                            newCertificate.certificateImageName = nownyName
                        }
                    }


                    // With a non-empty user token the certificate goes to the server, and
                    // completion depends on postedToTheServer being invoked. Without a token it is
                    // inserted locally and the dialog closes at once.
                    if (context.preferenceManager.getString(
                            "user_token",
                            ""
                        )!!.isNotEmpty()
                    ) {
                        if (userRetrofit != null) {
                            userRetrofit.addCertificate(newCertificate)
                        } else {
                            context.userServer.addCertificate(newCertificate)
                        }
                    } else {
                        insertSuccess.invoke()
                        alertDialog.dismiss()
                    }
                } else {
                    // The edited certificate keeps the local and server ids, so the insert and
                    // change calls refer to the same record.
                    newCertificate.id = certificate.id
                    newCertificate.idServer = certificate.idServer
                    // Image files are touched only when the name changed. The old file is deleted
                    // locally and on the server, then a new one is written and uploaded, so
                    // removing a photo just deletes, and picking one replaces.
                    if (newCertificate.certificateImageName != certificate.certificateImageName) {
                        if (certificate.certificateImageName != null) {
                            deleteImage(certificate.certificateImageName!!)
                            context.userServer.removeImageCertificate(certificate)
                        }
                        if (newCertificate.certificateImageName != null) {
                            val nownyName =
                                System.currentTimeMillis().toString() + "IMAGE" + ".png"
                            if (saveImage(nownyName, imageFile!!.image!!)) {
                                newCertificate.certificateImageName = nownyName
                                if (!newCertificate.certificateImageName.isNullOrEmpty()) {
                                    context.userServer.uploadImageCertificate(
                                        certificate = newCertificate,
                                        imageFile = FileStore(context).getCertificateImageFile(
                                            newCertificate.certificateImageName!!
                                        )
                                    )
                                }
                            }
                        }
                    }

                    if (context.preferenceManager.getString(
                            "user_token",
                            ""
                        )!!.isNotEmpty()
                    ) {
                        if (userRetrofit != null) {
                            userRetrofit.changeCertificate(newCertificate)
                        } else {
                            context.userServer.changeCertificate(newCertificate)
                        }
                    } else {
                        insertSuccess.invoke()
                        alertDialog.dismiss()
                    }

                }

                // This runs as soon as the save is dispatched, before any server reply, and it
                // also runs when the dialog stays open because of a code conflict.
                funAfterSave?.invoke()


            }

        }

        alertDialog.show()


    }


    /**
     * Wraps the bitmap with its name and writes it through FileStore. On a failed write it shows
     * the photo error toast and returns false, leaving the caller's name unchanged.
     */
    private fun saveImage(name: String, image: Bitmap): Boolean {
        val imageFile = ImageFile(image, name)
        if (FileStore(context).saveUserCertificateImage(imageFile)) {
            return true
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.error_picking_photo),
                Toast.LENGTH_SHORT
            ).show()
        }
        return false
    }

    private fun deleteImage(imageName: String): Boolean {
        return FileStore(context).deleteUserCertificateImage(imageName)
    }


    private fun getImage(name: String): ImageFile? {
        return FileStore(context).getUserCertificateImage(name)
    }

    /**
     * On RESULT_OK it decodes the chosen URI into a bitmap, gives it a "<millis>IMAGE.png" name
     * and switches the current dialog to the preview. On a picker error it shows the library's
     * error text. In every case it clears isLoadingImage, which ends the polling loop in addPhoto.
     */
    private val startForProfileImageResult: (ActivityResult) -> Unit =
        { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                val fileUri = data?.data!!
                val theBitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    fileUri
                )
                imageFile =
                    ImageFile(
                        image = theBitmap,
                        name = "${System.currentTimeMillis()}IMAGE.png"
                    )

                dialogViewElements.progressImage?.visibility = View.GONE
                dialogViewElements.constraintNewPhoto?.visibility = View.GONE
                dialogViewElements.buttonDeletePhoto?.visibility = View.VISIBLE
                dialogViewElements.imageOfCertificate?.visibility = View.VISIBLE
                dialogViewElements.imageOfCertificate?.setImageBitmap(theBitmap)
                dialogViewElements.constraintPhoto?.visibility = View.VISIBLE

            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT)
                    .show()
            }
            isLoadingImage = false
        }

    /**
     * Crops to a 1 to 1.5 ratio, limits the gallery to PNG and JPEG, and compresses with a setting
     * of 512. The dismiss listener hides the spinner when the picker closes without a choice. The
     * intent is launched through the activity's result launcher with the callback above.
     */
    fun addPhoto() {
        ImagePicker.with(context)
            .crop(1f, 1.5f)
            .apply {
                galleryMimeTypes(
                    mimeTypes = arrayOf(
                        "image/png",
                        "image/jpg",
                        "image/jpeg"
                    )
                )
            }
            .compress(512)
            .setDismissListener {
                progressImage.visibility = View.GONE
            }
            .createIntent { intent ->
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startForImageResult.invoke(startForProfileImageResult)
                    .launch(intent)
                isLoadingImage = true
                // keep the progress indicators visible until the picker returns a result
                Thread {
                    // Every 100 ms it posts to the UI thread to show the progress dialog if it is
                    // not already showing, and to keep the spinner visible. After the flag clears,
                    // one last post hides both.
                    while (isLoadingImage) {
                        context.runOnUiThread {
                            if (!progressDialog.isShowing) {
                                progressDialog.show()
                            }
                            progressImage.visibility = View.VISIBLE

                        }
                        Thread.sleep(100)
                    }
                    context.runOnUiThread {
                        progressImage.visibility = View.GONE
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                }.start()
            }
    }

    /**
     * Builds a read-only details layout. The image appears only if its file loads, the URL row is
     * hidden only when the URL is null, and the validity shows dateEnd only when it is non-empty
     * and notExpire is false, with the "not expire" text in every other case.
     */
    fun getViewFromShared(certificate: Certificate): View {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.layout_certyficat_deteils, null)

        val image = layout.findViewById<ImageView>(R.id.image)

        if (certificate.certificateImageName != null && certificate.certificateImageName != "") {
            val theImage =
                FileStore(context).getUserCertificateImage(certificate.certificateImageName!!)?.image

            if (theImage != null) {
                image.setImageBitmap(theImage)
            }
        }
        layout.findViewById<TextView>(R.id.name).text = certificate.nameOfCertificate
        layout.findViewById<TextView>(R.id.name_of_institution_value).text =
            certificate.nameOfInstitution
        layout.findViewById<TextView>(R.id.certificate_s_id_value).text =
            certificate.certificateID

        val urlLayout = layout.findViewById<TextView>(R.id.certificate_url_value)
        if (certificate.certificateUrl != null) {
            urlLayout.text = certificate.certificateUrl
            urlLayout.visibility = View.VISIBLE
        } else {
            urlLayout.visibility = View.GONE
        }
        val validity = layout.findViewById<TextView>(R.id.certificate_validity_value)

        if (certificate.dateEnd != null && certificate.dateEnd != "" && !certificate.notExpire) {
            validity.text = certificate.dateEnd
        } else {
            validity.text = context.getText(R.string.not_expire)
        }


        return layout
    }
}
