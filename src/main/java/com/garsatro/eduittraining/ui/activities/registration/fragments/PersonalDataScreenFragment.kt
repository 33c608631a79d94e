/*
 * Builds the registration page for personal data: name, surname, email, password with
 * confirmation, an offline-user checkbox, a profile photo and two agreement checkboxes. The user
 * row observed through UserViewModel fills the name fields and the photo, and photo picks and
 * deletions write back to that same row through UserRepositories. The agreement checkboxes stay
 * gray and unclickable until policyIsDownloaded(true) is called after loadTermsAndPolicy starts
 * the download. Tapping an agreement label opens the stored text in a dialog, and scrolling near
 * its end ticks the box. The next button checks every field and, when all pass, has
 * ConvertUserServerFormat turn local data into a UserSentToServerModel, which registration sends
 * through one of two userRetrofit calls.
 */
package com.garsatro.eduittraining.ui.activities.registration.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.textfield.TextInputLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.models.RegistrationRequest
import com.garsatro.eduittraining.models.RegistrationRequestData
import com.garsatro.eduittraining.models.TranslationsResponse
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.utils.dialogs.EmptyDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.ConvertUserServerFormat
import com.garsatro.eduittraining.utils.Countries
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.Validator
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Has two constructors. The four-argument one supplies the pager, the back-stack model, the
 * network client and the host activity. The no-argument one leaves them all null, and onCreateView
 * then only inflates the layout and calls getToSplash on the Registration activity.
 */
class PersonalDataScreenFragment : Fragment {

    /**
     * Pager that hosts this page; the back arrow moves it one page to the left.
     */
    private var viewPager: ViewPager? = null
    private var backStackModel: BackStackModel? = null
    /**
     * Network client for the terms and policy download and for both registration calls. It is
     * dereferenced with !!, so those calls work only on an instance built with the four-argument
     * constructor.
     */
    private var userRetrofit: UserRetrofit? = null
    /**
     * Host activity. Null marks an instance built by the no-argument constructor. It also supplies
     * the language preference, the active flag, and the context for FileStore and
     * MagicClassEncrypt.
     */
    private var baseActivity: BaseActivity? = null

    constructor(
        viewPager: ViewPager,
        backStackModel: BackStackModel?,
        userRetrofit: UserRetrofit,
        activity: BaseActivity,
    ) {
        this.viewPager = viewPager
        this.backStackModel = backStackModel
        this.userRetrofit = userRetrofit
        baseActivity = activity
    }

    constructor()

    /**
     * Current local user row. Every emission of the observed LiveData replaces it, and a null
     * emission gives a fresh User stamped with the current time. Photo save and photo delete
     * change it and insert it back.
     */
    var user: User = User(last_edit = System.currentTimeMillis())

    /**
     * These fields and the view fields below are assigned only on the onCreateView branch where
     * baseActivity is set. Reading them on the other branch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  name: EditText
    lateinit var surname: EditText
    lateinit var passwordEdit: EditText
    lateinit var passwordConfirmationEdit: EditText
    lateinit var emailEdit: EditText
    /**
     * When checked, registration always takes the import path and sets the user type to 2.
     */
    lateinit var isOfflineUser: CheckBox

    private lateinit var cardViewImageProfile: CardView
    private lateinit var addPhoto: CardView
    private lateinit var buttonDeletePhoto: CardView
    private lateinit var imageProfile: ImageView
    private lateinit var progressImage: ProgressBar
    /**
     * Full-screen progress dialog. The polling thread in addPhoto keeps it shown while a picker
     * result is pending.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var imageReload: ImageView
    private lateinit var loadingProgress: ProgressBar

    /**
     * Set by the first returnUser callback, so the question about existing data is asked at most
     * once per fragment instance. Later passes go straight to registration and reuse the earlier
     * sentData answer.
     */
    internal var askedSent = false
    /**
     * Holds the user's answer to that question. When true, registration sends the converted local
     * data through the import call.
     */
    internal var sentData = false

    //region IMAGE

    private var isLoadingImage = false

    /**
     * One listener instance is kept, so repeated taps register it only once. It is released when
     * the view is destroyed, and the next tap registers it again.
     */
    private val permissionResultListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->

