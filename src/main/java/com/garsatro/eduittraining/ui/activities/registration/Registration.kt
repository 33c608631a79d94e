/*
 * Hosts the registration and log-in flow as pages of a ViewPager and turns the results of user
 * network calls into page changes, field errors, toasts and snackbars. onCreate first builds an
 * anonymous UserRetrofit whose overridden callbacks hold all result handling. It then hands that
 * object to PageAdapterRegistration and picks the start page from an optional back-stack extra.
 * The callbacks share the pager position, the page-2 PersonalDataScreenFragment, the page-1
 * LogInScreenFragment's waitFromServer flag and the mail-send history in userMailsList, which
 * LiveData keeps in sync. showCustomSnackbar re-shows its snackbar from a worker thread, and the
 * newest call stops the loops of older ones through snackTime.
 */
package com.garsatro.eduittraining.ui.activities.registration

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.UserMail
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.DataErrors
import com.garsatro.eduittraining.models.DataImportResponse
import com.garsatro.eduittraining.models.ImportErrors
import com.garsatro.eduittraining.models.LoginResponse
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.models.RegistrationResponseData
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.registration.adapters.PageAdapterRegistration
import com.garsatro.eduittraining.ui.activities.registration.fragments.LogInScreenFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.PersonalDataScreenFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.SelectPageScreenFragment
import com.garsatro.eduittraining.ui.utils.dialogs.CheckerErrors
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.ViewUtils
import retrofit2.Response

/**
 * The activity's pages are addressed by index throughout: 1 must be a LogInScreenFragment and 2 a
 * PersonalDataScreenFragment, because getFragment results are cast to those types without checks.
 */
class Registration : BaseActivity() {
    /**
     * Built in onCreate only after userRetrofit exists, because the adapter receives that object.
     * The callbacks below reach page fragments through it by position.
     */
    private lateinit var fragmentAdapter: PageAdapterRegistration
    /**
     * Taken from adapter page 2. Registration callbacks copy its name and surname fields into its
     * user object and put error texts on its password and email edits.
     */
    private lateinit var personalData: PersonalDataScreenFragment
    /**
     * Read from the "backStack" intent extra and stays null when that extra is absent. It chooses
     * the start page in onCreate and decides what back does on the log-in page.
     */
    private var backStackModel: BackStackModel? = null
    /**
     * Time in milliseconds of the last back press on page 1 when there is no back stack. Example:
     * a press at 10000 stores 10000, and a second press at 11500 finishes because 10000 + 2000 >
     * 11500.
     */
    private var backPressed = 0L
    /**
     * Set from the boolValue of a "registration" or "log_in" parameter of the last back-stack
     * entry in onCreate.
     */
    private var isLinkedRegistration = false
    private lateinit var viewPager: ViewPager
    /**
     * Set to true by the first showDialogTechnicalWork call, which keeps later calls from setting
     * the dialog up again.
     */
    var isShow = false

    private lateinit var viewUtils: ViewUtils
    /**
     * Looked up at the end of onCreate, so showProgressBar and hideProgressBar must not run before
     * onCreate finishes.
     */
    private lateinit var progressBar: LinearLayout

    /**
     * Anonymous subclass built in onCreate. It is passed to the adapter, and the snackbar's send
     * button uses it to request the activation mail.
     */
    private lateinit var userRetrofit: UserRetrofit
    /**
     * Order matters here: the callbacks object must exist before the adapter, and personalData can
     * only be read once the adapter is set on the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        // The extra is cast straight to BackStackModel, so any other serializable stored under
        // "backStack" would throw a ClassCastException.
        if (intent != null && intent.getSerializableExtra("backStack") != null) {
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        viewPager = findViewById(R.id.viewPagerRegistration)
        // Every LiveData emission replaces userMailsList. The !! throws if a null list is ever
        // emitted.
        userViewModel.userMails.observe(this) { list ->
            this.userMailsList = list!!
        }
        userRetrofit = object : UserRetrofit(this@Registration) {
            // Three cases: a null response with registrationComplete false shows the internet
            // toast. registrationComplete true stores the cleaned names and advances the pager.
            // Any other case turns the response's field errors into edit-text errors.
            override fun registrationUserResult(
                userResponse: RegistrationResponseData?, registrationComplete: Boolean
            ) {
                // A null response with registrationComplete true falls into the else branch and is
                // treated as success.
                if (userResponse == null && !registrationComplete) {
                    ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_internet))
                } else {
                    if (registrationComplete) {
                        // The text is passed through deleteDoubleSpaces before it is stored, so
                        // the user object gets the cleaned value rather than the raw input.
                        personalData.user.name =
                            StringUtils().deleteDoubleSpaces(personalData.name.text.toString())
                        personalData.user.surname =
                            StringUtils().deleteDoubleSpaces(personalData.surname.text.toString())
                        // Moves one page forward. From personal data on page 2 this lands on page
                        // 3.
                        viewPager.currentItem = viewPager.currentItem + 1
                    } else {
                        // Each error name in each field entry is matched. Names not listed are
                        // ignored. When several match, each edit gets its error text and focus
                        // ends on the last one handled. Example: passwordInvalidFormat then
                        // userEmailExists leaves focus on emailEdit.
                        if (userResponse?.fieldErrors != null && userResponse.fieldErrors!!.isNotEmpty()) {
                            if (userResponse.fieldErrors != null) for (fitId in userResponse.fieldErrors!!) {
                                if (fitId != null && fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                    when (name.name) {
                                        "passwordInvalidFormat" -> {
                                            personalData.passwordEdit.error =
                                                getString(R.string.invalid_password_format)
                                            personalData.passwordEdit.requestFocus()
                                        }

                                        "emailAddressInvalid" -> {
                                            personalData.emailEdit.error =
                                                getString(R.string.email_address_invalid)
                                            personalData.emailEdit.requestFocus()
                                        }

                                        "userEmailExists" -> {
                                            personalData.emailEdit.error =
                                                getString(R.string.email_is_exist)
                                            personalData.emailEdit.requestFocus()
                                        }
                                    }
                                }
                            }
                        } else if (userResponse?.formErrors != null) {
                            for (form in userResponse.formErrors) {
                            }
                        }
                    }
                }
            }

            // On success it only advances the pager. A null registration shows the internet toast.
            // Otherwise user-level field errors go onto the personal-data edits, and per-section
            // errors are collected into an ImportErrors shown as a dialog.
            override fun registrationUserImportResult(
                registration: UserSentToServerModel?,
                userResponse: DataImportResponse?,
                registrationComplete: Boolean
            ) {
                if (registrationComplete) {
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    if (registration == null) {
                        ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_internet))
                    } else {
                        // Collects, per section, the sent item from registration keyed to the
                        // error name the server gave for it.
                        val importErrors = ImportErrors()
                        // A non-null registration with null fieldErrors skips all of this and ends
                        // in the internet toast of the trailing else.
                        if (userResponse?.fieldErrors != null) {
                            // User-level errors are handled the same way as in
                            // registrationUserResult: password or email edits get the message and
                            // focus.
                            if (userResponse.fieldErrors!!.user != null && userResponse.fieldErrors!!.user!!.isNotEmpty()) {
                                for (fitId in userResponse.fieldErrors!!.user!!) {
                                    if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                        val field = name.name
                                        when (field) {
                                            "passwordInvalidFormat" -> {
                                                personalData.passwordEdit.error =
                                                    getString(R.string.invalid_password_format)
                                                personalData.passwordEdit.requestFocus()
                                            }

                                            "emailAddressInvalid" -> {
                                                personalData.emailEdit.error =
                                                    getString(R.string.email_address_invalid)
                                                personalData.emailEdit.requestFocus()
                                            }

                                            "userEmailExists" -> {
                                                personalData.emailEdit.error =
                                                    getString(R.string.email_is_exist)
                                                personalData.emailEdit.requestFocus()
                                            }
                                        }
                                    }
                                }
                            }
                            // Each section's error list is read as parallel to the matching
                            // registration list. The item at the error group's position is the
                            // key. Example: educations errors [[], [e]] with e named "x" map
                            // registration.educations[1] to "x".
                            if (userResponse.fieldErrors!!.educations != null && userResponse.fieldErrors.educations!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.educations!!.indices) {
                                    for (fitId in userResponse.fieldErrors.educations!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.educations.put(
                                                registration.educations.get(
                                                    userResponse.fieldErrors.educations!!.indexOf(
                                                        userResponse.fieldErrors.educations!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // Achievement errors are keyed by items of registration.achievement,
                            // which uses a different name from the error section.
                            if (userResponse.fieldErrors!!.achievements != null && userResponse.fieldErrors.achievements!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.achievements!!.indices) {
                                    for (fitId in userResponse.fieldErrors.achievements!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.achievements.put(
                                                registration.achievement.get(
                                                    userResponse.fieldErrors.achievements!!.indexOf(
                                                        userResponse.fieldErrors.achievements!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.experiences != null && userResponse.fieldErrors.experiences!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.experiences!!.indices) {
                                    for (fitId in userResponse.fieldErrors.experiences!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.experiences.put(
                                                registration.experiences.get(
                                                    userResponse.fieldErrors.experiences!!.indexOf(
                                                        userResponse.fieldErrors.experiences!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.courses != null && userResponse.fieldErrors.courses!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.courses!!.indices) {
                                    for (fitId in userResponse.fieldErrors.courses!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.courses.put(
                                                registration.courses.get(
                                                    userResponse.fieldErrors.courses!!.indexOf(
                                                        userResponse.fieldErrors.courses!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.certificates != null && userResponse.fieldErrors.certificates!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.certificates!!.indices) {
                                    for (fitId in userResponse.fieldErrors.certificates!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.certificates.put(
                                                registration.certificates.get(
                                                    userResponse.fieldErrors.certificates!!.indexOf(
                                                        userResponse.fieldErrors.certificates!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // Errors under websites are stored in importErrors.pages and keyed by
                            // items of registration.pages.
                            if (userResponse.fieldErrors!!.websites != null && userResponse.fieldErrors.websites!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.websites!!.indices) {
                                    for (fitId in userResponse.fieldErrors.websites!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.pages.put(
                                                registration.pages.get(
                                                    userResponse.fieldErrors.websites!!.indexOf(
                                                        userResponse.fieldErrors.websites!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.publications != null && userResponse.fieldErrors.publications!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.publications!!.indices) {
                                    for (fitId in userResponse.fieldErrors.publications!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.publications.put(
                                                registration.publications.get(
                                                    userResponse.fieldErrors.publications!!.indexOf(
                                                        userResponse.fieldErrors.publications!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // Errors under rsses are keyed by items of registration.rss.
                            if (userResponse.fieldErrors!!.rsses != null && userResponse.fieldErrors.rsses!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.rsses!!.indices) {
                                    for (fitId in userResponse.fieldErrors.rsses!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.rsses.put(
                                                registration.rss.get(
                                                    userResponse.fieldErrors.rsses!!.indexOf(
                                                        userResponse.fieldErrors.rsses!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // Errors under examResults are keyed by items of
                            // registration.examResult.
                            if (userResponse.fieldErrors!!.examResults != null && userResponse.fieldErrors.examResults!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.examResults!!.indices) {
                                    for (fitId in userResponse.fieldErrors.examResults!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.examResults.put(
                                                registration.examResult.get(
                                                    userResponse.fieldErrors.examResults!!.indexOf(
                                                        userResponse.fieldErrors.examResults!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // The conference, exam, job interview, meetup, other and training
                            // sections below map to registration's eventsConferenceType,
                            // eventsExamType, eventsJobInterviewType, eventsMeetupType,
                            // eventsOtherType and eventsTrainingType lists, in the same
                            // index-based way.
                            if (userResponse.fieldErrors!!.conferences != null && userResponse.fieldErrors.conferences!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.conferences!!.indices) {
                                    for (fitId in userResponse.fieldErrors.conferences!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.conferences.put(
                                                registration.eventsConferenceType.get(
                                                    userResponse.fieldErrors.conferences!!.indexOf(
                                                        userResponse.fieldErrors.conferences!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.exams != null && userResponse.fieldErrors.exams!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.exams!!.indices) {
                                    for (fitId in userResponse.fieldErrors.exams!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.exams.put(
                                                registration.eventsExamType.get(
                                                    userResponse.fieldErrors.exams!!.indexOf(
                                                        userResponse.fieldErrors.exams!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.jobInterviews != null && userResponse.fieldErrors.jobInterviews!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.jobInterviews!!.indices) {
                                    for (fitId in userResponse.fieldErrors.jobInterviews!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.jobInterviews.put(
                                                registration.eventsJobInterviewType.get(
                                                    userResponse.fieldErrors.jobInterviews!!.indexOf(
                                                        userResponse.fieldErrors.jobInterviews!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.meetups != null && userResponse.fieldErrors.meetups!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.meetups!!.indices) {
                                    for (fitId in userResponse.fieldErrors.meetups!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.meetups.put(
                                                registration.eventsMeetupType.get(
                                                    userResponse.fieldErrors.meetups!!.indexOf(
                                                        userResponse.fieldErrors.meetups!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.others != null && userResponse.fieldErrors.others!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.others!!.indices) {
                                    for (fitId in userResponse.fieldErrors.others!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.others.put(
                                                registration.eventsOtherType.get(
                                                    userResponse.fieldErrors.others!!.indexOf(
                                                        userResponse.fieldErrors.others!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            if (userResponse.fieldErrors!!.trainings != null && userResponse.fieldErrors.trainings!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.trainings!!.indices) {
                                    for (fitId in userResponse.fieldErrors.trainings!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.trainings.put(
                                                registration.eventsTrainingType.get(
                                                    userResponse.fieldErrors.trainings!!.indexOf(
                                                        userResponse.fieldErrors.trainings!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // Speech errors are keyed by items of registration.speeches, the last
                            // section handled before the dialog check.
                            if (userResponse.fieldErrors!!.speeches != null && userResponse.fieldErrors.speeches!!
                                    .isNotEmpty()
                            ) {
                                for (i in userResponse.fieldErrors.speeches!!.indices) {
                                    for (fitId in userResponse.fieldErrors.speeches!![i]) {
                                        if (fitId.errors.isNotEmpty()) for (name in fitId.errors) {
                                            importErrors.speeches.put(
                                                registration.speeches.get(
                                                    userResponse.fieldErrors.speeches!!.indexOf(
                                                        userResponse.fieldErrors.speeches!![i]
                                                    )
                                                ), name.name
                                            )
                                        }
                                    }
                                }
                            }
                            // The dialog appears only when chekLists() returns true. User-level
                            // errors never reach it, since they are shown on the edit texts
                            // instead.
                            if (importErrors.chekLists()) CheckerErrors(this@Registration).showDialogImportErrors(
                                importErrors
                            )
                        } else ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_internet))
                    }
                }
            }

            // On success it records the first enter and leaves for Events. On failure it clears
            // the token and resets the log-in page so the user can submit again.
            override fun fullUserDownloaded(downloaded: Boolean) {
                if (downloaded) {
                    // The "first_enter" flag is written before leaving the screen.
                    preferenceManager.edit().putBoolean("first_enter", true).apply()
                    // FullUserServer reports from its own worker thread
                    runOnUiThread { finishAndGoToTheNextScreen() }
                } else runOnUiThread {
                    // Runs on the UI thread, because toasts and view changes must happen there.
                    ViewUtils(this@Registration).showToast(getString(R.string.something_wrong))
                    // On a failed download, the stored "user_token" is removed before the user
                    // stays on this screen, and the log-in page can submit again.
                    preferenceManager.edit().remove("user_token").apply()
                    // Hiding the progress and clearing waitFromServer together let the log-in
                    // fragment send another request.
                    hideProgressBar()
                    (fragmentAdapter.getFragment(1) as LogInScreenFragment).waitFromServer = false
                }
            }

            // The body message is compared case-insensitively: "errors" parses form errors, "ok"
            // finishes into Events, anything else shows the email/password toast. A null response
            // shows that toast only when b is false. Example: a message of "OK" lowercases to "ok"
            // and succeeds.
            override fun loginResult(email: String, response: Response<LoginResponse>?, b: Boolean) {
                if (response != null && response.isSuccessful && (response.body()?.message?.lowercase() == "errors")) {
                    // Parses the response body into DataErrors to read its form errors.
                    val error = response.body()?.getDataClass(baseActivity, DataErrors::class.java, false)
                    if (error?.formErrors != null && error.formErrors!!.isNotEmpty()) {
                        for (formError in error.formErrors!!) {
                            // Only userIsInactive gets a reaction: a snackbar with the send button
                            // and the email, so the activation mail can be requested again.
                            if (formError.name == "userIsInactive") {
                                showCustomSnackbar(
                                    getString(R.string.please_activate_account), true, email
                                )
                            }
                        }
                    }
                    hideProgressBar()
                } else if (response != null && response.isSuccessful && (response.body()?.message?.lowercase() == "ok")) {
                    // After this, the shared tail below still runs and hides the progress on the
                    // finishing activity.
                    finishAndGoToTheNextScreen()
                } else {
                    // A non-null response reaching here was unsuccessful or carried another
                    // message.
                    if (response != null) {
                        ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_email_password))
                        hideProgressBar()
                    } else if (!b) ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_email_password))
                }
                // Runs on every path, so the progress is hidden and the log-in page can submit
                // again whatever the outcome.
                hideProgressBar()
                (fragmentAdapter.getFragment(1) as LogInScreenFragment).waitFromServer = false
            }

            // Only isSend == true counts as sent. Null and false both show the email error toast.
            override fun userMailResult(email: String, isSend: Boolean?) {
                if (isSend != null && isSend) {
                    // Reuses the stored record for this email from the LiveData list, or starts a
                    // new one with no send times.
                    var userMail = userMailsList.firstOrNull { it.email == email } ?: UserMail(email = email)
                    // The record update and insertUserMails run on a new thread, not on the UI
                    // thread.
                    Thread {
                        // Once three send times are stored, the oldest one is dropped
                        userMail = if (userMail.send_1_time != null && userMail.send_2_time != null && userMail.send_3_time != null) {
                            // Example: stored times 100, 200 and 300, with a send at 400, become
                            // 200, 300 and 400.
                            UserMail(
                                email = email,
                                send_1_time = userMail.send_2_time,
                                send_2_time = userMail.send_3_time,
                                send_3_time = System.currentTimeMillis()
                            )
                        } else {
                            // Fills the first empty slot in order. Example: 100, null, null
                            // becomes 100, now, null.
                            if (userMail.send_1_time == null) {
                                userMail.send_1_time = System.currentTimeMillis()
                            } else if (userMail.send_2_time == null) {
                                userMail.send_2_time = System.currentTimeMillis()
                            } else if (userMail.send_3_time == null) {
                                userMail.send_3_time = System.currentTimeMillis()
                            }
                            // The mutated record is the value assigned back to userMail.
                            userMail
                        }
                        userViewModel.insertUserMails(userMail)
                    }.start()
                    // With sentMail false the snackbar shows only the skip button.
                    showCustomSnackbar(getString(R.string.url_activate_profile), false)
                } else {
                    ViewUtils(this@Registration).showToast(
                        getString(R.string.something_wrong_email)
                    )
                }
            }

            // Only the flag b picks the message: the reset-link toast when true, the email error
            // toast otherwise.
            override fun resetPassword(
                userResponse: PostResultRequest?, b: Boolean
            ) {
                if (b) ViewUtils(this@Registration).showToast(
                    getString(R.string.url_reset_password)
                )
                else ViewUtils(this@Registration).showToast(getString(R.string.something_wrong_email))
            }

            // Passes the policy download state on to the page-2 fragment.
            override fun policy(downloaded: Boolean) {
                (fragmentAdapter.getFragment(2) as PersonalDataScreenFragment).policyIsDownloaded(
                    downloaded
                )
            }

            // Stores this build's versionName under "version" before going to the new-version
            // screen.
            override fun newVersion() {
                preferenceManager.edit().putString("version", getString(R.string.versionName))
                    .apply()
                goNewVersionActivity()
            }
        }
        // The adapter is given the pager, the back stack and the callbacks object, so its
        // fragments can start network calls whose results arrive above.
        fragmentAdapter = PageAdapterRegistration(
            this, supportFragmentManager, viewPager, backStackModel, userRetrofit
        )
        viewPager.adapter = fragmentAdapter
        // Resolved once here. Callbacks that touch personalData rely on this having run first.
        personalData = (viewPager.adapter as PageAdapterRegistration).getFragment(2) as PersonalDataScreenFragment
        // Without a back stack the flow starts at page 0.
        if (backStackModel == null) viewPager.currentItem = 0
        else {
            // Only the last back-stack entry's parameters are read, so backModels must be
            // non-empty here. Index size - 1 on an empty list throws.
            if (backStackModel!!.backModels[backStackModel!!.backModels.size - 1].parameters != null && backStackModel!!.backModels[backStackModel!!.backModels.size - 1].parameters!!.size > 0) {
                for (parameter in backStackModel!!.backModels[backStackModel!!.backModels.size - 1].parameters!!) {
                    // "registration" opens page 2. "log_in" opens page 1 and hides its skip
                    // button. If both are present, the one later in the list sets the final page.
                    if (parameter.name.equals("registration")) {
                        isLinkedRegistration = parameter.boolValue
                        viewPager.currentItem = 2
                    }
                    if (parameter.name.equals("log_in")) {
                        isLinkedRegistration = parameter.boolValue
                        viewPager.currentItem = 1
                        ((viewPager.adapter as PageAdapterRegistration).getFragment(1) as LogInScreenFragment).hideSkipButton = true
                    }
                }
            }
        }
        // Looked up after the adapter is set, at the end of onCreate.
        progressBar = findViewById(R.id.progress)
        viewUtils = ViewUtils(this)
    }
    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }
    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }
    /**
     * Finishes this activity and opens Events with "is_after_splash" set to true.
     */
    fun finishAndGoToTheNextScreen() {
        finish()
        val intent = Intent(this, Events::class.java)
        intent.putExtra("is_after_splash", true)
        startActivity(intent)
    }