            if (key == "onRequestPermissionsResult") {
                // The permission result is relayed through default SharedPreferences under this
                // key. The fallback -1 is read when the key is absent, which is also the case when
                // this listener fires for its own removal below.
                val requestCode =
                    sharedPreferences.getInt("onRequestPermissionsResult", -1)
                // 900 is the request code passed to requestPermissions in the add-photo handler,
                // so a match opens the picker.
                if (requestCode == 900) {
                    addPhoto()
                } else if (requestCode == -1) {
                    // Reached when the remove below fires this listener again with the key gone,
                    // so each relayed result ends with the spinner hidden.
                    progressImage.visibility = View.GONE

                }
                // Clearing the key means the next stored result is a change from absent. That
                // change notifies this listener again, even when the code is the same 900.
                val preferences =
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.remove("onRequestPermissionsResult")
                editor.apply() // commit changes
            }
        }

    /**
     * Drops the relay listener before the view goes. It is registered only on a tap made without
     * permission, and unregistering a listener that was never registered has no effect.
     */
    override fun onDestroyView() {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(permissionResultListener)
        super.onDestroyView()
    }

    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.registration_personal_data_screen_fragment,
            container,
            false
        )

        // A null baseActivity means the no-argument constructor was used, as the fragment
        // framework does when it restores fragments. All further setup is skipped, and the bare
        // layout is returned.
        if (baseActivity == null) {
            (activity as Registration).getToSplash()
        } else {
            // A tap on empty background closes the soft keyboard. The event is then passed on to
            // the view's own onTouchEvent, so normal touch handling still runs.
            view.findViewById<RelativeLayout>(R.id.body_content).setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    this.hideKeyboard()
                }
                v?.onTouchEvent(event) ?: true
            }
            // Same keyboard handling for the content inside the scroll view.
            view.findViewById<RelativeLayout>(R.id.content_in_scroll)
                .setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        this.hideKeyboard()
                    }
                    v?.onTouchEvent(event) ?: true
                }

            view.findViewById<TextView>(R.id.title).text = getString(R.string.registration)
            val imageBack = view.findViewById<ImageView>(R.id.imageBack)
            imageBack.setOnClickListener {
                // The back arrow moves the pager one page left, e.g. from page 2 to page 1.
                viewPager!!.currentItem = viewPager!!.currentItem - 1
            }
            imageBack.visibility = View.VISIBLE
            name = view.findViewById(R.id.first_name_edit)
            cardViewImageProfile = view.findViewById(R.id.cardView_image_profile)
            imageProfile = view.findViewById(R.id.image_profile)
            addPhoto = view.findViewById(R.id.addPhoto)
            buttonDeletePhoto = view.findViewById(R.id.button_delete_photo)
            progressImage = view.findViewById(R.id.progress_image)
            // The spinner starts visible. The first user emission in the observer below hides it.
            progressImage.visibility = View.VISIBLE
            // Built once per view and reused for every photo pick.
            alertDialog = FullScreenDialog().progressDialog(requireContext())
            isOfflineUser = view.findViewById(R.id.is_offline_user)
            surname = view.findViewById(R.id.last_name_edit)

            //region Email

            emailEdit = view.findViewById(R.id.email_edit)

            //endregion

            //region Password

            passwordEdit = view.findViewById(R.id.password_edit)
            passwordConfirmationEdit = view.findViewById(R.id.password_confirmation_edit)

            // Only the first layout's end icon is wired here. Pressing it toggles both fields
            // together.
            val password = view.findViewById<TextInputLayout>(R.id.password_input_layout)
            val passwordConfirmation =
                view.findViewById<TextInputLayout>(R.id.password_confirmation_input_layout)

            password.setEndIconOnClickListener {
                val editText = password.editText ?: return@setEndIconOnClickListener

                val passwordConfirmationEditText =
                    passwordConfirmation.editText ?: return@setEndIconOnClickListener

                // Changing transformationMethod resets the selection, so both cursor ends are
                // saved first and restored afterwards.
                val cursorPosition = editText.selectionEnd
                val cursorPositionPasswordConfirmation = passwordConfirmationEditText.selectionEnd
                // The first field's state decides both. For example, if the first field shows
                // dots, both fields become plain text, even if the second one was already plain.
                if (hasPasswordTransformation(password)) {
                    // The text is hidden, show it as plain text
                    editText.transformationMethod = null
                    passwordConfirmationEditText.transformationMethod = null
                } else {
                    // The text is visible, transform it back to hidden
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    passwordConfirmationEditText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }

                // Restore the cursor position
                if (cursorPosition >= 0 || cursorPositionPasswordConfirmation >= 0) {
                    if (cursorPosition > 0) editText.setSelection(cursorPosition)
                    if (cursorPositionPasswordConfirmation > 0) passwordConfirmationEditText.setSelection(
                        cursorPositionPasswordConfirmation
                    )
                }
            }

            //endregion

            //region Check box and policy

            val textCheckBoxTermsAndConditionsAgreement =
                view.findViewById<TextView>(R.id.accept_terms_and_conditions_agreement)
            val checkTermsAndConditionsAgreement =
                view.findViewById<CheckBox>(R.id.check_terms_and_conditions_agreement)
            // EditText whose error text marks the terms checkbox as required. A tap on the
            // checkbox clears it.
            val errorTermsAndConditionsEdit =
                view.findViewById<EditText>(R.id.check_agreement_terms_and_conditions_edit)

            // Scrolled to its bottom on submit when an agreement is the first failing check.
            val scrollDataFromPersonalData = view.findViewById<ScrollView>(R.id.scroll_data)

            val textCheckBoxAcceptPrivatePolicyAgreement =
                view.findViewById<TextView>(R.id.accept_private_policy_agreement)

            val checkAcceptPrivatePolicyAgreement =
                view.findViewById<CheckBox>(R.id.check_private_policy_agreement)
            // Same error carrier for the privacy checkbox.
            val errorAcceptPrivatePolicyEdit =
                view.findViewById<EditText>(R.id.check_private_policy_agreement_edit)

            imageReload = view.findViewById(R.id.image_reload)
            // Retry icon shown after a failed download. It becomes unclickable at once, so
            // repeated taps send one request. policyIsDownloaded(false) makes it clickable again
            // after 500 ms.
            imageReload.setOnClickListener {
                imageReload.isClickable = false
                loadTermsAndPolicy()
                imageReload.visibility = View.GONE
                loadingProgress.visibility = View.VISIBLE
            }

            // Assigned after the retry listener above refers to it. This works because that
            // listener runs only on a later tap, after this line has run.
            loadingProgress = view.findViewById<ProgressBar>(R.id.loading_progress)

            val layoutLoading = view.findViewById<LinearLayout>(R.id.layout_loading)

            // Enables the agreements: it hides the loading row, tints both boxes and both labels
            // blue, and makes all four clickable. It is stored in a field because
            // policyIsDownloaded must reach these local views after onCreateView returns.
            allElementToBlue = {
                layoutLoading.visibility = View.GONE
                val colorStateList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.blue
                )

                // Устанавливаем цвет рамки и фона для кнопки чекбокса
                CompoundButtonCompat.setButtonTintList(
                    checkTermsAndConditionsAgreement,
                    colorStateList
                )
                CompoundButtonCompat.setButtonTintList(
                    checkAcceptPrivatePolicyAgreement,
                    colorStateList
                )
                textCheckBoxTermsAndConditionsAgreement.setTextColor(
                    requireContext().getColor(
                        R.color.blue
                    )
                )
                textCheckBoxAcceptPrivatePolicyAgreement.setTextColor(
                    requireContext().getColor(
                        R.color.blue
                    )
                )
                checkTermsAndConditionsAgreement.isClickable = true
                checkAcceptPrivatePolicyAgreement.isClickable = true
                textCheckBoxTermsAndConditionsAgreement.isClickable = true
                textCheckBoxAcceptPrivatePolicyAgreement.isClickable = true
            }

            // Reverse of allElementToBlue: it shows the loading row, tints the boxes and labels
            // gray, and blocks taps so no agreement can be opened before its text is downloaded.
            allElementToGray = {
                layoutLoading.visibility = View.VISIBLE
                val colorStateList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.gray
                )

                // Устанавливаем цвет рамки и фона для кнопки чекбокса
                CompoundButtonCompat.setButtonTintList(
                    checkTermsAndConditionsAgreement,
                    colorStateList
                )
                CompoundButtonCompat.setButtonTintList(
                    checkAcceptPrivatePolicyAgreement,
                    colorStateList
                )

                textCheckBoxTermsAndConditionsAgreement.setTextColor(
                    requireContext().getColor(
                        R.color.gray
                    )
                )
                textCheckBoxAcceptPrivatePolicyAgreement.setTextColor(
                    requireContext().getColor(
                        R.color.gray
                    )
                )
                checkTermsAndConditionsAgreement.isClickable = false
                checkAcceptPrivatePolicyAgreement.isClickable = false
                textCheckBoxTermsAndConditionsAgreement.isClickable = false
                textCheckBoxAcceptPrivatePolicyAgreement.isClickable = false
            }

            // Start gray with the spinner showing, then request the texts. policyIsDownloaded
            // later switches to blue or to the retry state.
            allElementToGray()

            imageReload.visibility = View.GONE
            loadingProgress.visibility = View.VISIBLE
            loadTermsAndPolicy()

            checkTermsAndConditionsAgreement.setOnClickListener {
                // Clears the red tint and the error that the next button set, once the box is
                // tapped. When no error is shown, the tap only toggles the box.
                if (errorTermsAndConditionsEdit.error != null) {
                    val colorStateList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.blue
                    )

                    // Устанавливаем цвет рамки и фона для кнопки чекбокса
                    CompoundButtonCompat.setButtonTintList(
                        checkTermsAndConditionsAgreement,
                        colorStateList
                    )
                    errorTermsAndConditionsEdit.error = null
                }
            }
            checkAcceptPrivatePolicyAgreement.setOnClickListener {
                if (errorAcceptPrivatePolicyEdit.error != null) {
                    val colorStateList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.blue
                    )

                    // Устанавливаем цвет рамки и фона для кнопки чекбокса
                    CompoundButtonCompat.setButtonTintList(
                        checkAcceptPrivatePolicyAgreement,
                        colorStateList
                    )
                    errorAcceptPrivatePolicyEdit.error = null
                }
            }

            // Opens the stored terms text in a dialog. If FileStore returns null for
            // terms_and_conditions.json, the dialog opens with an empty WebView.
            textCheckBoxTermsAndConditionsAgreement.setOnClickListener {
                val inflater: LayoutInflater? = LayoutInflater.from(context)
                val dialogView: View? = inflater?.inflate(R.layout.dialog_agreement, null)
                dialogView!!.findViewById<TextView>(R.id.title).text =
                    getString(R.string.terms_and_conditions)

                val agreementText = dialogView.findViewById<WebView>(R.id.agreement_text)
                //loading json file
                val terms = baseActivity!!.let {
                    FileStore(it).read("terms_and_conditions.json")
                }

                //convert json to object
                if (terms != null) {
                    // Parses the stored JSON into an object whose translations list holds one
                    // entry per language.
                    val termsJson = StringUtils().stringTermsPolicyResponseToClass(terms)

                    // get translation
                    val termsFormText: TranslationsResponse? =
                        if (baseActivity!!.preferenceManager.getString("language", "en") == "en") {
                            //get english translate
                            termsJson.translations.firstOrNull { it.language == 2L }
                        } else {
                            // An English language preference picks the translation with language
                            // 2, and any other preference picks language 1. If no entry matches,
                            // the WebView stays empty.
                            termsJson.translations.firstOrNull { it.language == 1L }
                        }

                    //load text in view
                    if (termsFormText != null) agreementText.loadData(
                        termsFormText.content,
                        "text/html; charset=utf-8",
                        "UTF-8"
                    )
                }

                val scroll = dialogView.findViewById<ScrollView>(R.id.scroll)
                val dialog = EmptyDialog(requireActivity() as BaseActivity).getDialog(dialogView)
                val buttonOk = dialogView.findViewById<TextView>(R.id.button_ok)
                val buttonBottom = dialogView.findViewById<LinearLayout>(R.id.button_bottom)

                // The last child of the scroll view marks the end of the content. Its bottom minus
                // the visible bottom (height plus scrollY) gives the distance still to scroll.
                val childLast = scroll.getChildAt(scroll.childCount - 1)
                scroll.viewTreeObserver!!.addOnScrollChangedListener {
                    // Within 50 px of the end counts as read. For example, child bottom 2000,
                    // height 800 and scrollY 1160 leave 40, so the box is ticked and the
                    // scroll-down button gives way to OK.
                    if (childLast.bottom - (scroll.height + scroll.scrollY) <= 50) {
                        checkTermsAndConditionsAgreement.isChecked = true
                        buttonOk.visibility = View.VISIBLE
                        buttonBottom.visibility = View.GONE
                    }
                }

                buttonBottom.setOnClickListener {
                    // Posted so the scroll runs after pending layout, letting fullScroll work with
                    // the content's final height.
                    scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
                }
                buttonOk.setOnClickListener {
                    // OK only closes the dialog; the scroll listener has already ticked the box.
                    dialog.cancel()
                }
                dialog.show()
            }
            // Same flow as the terms dialog, but it reads privacy_police.json and ticks the
            // privacy box.
            textCheckBoxAcceptPrivatePolicyAgreement.setOnClickListener {
                val inflater: LayoutInflater? = LayoutInflater.from(context)
                val dialogView: View? = inflater?.inflate(R.layout.dialog_agreement, null)
                dialogView!!.findViewById<TextView>(R.id.title).text =
                    getString(R.string.privacy_policy)
                val agreementText = dialogView.findViewById<WebView>(R.id.agreement_text)
                //loading json file
                val privacyPolicy = baseActivity!!.let {
                    FileStore(it).read("privacy_police.json")
                }

                //convert json to object
                if (privacyPolicy != null) {
                    val privacyPolicyResponse =
                        StringUtils().stringTermsPolicyResponseToClass(privacyPolicy)

                    // get translation
                    val formText: TranslationsResponse? =
                        if (baseActivity!!.preferenceManager.getString("language", "en") == "en") {
                            //get english translate
                            privacyPolicyResponse.translations.firstOrNull { it.language == 2L }
                        } else {
                            privacyPolicyResponse.translations.firstOrNull { it.language == 1L }
                        }

                    //load text in view
                    if (formText != null) agreementText.loadData(
                        formText.content,
                        "text/html; charset=utf-8",
                        "UTF-8"
                    )
                }

                val scroll = dialogView.findViewById<ScrollView>(R.id.scroll)
                val dialog = EmptyDialog(requireActivity() as BaseActivity).getDialog(dialogView)
                val buttonOk = dialogView.findViewById<TextView>(R.id.button_ok)
                val buttonBottom = dialogView.findViewById<LinearLayout>(R.id.button_bottom)

                val childLast = scroll.getChildAt(scroll.childCount - 1)
                scroll.viewTreeObserver!!.addOnScrollChangedListener {
                    if (childLast.bottom - (scroll.height + scroll.scrollY) <= 50) {
                        checkAcceptPrivatePolicyAgreement.isChecked = true
                        buttonOk.visibility = View.VISIBLE
                        buttonBottom.visibility = View.GONE
                    }
                }

                buttonBottom.setOnClickListener {
                    scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
                }
                buttonOk.setOnClickListener {
                    dialog.cancel()
                }
                dialog.show()
            }

            //endregion

            addPhoto.setOnClickListener {
                // Without storage read permission, the system request is made with code 900. The
                // preference listener is registered so that the relayed result can open the
                // picker. With permission, the picker opens at once.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        900
                    )

                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .registerOnSharedPreferenceChangeListener(permissionResultListener)
                } else {
                    addPhoto()
                }

                // The spinner shows in both cases. The picker's dismiss listener, the polling
                // thread, the observer or the permission relay hides it.
                progressImage.visibility = View.VISIBLE
            }

            buttonDeletePhoto.setOnClickListener {
                // The !! holds because this button is visible only after the observer has loaded
                // an image for a non-empty name. The name is cleared and the row saved only when
                // the file delete succeeds. The save runs in a coroutine off the main thread.
                if (FileStore(requireContext()).deleteUserProfileImage(user.imageName!!)) {
                    GlobalScope.launch {
                        user.imageName = ""

                        UserRepositories(requireContext()).insertUser(user)
                    }
                }
            }

            // The ViewModel exposes the stored user as LiveData. It is observed with
            // viewLifecycleOwner, so updates stop when this view is destroyed.
            val userDb =
                ViewModelProvider(this, UserViewModelFactory(UserRepositories(requireContext())))
                    .get(UserViewModel::class.java).user
            userDb.observe(viewLifecycleOwner) { userUpdated ->

                user = userUpdated ?: User(last_edit = System.currentTimeMillis())

                if (user.name != null) {
                    name.setText(user.name)
                    try {
                        // Moves the cursor to the start so a long name shows its beginning. A
                        // failed cast only loses the cursor move, so the exception is swallowed.
                        Selection.setSelection((name.text as Spannable), 0)
                    } catch (e: Exception) {
                        //error
                    }
                }
                if (user.surname != null) {
                    surname.setText(user.surname)
                    try {
                        Selection.setSelection((surname.text as Spannable), 0)
                    } catch (e: Exception) {
                        //error
                    }
                }

                // Starts from the no-photo state. The photo state is used only if a non-empty
                // stored name yields a bitmap; a missing file keeps the add button.
                cardViewImageProfile.visibility = View.GONE
                addPhoto.visibility = View.VISIBLE
                buttonDeletePhoto.visibility = View.GONE

                if (!(user.imageName == null || user.imageName == "")) {
                    val imageFile =
                        FileStore(requireContext()).getUserProfileImage(user.imageName!!)
                    if (imageFile?.image != null) {

                        imageProfile.setImageBitmap(imageFile.image)
                        cardViewImageProfile.visibility = View.VISIBLE
                        addPhoto.visibility = View.GONE
                        buttonDeletePhoto.visibility = View.VISIBLE
                        progressImage.visibility = View.GONE
                    }

                }
                // Hidden on every emission, whether or not a photo was found.
                progressImage.visibility = View.GONE
            }

            val buttonNext = view.findViewById<TextView>(R.id.button_next)
            // Every check runs even after one fails, so each field shows its own error. Each
            // failure calls requestFocus, so focus ends on the last failing field in this order:
            // surname, name, password, email, terms, privacy.
            buttonNext.setOnClickListener {

                this.hideKeyboard()

                var isValid = true


                //check surname field
                if (surname.text.toString().length >= 3 && StringUtils().deleteDoubleSpaces(
                        surname.text.toString()
                    ).length >= 3
                ) {

                    // Reached only when the surname has at least 3 characters both as typed and
                    // after deleteDoubleSpaces. checkName then decides whether its content is
                    // allowed.
                    if (!StringUtils().checkName(surname.text.toString())) {
                        surname.error = getText(R.string.wrong_field_error)
                        surname.requestFocus()
                        isValid = false
                    }
                } else {
                    // Here the raw text has 3 or more characters but the cleaned text does not.
                    // This is reported as a wrong field rather than as too short.
                    if (surname.text.toString().length >= 3) {
                        surname.error = getText(R.string.wrong_field_error)
                    } else {
                        // An empty field gets the empty-field message, and 1 or 2 characters get
                        // the 3-character minimum message.
                        if (surname.text.toString().isEmpty()) {
                            surname.error = getText(R.string.error_empty_field)
                        } else {
                            surname.error = getText(R.string.wrong_field_error_min_3_char)
                        }
                    }
                    surname.requestFocus()
                    isValid = false
                }

                //check name field
                if (name.text.toString().length >= 3 && StringUtils().deleteDoubleSpaces(
                        name.text.toString()
                    ).length >= 3
                ) {

                    // Same rules as the surname, applied to the first name.
                    if (!StringUtils().checkName(name.text.toString())) {
                        name.error = getText(R.string.wrong_field_error)
                        name.requestFocus()
                        isValid = false
                    }
                } else {
                    if (name.text.toString().length >= 3) {
                        name.error = getText(R.string.wrong_field_error)
                    } else {
                        if (name.text.toString().isEmpty()) {
                            name.error = getText(R.string.error_empty_field)
                        } else {
                            name.error = getText(R.string.wrong_field_error_min_3_char)
                        }
                    }
                    name.requestFocus()
                    isValid = false
                }

                //check password and passwordConfirmation

                if (passwordEdit.text.length < 8 || passwordEdit.text.toString() != passwordConfirmationEdit.text.toString()) {
                    // Only one password message is shown, chosen in this order: empty password,
                    // password under 8, confirmation under 8, otherwise mismatch. For example,
                    // password abcdefgh with confirmation abc reports the 8-symbol minimum on the
                    // confirmation.
                    if (passwordEdit.text.isEmpty()) {
                        passwordEdit.error = getString(R.string.error_empty_field)
                        passwordEdit.requestFocus()
                    } else {
                        if (passwordEdit.text.length < 8) {
                            passwordEdit.error =
                                getString(R.string.min_value_8_symbols)
                            passwordEdit.requestFocus()
                        } else {
                            if (passwordConfirmationEdit.text.length < 8) {
                                passwordConfirmationEdit.error =
                                    getString(R.string.min_value_8_symbols)
                                passwordConfirmationEdit.requestFocus()
                            } else {
                                if (passwordConfirmationEdit.text.isEmpty()) {
                                    passwordConfirmationEdit.error =
                                        getString(R.string.error_empty_field)
                                    passwordConfirmationEdit.requestFocus()
                                } else {
                                    passwordConfirmationEdit.error =
                                        getString(R.string.password_not_match)
                                    passwordConfirmationEdit.requestFocus()
                                }
                            }
                        }
                    }
                    isValid = false
                }

                //check email
                if (!Validator().isValidEmailAddress(emailEdit.text.toString())) {
                    // Validator decides the format. An empty field gets the empty-field message
                    // instead of the invalid-address one.
                    if (emailEdit.text.isEmpty()) {
                        emailEdit.error = getString(R.string.error_empty_field)
                    } else {
                        emailEdit.error = getString(R.string.email_address_invalid)
                    }
                    emailEdit.requestFocus()
                    isValid = false
                }

                //check termsAndConditions
                if (!checkTermsAndConditionsAgreement.isChecked) {
                    // The page scrolls to the agreements only while every earlier check has
                    // passed, so it does not move away from a field error further up.
                    if (isValid) scrollDataFromPersonalData.scrollTo(
                        0,
                        scrollDataFromPersonalData.bottom
                    )
                    errorTermsAndConditionsEdit.error =
                        getString(R.string.this_field_should_be_accepted)
                    errorTermsAndConditionsEdit.error.reversed()
                    errorTermsAndConditionsEdit.requestFocus()
                    isValid = false

                    // Red marks the unaccepted box; its click listener turns it back to blue.
                    val colorStateList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.red_vibrant
                    )

                    // Устанавливаем цвет рамки и фона для кнопки чекбокса
                    CompoundButtonCompat.setButtonTintList(
                        checkTermsAndConditionsAgreement,
                        colorStateList
                    )
                }

                //check privacyPolicy
                if (!checkAcceptPrivatePolicyAgreement.isChecked) {
                    // Same handling as the terms box, for the privacy box.
                    if (isValid) scrollDataFromPersonalData.scrollTo(
                        0,
                        scrollDataFromPersonalData.bottom
                    )
                    errorAcceptPrivatePolicyEdit.error =
                        getString(R.string.this_field_should_be_accepted)
                    errorAcceptPrivatePolicyEdit.error.reversed()
                    errorAcceptPrivatePolicyEdit.requestFocus()
                    isValid = false

                    val colorStateList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.red_vibrant
                    )
                    // Устанавливаем цвет рамки и фона для кнопки чекбокса
                    CompoundButtonCompat.setButtonTintList(
                        checkAcceptPrivatePolicyAgreement,
                        colorStateList
                    )
                }

                // Only a fully valid form continues. ConvertUserServerFormat receives the typed
                // data; country is empty when the stored user has no country code, otherwise it is
                // Countries().getMsgid of that code. The converted model then arrives in
                // returnUser.
                if (isValid) {
                    object : ConvertUserServerFormat(this.requireActivity() as BaseActivity) {
                        override fun returnUser(
                            userToServer: UserSentToServerModel?
                        ) {
                            // On the first callback, if any list in the model holds entries, the
                            // user is asked whether to send that data. The answer is stored in
                            // sentData, and registration runs either way. When no list has
                            // entries, or on a later callback, registration runs directly.
                            if (!askedSent) {
                                askedSent = true
                                if ((userToServer!!.educations.isNotEmpty() ||
                                            userToServer.experiences.isNotEmpty() ||
                                            userToServer.courses.isNotEmpty() ||
                                            userToServer.certificates.isNotEmpty() ||
                                            userToServer.coursesCertificates.isNotEmpty() ||
                                            userToServer.publications.isNotEmpty() ||
                                            userToServer.pages.isNotEmpty() ||
                                            userToServer.speeches.isNotEmpty() ||
                                            userToServer.examResult.isNotEmpty() ||
                                            userToServer.eventsExamType.isNotEmpty() ||
                                            userToServer.eventsConferenceType.isNotEmpty() ||
                                            userToServer.eventsMeetupType.isNotEmpty() ||
                                            userToServer.eventsOtherType.isNotEmpty() ||
                                            userToServer.eventsTrainingType.isNotEmpty() ||
                                            userToServer.achievement.isNotEmpty() ||
                                            userToServer.eventsJobInterviewType.isNotEmpty())
                                )
                                    run {
                                        val dialogView: View? = LayoutInflater.from(this@PersonalDataScreenFragment.context).inflate(
                                            R.layout.dialog_you_have_data,
                                            null
                                        )
                                        val dialog =
                                            EmptyDialog(requireActivity() as BaseActivity).getDialog(
                                                dialogView!!
                                            )
                                        val buttonYes = dialogView.findViewById<TextView>(
                                            R.id.button_yes
                                        )
                                        buttonYes.setOnClickListener {
                                            // Yes sends the existing data through the import call
                                            // in registration.
                                            sentData = true
                                            dialog.cancel()
                                            registration(userToServer)
                                        }
                                        val buttonNo = dialogView.findViewById<TextView>(
                                            R.id.button_no
                                        )
                                        buttonNo.setOnClickListener {
                                            // No leads to the plain registration call, unless the
                                            // offline box is checked.
                                            sentData = false
                                            dialog.cancel()
                                            registration(userToServer)
                                        }
                                        dialog.show()
                                    }
                                else registration(userToServer)
                            } else registration(userToServer)
                        }

                    }.getUserFromLocalData(
                        RegistrationRequestData(
                            0,
                            1,
                            email = emailEdit.text.toString(),
                            password = passwordEdit.text.toString(),
                            passwordConfirmation = passwordConfirmationEdit.text.toString(),
                            firstName = name.text.toString(),
                            lastName = surname.text.toString(),
                            country = if (user.countryCode.isNullOrEmpty()){ "" }
                            else { Countries().getMsgid(user.countryCode!!) }
                        )
                    )
                }
            }
        }
        return view
    }

    /**
     * Set in onCreateView. Calling policyIsDownloaded before that, or on the branch that returns
     * early, throws because this lateinit is unset.
     */
    private lateinit var allElementToBlue: () -> Unit

    /**
     * Set together with allElementToBlue; the same rule applies.
     */
    private lateinit var allElementToGray: () -> Unit

    /**
     * Reads the state from the layout's edit text, so a null edit text counts as not hidden.
     */
    private fun hasPasswordTransformation(textInputLayout: TextInputLayout): Boolean {
        return textInputLayout.editText?.transformationMethod is PasswordTransformationMethod
    }

    /**
     * The import path needs a non-null model and either a yes answer or the offline box. The type
     * is 2 for offline users and 1 otherwise. Every other case, including a null model, sends the
     * typed form data through MagicClassEncrypt to registrationUser.
     */
    internal fun registration(userToServer: UserSentToServerModel?) {
        if (userToServer != null && (sentData || isOfflineUser.isChecked)) {
            userToServer.user.type = if (isOfflineUser.isChecked) 2
            else 1
            userRetrofit!!.registrationUserImport(userToServer)
        } else {
            // The request data is rebuilt from the current field text and the stored country code,
            // not taken from the converted model.
            userRetrofit!!.registrationUser(
                RegistrationRequest(
                    MagicClassEncrypt(
                        baseActivity!!,
                        RegistrationRequestData(
                            0,
                            1,
                            email = emailEdit.text.toString(),
                            password = passwordEdit.text.toString(),
                            passwordConfirmation = passwordConfirmationEdit.text.toString(),
                            firstName = name.text.toString(),
                            lastName = surname.text.toString(),
                            country = if (user.countryCode.isNullOrEmpty()){ "" }
                            else { Countries().getMsgid(user.countryCode!!) }
                        )
                    ).encryptData(false)
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 900 with the first permission granted opens the picker, and a denial leaves the
        // spinner as it is. Any other code hides the spinner.
        if (requestCode == 900) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                addPhoto()
            }
        } else {
            progressImage.visibility = View.GONE
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. Every result clears isLoadingImage, which ends the polling thread in
     * addPhoto.
     */
    private val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data

            when (resultCode) {
                Activity.RESULT_OK -> {
                    //Image Uri will not be null for RESULT_OK
                    val fileUri = data?.data

                    // The picker returns a file URI, so its path is decoded straight into a bitmap
                    // and passed to saveImage.
                    val newImageAsBitmap = BitmapFactory.decodeFile(fileUri!!.path)
                    saveImage(newImageAsBitmap)
                }

                // Picker failures only show the library's error text; no file or row changes.
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            isLoadingImage = false
        }

    private fun addPhoto() {
        // Opens the image picker with a 1:1 crop, PNG or JPEG gallery types, and compress(512).
        // The library builds the intent, and this fragment launches it so the result reaches
        // startForProfileImageResult.
        ImagePicker.with(this)
            .crop(1f, 1f)
            .galleryMimeTypes(
                arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg"
                )
            )
            .compress(512)
            .setDismissListener { progressImage.visibility = View.GONE }
            .createIntent { intent ->
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startForProfileImageResult.launch(intent)
                // Set before the polling thread starts, so its loop runs at least once.
                isLoadingImage = true
                // Every 100 ms while the result is pending, the thread makes sure the progress
                // dialog and the spinner are shown. Once the result callback clears the flag, it
                // hides both on the UI thread.
                Thread {
                    while (isLoadingImage) {
                        requireActivity().runOnUiThread {
                            if (!alertDialog.isShowing) {
                                alertDialog.show()
                            }
                            progressImage.visibility = View.VISIBLE
                        }
                        Thread.sleep(100)
                    }
                    requireActivity().runOnUiThread {
                        progressImage.visibility = View.GONE
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                        }
                    }
                }.start()
            }
    }

    private fun saveImage(
        userImage: Bitmap
    ) {
        // The name is the current millisecond count plus a fixed suffix, e.g. 123456789IMAGE.png,
        // so each save gets a new file name.
        val imageName: String = System.currentTimeMillis().toString() + "IMAGE" + ".png"
        val profileImage = ImageFile(userImage, imageName)

        // The row is updated only if the file was written. The insert runs in a coroutine off the
        // main thread, and a failed write shows a toast and leaves the row unchanged.
        if (FileStore(requireContext()).saveUserProfileImage(profileImage)) {
            GlobalScope.launch {
                user.imageName = profileImage.name

                UserRepositories(requireContext()).insertUser(user)
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_picking_photo),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Takes the window token from the fragment's root view and passes it through the activity to
     * Context.hideKeyboard. Without a view or an activity it does nothing.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    /**
     * Uses the focused view's token; when nothing has focus, the keyboard is left as it is.
     */
    fun Activity.hideKeyboard() {
        if (currentFocus == null) View(this) else currentFocus?.let { hideKeyboard(it) }
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reacts to the terms and policy download and is ignored while the activity is not active.
     * Success turns the agreements blue. Failure shows a toast, keeps them gray, swaps the spinner
     * for the retry icon, and makes that icon clickable after 500 ms.
     */
    fun policyIsDownloaded(downloaded: Boolean) {
        if(baseActivity!!.active) {
            if (downloaded) {
                allElementToBlue()
                loadingProgress.visibility = View.VISIBLE
                imageReload.visibility = View.GONE
            } else {
                ViewUtils(baseActivity!!).showToast(getString(R.string.try_again_later))

                allElementToGray()
                loadingProgress.visibility = View.GONE
                imageReload.visibility = View.VISIBLE
                // The delay keeps the retry icon from taking a tap during its first half second on
                // screen.
                Thread {
                    Thread.sleep(500)
                    baseActivity!!.runOnUiThread { imageReload.isClickable = true }
                }.start()
            }
        }
    }

    private fun loadTermsAndPolicy() {
        // Only starts the request. The dialogs read terms_and_conditions.json and
        // privacy_police.json from FileStore separately from this call.
        userRetrofit!!.getTermsAndConditionsPrivacyPolicy()
    }
}