    override fun policyFromServer(downloaded: Boolean) {
    }

    /**
     * Empty until the first LiveData emission. userMailResult and the snackbar's send button look
     * up records here by email.
     */
    private var userMailsList = emptyList<UserMail>()
    /**
     * Request code 900 with a granted first result stores 900 under "onRequestPermissionsResult".
     * Code 900 without a grant stores nothing. Any other code stores -1.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            900 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("onRequestPermissionsResult", requestCode).apply()
            }

            else -> PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("onRequestPermissionsResult", -1).apply()
        }
    }
    /**
     * Start time of the most recent showCustomSnackbar call. Each re-show loop compares it with
     * its own start and stops once a newer snackbar has begun.
     */
    var snackTime : Long = 0
    /**
     * Builds a snackbar with the snack_bar layout. sentMail chooses between the send button and
     * the skip button. A worker thread then re-shows it about once a second.
     */
    fun showCustomSnackbar(text: String?, sentMail: Boolean, email: String? = null): Snackbar {
        // Shared with the button listeners and the re-show thread. Any button click ends the loop.
        var clicked = false
        lateinit var sendMail: TextView
        lateinit var skip: TextView
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content), "", BaseTransientBottomBar.LENGTH_LONG
        )
        // Get the Snackbar's layout view
        val layout = snackbar.view as Snackbar.SnackbarLayout
        // Inflated without a parent and added to the snackbar's own layout with MATCH_PARENT in
        // both directions.
        val textView: View = layoutInflater.inflate(
            R.layout.snack_bar, null
        )
        textView.findViewById<TextView>(R.id.message_text_view).text = text
        sendMail = textView.findViewById(R.id.button_2)
        sendMail.text = getString(R.string.send)
        sendMail.setOnClickListener {
            clickHelper.click(sendMail)
            clicked = true
            // email must be non-null whenever the send button is visible. The caller in
            // loginResult passes it with sentMail true.
            val userMail = userMailsList.firstOrNull { it.email == email } ?: UserMail(email = email!!)
            // canSent on the stored record decides whether to request the mail. Otherwise a new
            // skip-only snackbar is shown, and because it resets snackTime the old loop stops.
            if (userMail.canSent()) userRetrofit.sendMailActivate(
                email!!
            ) else showCustomSnackbar(
                getString(R.string.mail_request_too_often), false
            )
            snackbar.dismiss()
        }

        skip = textView.findViewById(R.id.button_1)
        skip.setOnClickListener {
            clickHelper.click(skip)
            clicked = true
            snackbar.dismiss()
        }
        // Exactly one of the two buttons is visible.
        if (sentMail) {
            sendMail.visibility = View.VISIBLE
            skip.visibility = View.GONE
        } else {
            sendMail.visibility = View.GONE
            skip.visibility = View.VISIBLE
        }
        layout.addView(textView, params)
        // Counts down the re-show rounds. Starting at 4, show is called at most four times, one
        // second apart.
        var time = 4
        val start =System.currentTimeMillis()
        snackTime = start
        // Re-show the snackbar every second while the login page stays open and no newer snackbar replaced it
        Thread {
            // Keeps going only while page 1 is current, no button was clicked, rounds remain and
            // no newer snackbar has replaced snackTime.
            while (viewPager.currentItem == 1 && !clicked && time > 0 && snackTime == start) {
                snackbar.show()
                Thread.sleep(1000)
                time--
            }
        }.start()
        return snackbar
    }

    /**
     * A visible technical-work dialog is closed first. On page 1, back follows the back stack or
     * needs a double press to exit. Other pages move the pager by a fixed mapping.
     */
    override fun onBackPressed() {
        if (technicalWorkDialog != null && technicalWorkDialog!!.visibility == View.VISIBLE) {
            technicalWorkDialog!!.visibility = View.GONE
        } else if (viewPager.currentItem == 1) {
            if (backStackModel != null) {
                BackActionUtils().goBack(this, backStackModel!!)
            } else {
                // Without a back stack, the second press must come within 2000 ms of the first to
                // finish.
                if (backPressed + 2000 > System.currentTimeMillis()) finish()
                else {
                    viewUtils.showToast(resources.getString(R.string.double_click_back_to_exit))
                    backPressed = System.currentTimeMillis()
                }
            }
        } else {
            when (viewPager.currentItem) {
                // Pages 2 and 4 return straight to the log-in page.
                2, 4 -> {
                    viewPager.currentItem = 1
                }

                // Back on page 3 (congratulations) goes to the log-in page, as its start button
                // does.
                3 -> {
                    viewPager.currentItem = 1
                }

                else -> {
                    // Other pages step back by one. On page 0 the -1 is clamped by ViewPager to 0,
                    // so the page stays.
                    viewPager.currentItem = viewPager.currentItem - 1
                }
            }
        }
    }

    /**
     * Null until showDialogTechnicalWork runs. onBackPressed checks it before anything else.
     */
    var technicalWorkDialog: RelativeLayout? = null
    /**
     * Once isShow is true, later calls return without touching the view.
     */
    override fun showDialogTechnicalWork() {
        if (!isShow) {
            isShow = true
            technicalWorkDialog = findViewById(R.id.technical_work_dialog)
            technicalWorkDialog!!.visibility = View.VISIBLE
            val btnClose = technicalWorkDialog!!.findViewById<ImageView>(R.id.btn_close)
            btnClose.setOnClickListener {
                clickHelper.click(btnClose)
                // The close button only hides the view. isShow stays true.
                technicalWorkDialog!!.visibility = View.GONE
            }
        }
    }
}
