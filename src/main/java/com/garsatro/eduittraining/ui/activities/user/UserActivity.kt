/*
 * Runs a profile screen in one of two modes: a read-only view of another user passed in the
 * "userToShow" extra, or the signed-in user's own profile, kept in step with userViewModel.user.
 * In own-profile mode, a bottom dialog (collapsingPersonalData) edits name, surname, birth date,
 * country and avatar; saving validates the input, may award country badges, stores the user
 * through the repository and raises "_edited" preference flags. setUserByJson replaces every local
 * profile section with the first server tester's data and sends each item to the server.
 * Navigation goes through a BackStackModel read from the intent, whose last entry can carry
 * "sliderIsOn" and "traveler" parameters.
 */
package com.garsatro.eduittraining.ui.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.LevelHelper
import com.garsatro.eduittraining.helpers.LocalTesters
import com.garsatro.eduittraining.helpers.Tester
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.CountryItemModel
import com.garsatro.eduittraining.models.EditionRequest
import com.garsatro.eduittraining.models.EditionRequestData
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.models.LevelModel
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.user.adapters.CountryRecyclerAdapter
import com.garsatro.eduittraining.ui.activities.user.adapters.PageAdapterUser
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingHeaderView
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Countries
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import com.garsatro.eduittraining.utils.image.ImageHelper
import com.garsatro.eduittraining.utils.constants.Constants

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * State for the profile screen. Several lateinit fields are assigned only on one path
 * (getUserServer only for a registered own profile, progressImage only in setEditUserData), so
 * code reached on other paths must not touch them.
 */
class UserActivity : BaseActivity() {
    /**
     * True from the moment the image picker intent is launched until startForProfileImageResult
     * runs; the polling thread in addPhoto keeps the progress views visible while it stays true.
     */
    private var isLoadingImage = false
    /**
     * The linked* flags come from boolean intent extras (traveler from a back-stack parameter);
     * they pick the starting tab and are passed to PageAdapterUser.
     */
    private var linkedEducation = false
    private var linkedCertificate = false
    private var linkedPublication = false
    private var linkedSpeeches = false
    private var linkedTraveler = false
    private var linkedExperience = false
    /**
     * Taken from the "sliderIsOn" parameter of the last back-stack entry; when false, onCreate
     * closes the slider after creating it.
     */
    private var sliderIsOn = false
    private var viewingTheProfile = false
    /**
     * Assigned only inside setEditUserData, so onRequestPermissionsResult wraps its access in try,
     * because a lateinit read before assignment throws.
     */
    private lateinit var progressImage: ProgressBar
    private lateinit var slider: Slider
    private lateinit var collapsing: CollapsingBottomDialog
    internal lateinit var collapsingPersonalData: CollapsingBottomDialog
    private lateinit var progressLayout: LinearLayout
    /**
     * Created only when the own profile is shown and registration is done; setUserByJson calls it,
     * so that method needs this branch of onCreate to have run first.
     */
    internal lateinit var getUserServer: UserRetrofit
    /**
     * Replaced on each setEditUserData call; the picker result hands the chosen Uri to the latest
     * version, which updates that call's preview and pending avatar.
     */
    private lateinit var changeImageFun: (Uri) -> Unit
    /**
     * Non-null only when the intent carried a profile of another user; this switches the whole
     * screen into read-only mode and makes back press simply finish.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null
    private lateinit var backStackModel: BackStackModel
    /**
     * Replaced on each userViewModel emission with the emitted user, or a blank User when null;
     * setUserByJson and the save handler write into it directly.
     */
    internal var user: User = User()
    /**
     * Set only by a setPoint call with isServerUser true, after which every later setPoint call
     * returns without changing the level views.
     */
    var pointIsSet = false
    /**
     * Country code marked in the country list; the edit button seeds it from user.countryCode, and
     * closing or saving the dialog resets it to "".
     */
    internal var positionCode = ""
    private var listOfAllAchievements: List<BadgeItem> = ArrayList()
    private var getUserJson = true

    /**
     * Works inside one GlobalScope coroutine with dataWriting true for its whole run. It first
     * deletes every local section and all achievements, then writes the tester's name, surname,
     * birth date and country into user, stores it and sends an encrypted edit request. Each
     * certificate, education, course, experience, page, publication and speech is then given this
     * user's id and a server id of -1, has its dates turned from yyyy-MM-dd into dd.MM.yyyy, is
     * inserted locally and posted to the server. LocalTesters must return at least one tester, or
     * [0] throws before the coroutine starts.
     */
    fun setUserByJson() {
        val newProfileTester: Tester = LocalTesters().getServerUser(this)[0]
        val userRepositories = UserRepositories(this)
        // If any repository or server call throws, the coroutine stops early, so the flags cleared
        // at its end stay as they were (dataWriting remains true).
        GlobalScope.launch {
            dataWriting = true
            userRepositories.deleteAllEducations()
            userRepositories.deleteAllCertificates()
            userRepositories.deleteAllCourses()
            userRepositories.deleteAllEvents()
            userRepositories.deleteAllExperience()
            userRepositories.deleteAllPages()
            userRepositories.deleteAllPublications()
            userRepositories.deleteAllSpeeches()
            AchievementsRepository(this@UserActivity).deleteAll()

            this@UserActivity.user.name = newProfileTester.userServerModel?.user?.name
            this@UserActivity.user.surname = newProfileTester.userServerModel?.user?.surname
            this@UserActivity.user.dateOfBirthday = newProfileTester.userServerModel?.user?.dateOfBirthday
            this@UserActivity.user.countryCode = newProfileTester.userServerModel?.user?.country
            // Stored before the server request so the local copy already holds the new values;
            // "user_edited" is raised for whatever code reads these flags.
            userRepositories.insertUser(this@UserActivity.user)
            preferenceManager.edit().putBoolean("user_edited", true).apply()

            // name and surname must be non-null here, as the !! throw otherwise. The birth date is
            // rebuilt by splitting on dots and reversing, so "05.03.1990" becomes "1990-03-05"; an
            // empty or null date is sent as "".
            getUserServer.editUser(
                EditionRequest(
                    MagicClassEncrypt(
                        this@UserActivity,
                        EditionRequestData(
                            this@UserActivity.user.name!!,
                            this@UserActivity.user.surname!!,
                            if (!this@UserActivity.user.dateOfBirthday.isNullOrEmpty()) {
                                // dd.MM.yyyy -> yyyy-MM-dd
                                val list = this@UserActivity.user.dateOfBirthday!!.split(".")
                                "${list[2]}-${list[1]}-${list[0]}"
                            } else {
                                ""
                            },
                            if (!this@UserActivity.user.countryCode.isNullOrEmpty()) {
                                // The stored country code is sent through Countries().getMsgid; a
                                // null or empty code sends "" instead.
                                Countries().getMsgid(this@UserActivity.user.countryCode!!)
                            } else {
                                ""
                            },
                            this@UserActivity.user.isPublic
                        )
                    ).encryptData(true)
                )
            )

            newProfileTester.userServerModel?.user?.certificates?.forEach { certificate ->
                certificate.idUser = this@UserActivity.user.idUser
                // The server id is reset to -1 before both the local insert and the upload; the
                // same is done for every section below.
                certificate.idServer = -1L
                // Converts the start date from yyyy-MM-dd to dd.MM.yyyy, for example "2020-01-31"
                // becomes "31.01.2020".
                certificate.dateStart = DateUtils().convertDateFormat(certificate.getDateStartYYYYMMDD(), "yyyy-MM-dd", "dd.MM.yyyy")
                // The end date is converted only when present, so an entry without an end keeps
                // its empty or null value instead of failing in the converter.
                if (!certificate.dateEnd.isNullOrEmpty()) certificate.dateEnd = DateUtils().convertDateFormat(certificate.getDateEndYYYYMMDD()!!, "yyyy-MM-dd", "dd.MM.yyyy")
                // An empty institution name is replaced by "-----" before storing; publications
                // and speeches below do the same for description and topic.
                if (certificate.nameOfInstitution.isEmpty()) certificate.nameOfInstitution = "-----"
                // The insert returns the local row id, which is put on the object before it is
                // passed to addCertificate, so the upload carries that id.
                certificate.id = userRepositories.insertCertificate(certificate)
                getUserServer.addCertificate(certificate)

                // Written once per item with the same value; an empty list leaves the flag
                // untouched.
                preferenceManager.edit().putBoolean("certificate_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.educations?.forEach { education ->
                education.idUser = this@UserActivity.user.idUser
                education.idServer = -1L
                education.dateStart = DateUtils().convertDateFormat(education.getDateStartYYYYMMDD(), "yyyy-MM-dd", "dd.MM.yyyy")
                if (!education.dateEnd.isNullOrEmpty()) education.dateEnd = DateUtils().convertDateFormat(education.getDateEndYYYYMMDD()!!, "yyyy-MM-dd", "dd.MM.yyyy")
                education.id = userRepositories.insertEducation(education)
                getUserServer.addEducation(education)

                preferenceManager.edit().putBoolean("education_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.courses?.forEach { course ->
                course.idUser = this@UserActivity.user.idUser
                course.idServer = -1L
                course.dateStart = DateUtils().convertDateFormat(course.getDataStartYYYYMMDD(), "yyyy-MM-dd", "dd.MM.yyyy")
                if (!course.dateEnd.isNullOrEmpty()) course.dateEnd = DateUtils().convertDateFormat(course.getDataEndYYYYMMDD()!!, "yyyy-MM-dd", "dd.MM.yyyy")
                course.id = userRepositories.insertCourse(course)
                getUserServer.addCourse(course)

                preferenceManager.edit().putBoolean("course_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.experiences?.forEach { experience ->
                experience.idUser = this@UserActivity.user.idUser
                experience.idServer = -1L
                experience.dateStart = DateUtils().convertDateFormat(experience.dateStartYYYYMMDD, "yyyy-MM-dd", "dd.MM.yyyy")
                if (!experience.dateEnd.isNullOrEmpty()) experience.dateEnd = DateUtils().convertDateFormat(experience.dateEndYYYYMMDD!!, "yyyy-MM-dd", "dd.MM.yyyy")
                experience.id = userRepositories.insertExperience(experience)
                getUserServer.addExperience(experience)

                preferenceManager.edit().putBoolean("experience_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.pages?.forEach { page ->
                page.idUser = this@UserActivity.user.idUser
                page.idServer = -1L
                page.id = userRepositories.insertPage(page)
                getUserServer.addWebSite(page)

                preferenceManager.edit().putBoolean("website_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.publications?.forEach { publication ->
                publication.idUser = this@UserActivity.user.idUser
                publication.idServer = -1L
                if (publication.description.isNullOrEmpty())
                    publication.description = "-----"
                publication.id = userRepositories.insertPublication(publication)
                getUserServer.addPublication(publication)

                preferenceManager.edit().putBoolean("publication_edited", true).apply()
            }

            newProfileTester.userServerModel?.user?.speeches?.forEach { speech ->
                speech.idUser = this@UserActivity.user.idUser
                speech.idServer = -1L
                speech.date = DateUtils().convertDateFormat(speech.getDateStartYYYYMMDD(), "yyyy-MM-dd", "dd.MM.yyyy")
                if (speech.topicOfTheSpeech.isNullOrEmpty()) speech.topicOfTheSpeech = "-----"
                speech.id = userRepositories.insertSpeech(speech)
                getUserServer.addSpeech(speech)

                preferenceManager.edit().putBoolean("speech_edited", true).apply()
            }
            // Reached only when every step above completed; getUserJson and dataWriting are
            // cleared together.
            getUserJson = false
            dataWriting = false
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams", "CutPasteId", "SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getNextListeners()

        val layoutInflater = LayoutInflater.from(this)
        val linearLayout = findViewById<LinearLayout>(R.id.content)
        // activity_user is inflated into the base layout's content container, so every
        // findViewById below resolves inside it.
        val view = layoutInflater.inflate(R.layout.activity_user, linearLayout, false) as LinearLayout
        linearLayout.addView(view)
        val viewUtils = ViewUtils(this)
        viewUtils.setupUI(linearLayout)

        progressLayout = findViewById(R.id.progress)
        // The progress overlay stays up until setUserData hides it at its end.
        progressLayout.visibility = View.VISIBLE

        backStackModel = BackStackModel()
        backStackModel.backModels = java.util.ArrayList()
        // The stack starts empty and is replaced by the "backStack" extra when one was passed.
        if (intent != null)
            if (intent.getSerializableExtra("backStack") != null)
                backStackModel = intent.getSerializableExtra("backStack") as BackStackModel

        // With no stack passed in, a new one is started whose only entry is this activity;
        // onBackPressed later sees this root and opens Events instead of going back.
        if (backStackModel.backModels.size == 0) {
            backStackModel = BackStackModel()
            val list = java.util.ArrayList<BackModel>()
            val model = BackModel()
            model.backClass = "$packageName.$localClassName"
            list.add(model)
            backStackModel.backModels = list
        }else{
            // Only the last stack entry, the one that opened this screen, is checked for the
            // slider state.
            val model = backStackModel.backModels[backStackModel.backModels.size - 1]
            if (model.parameters != null)
                if (model.parameters != null && model.parameters.size > 0)
                    for (p in model.parameters) {
                        if (p.name.equals("sliderIsOn", ignoreCase = false))
                            this.sliderIsOn = p.boolValue
                    }
        }
        // When the extra is missing, casting null to the non-null type throws; the catch leaves
        // userToShow null and the own-profile mode is used.
        try {
            this.userToShow =
                intent.getSerializableExtra("userToShow") as UserServerMainDataByIdResponseData
        } catch (e: Exception) {
            e.message
        }

        val layoutFonOfMenu = findViewById<RelativeLayout>(R.id.fon_of_collapsing_bottom_dialog_layout)
        val viewUtils2 = ViewUtils(this)
        viewUtils2.setupUI(layoutFonOfMenu)

        val personalDataLayout = findViewById<LinearLayout>(R.id.collapsing_layout_personal_data)
        personalDataLayout.visibility = View.VISIBLE
        // Ties the personal-data layout to the shared background layout; openDialog and
        // closeDialog on this object show and hide the edit form.
        collapsingPersonalData = object : CollapsingBottomDialog(this, layoutFonOfMenu, personalDataLayout) {}

        val edit_information = findViewById<TextView>(R.id.edit_information)
        edit_information.setOnClickListener {
            // Seeds the marked country from the stored code before the form is re-filled, so the
            // country list opens on the current country.
            this.positionCode = user.countryCode ?: ""

             // Re-binds all fields and listeners from user, which drops any edits left unsaved
             // from an earlier opening.
             setEditUserData()
            collapsingPersonalData.openDialog()
        }
        val toolbar = findViewById<RelativeLayout>(R.id.tool)
        val nav_bar = findViewById<LinearLayout>(R.id.bottom_navigation_layout)
        val ach_profile = findViewById<LinearLayout>(R.id.achievements_profile)
        slider = Slider(this)
        slider.getSlider()
        // The slider is created open and then closed unless the back-stack parameter asked for it
        // to stay on.
        if (!this.sliderIsOn) slider.closeSlider()

        // Kept so onBackPressed can close the menu dialog before any navigation happens.
        collapsing = MenuHelper(this, backStackModel, slider).setDataMenu()

        val topLayout = findViewById<LinearLayout>(R.id.top)
        // Read-only mode: the back arrow finishes through onBackPressed, the bottom navigation is
        // hidden, and the level comes from the shown user's achievement points.
        if (userToShow != null) {
            topLayout.visibility = View.VISIBLE
            val backArrow = findViewById<ImageView>(R.id.backArrow)
            backArrow.setOnClickListener { onBackPressed() }
            toolbar.visibility = View.VISIBLE
            nav_bar.visibility = View.GONE
            val lvlHelper = LevelHelper()
            // Passing true sets pointIsSet, so later setPoint calls cannot overwrite this user's
            // level with other values.
            setPoint(lvlHelper.getLevel(LevelModel(userToShow!!.achievementResults.points)),true)
            setUserData(userToShow = userToShow!!)

            // another user's profile is read-only
            edit_information.visibility = View.GONE
            ach_profile.visibility = View.GONE

        } else {
            // Own-profile mode; registrationIsDone decides whether editing is available at all.
            toolbar.visibility = View.GONE
            if (registrationIsDone()) {
                topLayout.visibility = View.VISIBLE
                // Only this branch creates the server client that setUserByJson relies on.
                getUserServer = object : UserRetrofit(this@UserActivity) {}
                // The header's show_user area opens the public-profile switch (showPopup).
                findViewById<View>(R.id.show_user).setOnClickListener { showPopup(it) }

                // Each emission redraws the header and re-fills the edit form, so a saved change
                // shows up in both without manual refresh.
                this.userViewModel.user.observe(this) { userData: User? ->
                    user = userData ?: User()
                    setUserData(user = user)
                    setEditUserData()
                }
            } else {
                // Without registration only the header is drawn, and the top area is hidden, which
                // also hides the edit entry point.
                this.userViewModel.user.observe(this) { userData: User? ->
                    user = userData ?: User()
                    setUserData(user = user)
                }
                topLayout.visibility = View.GONE
            }
            nav_bar.visibility = View.VISIBLE
            // Each flag becomes true only when its extra is present and true; a missing or false
            // extra keeps the default false.
            if (intent.getBooleanExtra("experience", false))
                linkedExperience = intent.getBooleanExtra("experience", false)

            if (intent.getBooleanExtra("education", false))
                linkedEducation = intent.getBooleanExtra("education", false)

            if (intent.getBooleanExtra("certificate", false))
                linkedCertificate = intent.getBooleanExtra("certificate", false)

            if (intent.getBooleanExtra("speeches", false))
                linkedSpeeches = intent.getBooleanExtra("speeches", false)

            if (intent.getBooleanExtra("publication", false))
                linkedPublication = intent.getBooleanExtra("publication", false)

            // The last stack entry is read again here for both "sliderIsOn" and the one-time
            // "traveler" request.
            val model = backStackModel.backModels[backStackModel.backModels.size - 1]
            if (model.parameters != null) {
                if (model.parameters != null && model.parameters.size > 0) {
                    // Iterates a copy because the loop removes from model.parameters; changing the
                    // list being iterated would throw a ConcurrentModificationException.
                    for (p in model.parameters.toList()) {
                        if (p.name.equals("sliderIsOn", ignoreCase = false))
                            this.sliderIsOn = p.boolValue
                        if (p.name.equals("traveler", ignoreCase = false)) {
                            // Removing "traveler" from the stored entry keeps it from reopening
                            // the dialog when the screen is rebuilt from the same back stack.
                            model.parameters.remove(model.parameters.find { it.name == "traveler" })
                            this.linkedTraveler = p.boolValue
                        }
                    }
                }
            }

            // waits until the user is loaded, then opens the personal data dialog if requested
            val thr = Thread {
                // Polls every 100 ms while a traveler request is pending, no user name has loaded
                // yet and the activity is alive; with no request it ends at once.
                while (this.linkedTraveler && user.name == null && !isDestroyed) {
                    Thread.sleep(100)
                }
                // The dialog opens on the UI thread and the flag is cleared first, so it opens at
                // most once; a destroyed activity skips it.
                runOnUiThread {
                    if (this.linkedTraveler && !isDestroyed) {
                        this.linkedTraveler = false
                        collapsingPersonalData.openDialog()
                    }
                }
            }
            thr.start()
        }


        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val profile = findViewById<CollapsingHeaderView>(R.id.profile)
        // Waits for the first layout of the collapsing header, then removes itself so it runs once
        // and asks the app bar to lay out again with the header's size known.
        profile.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        profile.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        appBarLayout.requestLayout()
                    }
                }
        )
        // The achievements area opens AchievementActivity through goToExperience, carrying the
        // back stack and slider state.
        ach_profile.setOnClickListener { goToExperience() }
        val adsView = findViewById<RelativeLayout>(R.id.relative_ads)
            adsView.visibility = View.GONE // не показываем ads
            findViewById<LinearLayout>(R.id.btn_close_ads).visibility = View.GONE // кнопка закрыть окно ads не показовать

        // The adapter receives the same flags and userToShow so its pages can match the chosen
        // mode and section.
        val sectionsPagerAdapter = PageAdapterUser(this, supportFragmentManager, (linkedExperience), (linkedEducation), (linkedCertificate), (linkedSpeeches), (linkedPublication), userToShow)
        val viewPager = findViewById<ViewPager>(R.id.view_pager_edit)
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.offscreenPageLimit = 5
        viewPager.adapter = sectionsPagerAdapter

        // Later checks win when several flags are set: experience and publication together end on
        // page 6. Pages 2 and 4 are never chosen by these flags.
        if (linkedExperience) viewPager.currentItem = 0
        if (linkedEducation) viewPager.currentItem = 1
        if (linkedCertificate) viewPager.currentItem = 3
        if (linkedSpeeches) viewPager.currentItem = 5
        if (linkedPublication) viewPager.currentItem = 6
        val tabLayout = findViewById<TabLayout>(R.id.tabs_edit)
        tabLayout.setupWithViewPager(viewPager)
        val horItemDividerDecorator = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.vertical_divider_7dp)?.let { horItemDividerDecorator.setDrawable(it) }
    }

    /**
     * Fills the profile header from whichever argument is non-null: userToShow for another user or
     * user for the own profile. Missing fields are hidden, and the progress overlay is hidden in
     * every case at the end.
     */
    private fun setUserData(user:User? = null,userToShow: UserServerMainDataByIdResponseData? = null) {
        val no_image_profile = findViewById<CardView>(R.id.no_image_profile)
        val cardView_image_profile = findViewById<CardView>(R.id.cardView_image_profile)
        val image_profile = findViewById<ImageView>(R.id.image_profile)
        val emailTextView = findViewById<TextView>(R.id.email)
        val nameTextView = findViewById<TextView>(R.id.name)
        val surnameTextView = findViewById<TextView>(R.id.surname)
        val dateOfBirthday = findViewById<TextView>(R.id.dateOfBirthday)
        val countryImage = findViewById<ImageView>(R.id.countryImage)

        if (userToShow != null) {
            emailTextView.visibility = View.GONE

            // Another user's avatar is fetched from Constants.ST_HOST plus the relative avatarUrl;
            // without a URL the placeholder card is shown at once.
            if (userToShow.user.avatarUrl != null)
                // The download runs off the UI thread; only the view changes are posted back with
                // runOnUiThread.
                Thread {
                    val path = Constants.ST_HOST + userToShow.user.avatarUrl
                    val bitmapFactory = BitmapConverter().getBitmapFromURL(path)
                    // The fetched bitmap is also saved under "ranking_<id>.png", for example
                    // "ranking_42.png" for user id 42.
                    FileStore(this).saveRankingImage(ImageFile(bitmapFactory, "ranking_" + userToShow.user.id + ".png"))

                    runOnUiThread {
                        image_profile.setImageBitmap(bitmapFactory)
                        image_profile.visibility = View.VISIBLE
                        no_image_profile.visibility = View.GONE
                        cardView_image_profile.visibility = View.VISIBLE
                        // When the download returns null, the image views set visible just above
                        // are switched back to the placeholder.
                        if (bitmapFactory == null) {
                            cardView_image_profile.visibility = View.GONE
                            image_profile.visibility = View.GONE
                            no_image_profile.visibility = View.VISIBLE
                        }
                    }
                }.start()
            else {
                cardView_image_profile.visibility = View.GONE
                image_profile.visibility = View.GONE
                no_image_profile.visibility = View.VISIBLE
            }

            nameTextView.text = userToShow.user.firstName
            nameTextView.visibility = View.VISIBLE
            surnameTextView.text = userToShow.user.lastName
            surnameTextView.visibility = View.VISIBLE

            // The flag drawable name is Countries().getCountryCode of the country, lowercased; a
            // name with no drawable throws inside getDrawable and the catch clears the image.
            if (userToShow.user.country != null) {
                try {
                    val bitmap = getDrawable(Countries().getCountryCode(userToShow.user.country).lowercase())
                    if (bitmap != null) countryImage.setImageDrawable(bitmap)
                } catch (e: Exception) {
                    countryImage.setImageDrawable(null)
                }
            }
        } else {
            // Nothing is drawn for an unregistered user apart from hiding the progress overlay.
            // Here user must be non-null, or the !! throws.
            if (registrationIsDone()) {

                if (user!!.imageName != null && user.imageName != "") {

                    // The own avatar comes from local storage by imageName, not from the server; a
                    // missing file gives a null bitmap and an empty image.
                    val bitmapFactory = FileStore(this).getUserProfileImage(user.imageName!!)?.image
                    image_profile.setImageBitmap(bitmapFactory)
                    image_profile.visibility = View.VISIBLE
                    no_image_profile.visibility = View.GONE
                    cardView_image_profile.visibility = View.VISIBLE
                } else {
                    cardView_image_profile.visibility = View.GONE
                    image_profile.visibility = View.GONE
                    no_image_profile.visibility = View.VISIBLE
                }

                if (user.email != null) {
                    emailTextView.text = user.email
                    emailTextView.visibility = View.VISIBLE
                } else emailTextView.visibility = View.GONE

                if (user.name != null) {
                    nameTextView.text = user.name
                    nameTextView.visibility = View.VISIBLE
                } else nameTextView.visibility = View.GONE

                // An absent surname uses INVISIBLE instead of GONE, so the header keeps its space,
                // unlike email and name.
                if (user.surname != null) {
                    surnameTextView.text = user.surname
                    surnameTextView.visibility = View.VISIBLE
                } else surnameTextView.visibility = View.INVISIBLE

                // Here the stored country code itself, lowercased, is used as the drawable name.
                if (user.countryCode != null) {
                    try {
                        val bitmap = getDrawable(user.countryCode!!.lowercase())
                        if (bitmap != null) countryImage.setImageDrawable(bitmap)
                    } catch (e: Exception) {
                        countryImage.setImageDrawable(null)
                    }
                }
            }
        }
        progressLayout.visibility = View.GONE
    }

    /**
     * Looks up a drawable by resource name in this package. getIdentifier returns 0 for an unknown
     * name and getDrawable(0) then throws Resources.NotFoundException, which both callers catch.
     * Calls with an R.drawable id use the platform overload that takes an Int, not this one.
     */
    private fun getDrawable(name: String): Drawable? {
        return resources.getDrawable(
            resources.getIdentifier(
                name,
                "drawable",
                packageName
            )
        )
    }

    /**
     * Shows a full-screen, searchable country list built from getCountries. A tap stores the code
     * in positionCode, reports it through setCountry and closes the dialog unless the code is
     * empty.
     */
    private fun getCountriesDialog(setCountry: (String) -> Unit) {
        val countries = getCountries()

        val currentFocusedItem = LayoutInflater.from(this).inflate(R.layout.fragment_show_list_view, null)

        val fullScreenDialog = FullScreenDialog()
        val alertDialog = fullScreenDialog.createCustomDialog(this,currentFocusedItem)

        val recyclerView = currentFocusedItem.findViewById<RecyclerView>(R.id.list_view)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        val horItemDividerDecorator = DividerItemDecoration(this,
            DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.vertical_divider_7dp)?.let { horItemDividerDecorator.setDrawable(it) }
        recyclerView.addItemDecoration(horItemDividerDecorator)

        val autoCompleteTextView = currentFocusedItem.findViewById<EditText>(R.id.search)

        // When nothing is marked yet, the stored country of the user is marked.
        if(positionCode == "")
        positionCode = user.countryCode ?: ""

        // An empty code still goes to setCountry but leaves the dialog open.
        val click = { fd: String ->
            positionCode = fd
            setCountry.invoke(fd)
            if (fd.isNotEmpty())
                alertDialog.dismiss()
            Unit
        }
        // fills the list with the countries matching the search text
        val setAdapter = {
            val searchText = autoCompleteTextView.text.toString()
            val filteredCountries = countries.filter { it.name.contains(searchText, ignoreCase = true) }
            // The list row of the marked country; the adapter adds a divider row after Poland.
            var selectPosition = filteredCountries.indexOfFirst { item ->
                item.code.any { it.equals(positionCode, ignoreCase = true) || it.endsWith("_$positionCode", ignoreCase = true) }
            }
            val polandPosition = filteredCountries.indexOfFirst { item -> item.code.any { it.lowercase() == "pl_pl" } }
            if (polandPosition != -1 && selectPosition > polandPosition) selectPosition++
            recyclerView.adapter = CountryRecyclerAdapter(this, filteredCountries.toMutableList(), click, selectPosition)
        }
        // setAdapter filters by display name, case-insensitive. The marked row matches a code
        // equal to positionCode or ending in "_" plus it, so "DE" matches "de_DE". With [Poland,
        // Austria, Germany] and Germany marked, index 2 becomes 3 to skip the row after Poland.
        setAdapter.invoke()

        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each change of the search text builds a new filtered adapter, so the list and
                // the marked row follow the text.
                setAdapter.invoke()
            }
        })

        val dismissButton = currentFocusedItem.findViewById<ImageView>(R.id.imageBack)
        dismissButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Builds the country list from the device's available locales: locales with the same display
     * country are merged into one entry that collects their codes. Entries with any excluded code
     * are dropped, the rest are sorted by name, and the Poland entry is moved to the top.
     */
    internal fun getCountries(): List<CountryItemModel> {
        val loc: Array<Locale> = Locale.getAvailableLocales()
        val countries = mutableListOf<CountryItemModel>()
        val countriesTemp = mutableListOf<CountryItemModel>()
        var triple: CountryItemModel? = null
        for (i in loc) {
            triple = null
            // displayCountry is empty for language-only locales such as "en", so these are
            // skipped.
            val iso = i.displayCountry
            if (iso.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    triple = countriesTemp.find { it.name == iso }
                } catch (e: Exception) {
                }
                // A name already seen gets this locale's code appended, so locales "en_GB" and
                // "cy_GB" with the same display country end up in one entry with both codes.
                if (triple != null) {
                    val index = countriesTemp.indexOf(triple)
                    // Splitting on "_#" drops the script part of the locale string, so
                    // "sr_RS_#Latn" adds "sr_RS", and the list can then hold the same code twice.
                    triple.code = triple.code + i.toString().split("_#")[0]
                    countriesTemp[index] = triple
                } else {
                    val splits = i.toString().split("_#")
                    try {
                        countriesTemp.add(
                            CountryItemModel(
                                mutableListOf(
                                    splits[0],
                                ), iso
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Locale codes whose entries are left out of the list.
        val incorrectCode = listOf(
            "en_DI",
            "ar_001",
            "es_419",
            "es_EA",
            "en_DG",
            "en_150",
            "fr_GP",
            "en_XA",
            "ar_XB",
            "fr_RE",
            "pl_SP",
            "fr_BL",
            "en_SH",
            "fr_MF",
            "fr_PM",
            "en_TC",
            "en_UM",
            "en_ZG",
            "ar_SS",
            "es_IC"
        )

        for (country: CountryItemModel in countriesTemp) {
            // Matching is by substring, and one matching code drops the whole entry, even if its
            // other codes are not listed.
            if (country.code.find { res -> incorrectCode.any { res.contains(it) } } == null) {
                countries.add(country)
            }
        }



        // Sorts by plain String comparison of display names, which is case-sensitive and not
        // locale-aware.
        if (countries.size > 1) countries.sortBy { it.name }
        // Poland goes to the top of the list
        val index = countries.indexOfFirst { value ->
            value.code.any { couD ->
            couD.lowercase() == "pl_pl"
        } }
        // Poland (code "pl_PL" in any letter case) is taken out and put at index 0; the dialog's
        // row offset depends on this position.
        if ((index != -1)) {
            val couD = countries.find { it.code.any {
                it.lowercase() == "pl_pl"
            } }
            if (couD != null) {
                countries.removeAt(index)
                countries.add(0, couD)
            }
        }
        // An empty list comes back when no locale has a display country.
        return countries
    }

    /**
     * Binds the edit form to user and installs its listeners. It is called on each edit-button tap
     * and on each user emission, so the pending avatar state and the selected country are reset
     * each time. Save validates the names, may award country badges, then stores the user and
     * avatar in a coroutine before closing the dialog.
     */
    private fun setEditUserData() {
        val nameEditText = findViewById<EditText>(R.id.name_edit)
        val lastNameEditText = findViewById<EditText>(R.id.lastName_edit)
        val dateOfBirthdayEditText = findViewById<EditText>(R.id.dateOfBirthdayEditText)
        val countryEditText = findViewById<EditText>(R.id.countryEditText)
        var selectCountry = ""
        // selectCountry starts empty and changes only through setCountry, so a user with no
        // country who picks none saves "" as the country.
        val setCountry: (String) -> Unit = { countryCode ->
            selectCountry = countryCode
            countryEditText.setText(
                getCountries().find { item ->
                    item.code.any { it.equals(countryCode, ignoreCase = true) || it.endsWith("_$countryCode", ignoreCase = true) }
                }?.name ?: ""
            )
        }
        countryEditText.setOnClickListener {
            getCountriesDialog(setCountry)
        }



        // Opens a date picker that starts on the current field value and limits the birth date
        // from 90 years ago up to the later-bound cap computed below.
        dateOfBirthdayEditText.setOnClickListener {
            this.clickHelper.click(dateOfBirthdayEditText)
            val c = Calendar.getInstance()
            // A non-empty field must parse as dd.MM.yyyy; the !! throws on text the parser
            // rejects.
            if (dateOfBirthdayEditText.text.isNotEmpty()) {
                c.time = DateUtils().getDateFromString(dateOfBirthdayEditText.text.toString(), "dd.MM.yyyy")!!
            }
            val activity = this
            // Experiences are loaded off the UI thread; only building and showing the dialog is
            // posted back.
            Thread {
                val listOfOmitDateOfBirthday =
                    activity.userViewModel.getAllExperienceNotLive.invoke()
                        .sortedByDescending { DateUtils().getDateFromString(it.dateStart, "dd.MM.yyyy") }
                        .toMutableList()
                // Descending then reversed gives ascending start dates, so first() below is the
                // earliest experience.
                listOfOmitDateOfBirthday.reverse()
                activity.runOnUiThread {
                    // The dialog takes its start date from c now, before c is reused for the upper
                    // bound. The month from the picker is zero-based, so day 5 with monthOfYear 2
                    // is written as "05.03." followed by the year.
                    val dialog = DatePickerDialog(
                        activity, { _, year, monthOfYear, dayOfMonth ->
                            dateOfBirthdayEditText.setText(
                                "${if (dayOfMonth <= 9) "0$dayOfMonth" else dayOfMonth}" + "."
                                        + "${if (monthOfYear + 1 <= 9) "0${monthOfYear + 1}" else (monthOfYear + 1)}" + "."
                                        + year
                            )
                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                    )

                    // The default cap is 18 years before today.
                    c.time = DateTime.now().minusYears(18).toDate()

                    // the birth date must be at least 10 years before the earliest experience
                    if (listOfOmitDateOfBirthday.isNotEmpty()) {
                        val s = listOfOmitDateOfBirthday.first()

                        val cc = Calendar.getInstance()
                        cc.time = DateTime(
                            DateUtils().getDateFromString(
                                s.dateStart,
                                "dd.MM.yyyy"
                            )
                        ).minusYears(10).toDate()

                        // The earlier of the two caps wins: if the earliest experience began 25
                        // years ago, its cap of 35 years ago replaces the 18-year one.
                        if (c.timeInMillis > cc.timeInMillis) {
                            c.time = cc.time
                        }
                    }
                    dialog.datePicker.maxDate = c.timeInMillis
                    val c2 = Calendar.getInstance()
                    // The lower bound is 90 years before today.
                    c2.add(Calendar.YEAR, -90)
                    dialog.datePicker.minDate = c2.timeInMillis
                    dialog.show()
                }
            }.start()

}

        val cardView_image_profile_edit = findViewById<CardView>(R.id.cardView_image_profile_edit)
        val image_profile_edit = findViewById<ImageView>(R.id.image_profile_edit)
        val addPhoto = findViewById<CardView>(R.id.addPhoto)
        val changeImage = findViewById<TextView>(R.id.change_image)

        // The spinner shown here is hidden again a few lines below in every case, since nothing in
        // between waits on anything.
        progressImage = findViewById(R.id.progress_image)
        progressImage.visibility = View.VISIBLE

        addPhoto.setOnClickListener {
            addPhoto()
            progressImage.visibility = View.VISIBLE
        }
        // Pending avatar changes live only in this call: uriNewAvatar holds a picked image and
        // deleteAvatar marks removal. Nothing touches storage until save.
        var uriNewAvatar: Uri? = null
        var deleteAvatar = false
        changeImageFun = { uri: Uri ->
            uriNewAvatar = uri
            image_profile_edit.setImageURI(uri)
            cardView_image_profile_edit.visibility = View.VISIBLE
            addPhoto.visibility = View.GONE
        }
        // Only clears the preview and sets the flag; the stored file is deleted on save, and only
        // if no new image was picked.
        val deleteAvatarImage = {
            deleteAvatar = true
            image_profile_edit.setImageBitmap(null)
            cardView_image_profile_edit.visibility = View.GONE
            addPhoto.visibility = View.VISIBLE
        }
        changeImage.setOnClickListener {
            // The menu with edit and delete appears when there is a stored avatar not marked for
            // removal, or a newly picked one; otherwise the tap goes straight to the picker.
            if ((user.imageName != null && !user.imageName.isNullOrEmpty() && !deleteAvatar)  || (uriNewAvatar != null)) {
                popupMenu(changeImage,addPhoto, deleteAvatarImage)
            } else {
                addPhoto.callOnClick()
            }
        }


        cardView_image_profile_edit.visibility = View.GONE
        addPhoto.visibility = View.VISIBLE

        // The preview starts from the stored avatar file; without it the add-photo card stays
        // visible.
        if (user.imageName != null && user.imageName != "") {
            val fileStore = FileStore(this)
            val bitmapFactory = fileStore.getUserProfileImage(user.imageName!!)

            if (bitmapFactory?.image != null) {
                image_profile_edit.setImageBitmap(bitmapFactory.image)
                cardView_image_profile_edit.visibility = View.VISIBLE
                addPhoto.visibility = View.GONE
                progressImage.visibility = View.GONE
            }
        }
        progressImage.visibility = View.GONE

        nameEditText.setText(user.name)

        lastNameEditText.setText(user.surname)

        dateOfBirthdayEditText.setText(user.dateOfBirthday)

        // Goes through setCountry so selectCountry and the shown country name start from the
        // stored code.
        if (user.countryCode != null) setCountry(user.countryCode!!)

        val save_button = findViewById<TextView>(R.id.save_button)
        save_button.setOnClickListener {
            // Snapshot of the user before this save changes it; the coroutine compares it with
            // this.user to decide whether anything must be stored.
            val user = User(
                idUser = this.user.idUser,
                id = this.user.id,
                roleUser = this.user.roleUser,
                serverId = this.user.serverId,
                email = this.user.email,
                imageName = this.user.imageName,
                imageUrlServer = this.user.imageUrlServer,
                name = this.user.name,
                surname = this.user.surname,
                dateOfBirthday = this.user.dateOfBirthday,
                language = this.user.language,
                countryCode = this.user.countryCode,
                last_edit = this.user.last_edit,
                avatarChange = this.user.avatarChange
            )
            var valid = true

            // A name passes when the raw text and the text after deleteDoubleSpaces both reach
            // three characters and checkName accepts the cleaned text; the cleaned text is stored.
            if (nameEditText.text.length >= 3 && StringUtils().deleteDoubleSpaces(nameEditText.text.toString()).length >= 3)
                if (StringUtils().checkName(StringUtils().deleteDoubleSpaces(nameEditText.text.toString())))
                    this.user.name = StringUtils().deleteDoubleSpaces(nameEditText.text.toString())
                else {
                    nameEditText.error = getText(R.string.wrong_field_error)
                    nameEditText.requestFocus()
                    valid = false
                }
            else {
                // Raw text under three characters gets the minimum-length message; longer text
                // that still fails gets the general error.
                if (nameEditText.text.toString().length >= 3) {
                    nameEditText.error = getText(R.string.wrong_field_error)
                } else
                    nameEditText.error = getText(R.string.wrong_field_error_min_3_char)
                nameEditText.requestFocus()
                valid = false
            }
            if (lastNameEditText.text.length >= 3 && StringUtils().deleteDoubleSpaces(lastNameEditText.text.toString()).length >= 3)
                // For the surname, checkName gets the raw text, while the cleaned text is what is
                // stored.
                if (StringUtils().checkName(lastNameEditText.text.toString()))
                    this.user.surname = StringUtils().deleteDoubleSpaces(lastNameEditText.text.toString())
                else {
                    lastNameEditText.error = getText(R.string.wrong_field_error)
                    lastNameEditText.requestFocus()
                    valid = false
                }
            else {
                if (lastNameEditText.text.toString().length >= 3) {
                    lastNameEditText.error = getText(R.string.wrong_field_error)
                } else
                    lastNameEditText.error = getText(R.string.wrong_field_error_min_3_char)
                lastNameEditText.requestFocus()
                valid = false
            }

            val listOfAchievements = ArrayList<BadgeItem>()
            val achievements = this.listOfAchievements
            if (!achievements.isNullOrEmpty()) {
                listOfAchievements.addAll(achievements)
            }


            // Badge checks run only when the stored roleUser is not 2, and only for a valid form.
            if (user.roleUser != 2) {
                // country changed
                if (valid && user.countryCode != null && user.countryCode!!.isNotEmpty() && user.countryCode != selectCountry) {
                    // A change from one non-empty code to a different one saves badge 47 unless
                    // the list already has it earned, for example "PL" to "DE".
                    val listOfAchievements = this.listOfAchievements
                    val achievement = listOfAchievements?.find{it.badgeID == 47L && it.isEarned}
                    if(achievement == null){
                        saveNewAchievement(47L)
                    }
                }
                // country set for the first time
                if (valid && (user.countryCode == null || user.countryCode!!.isEmpty()) && selectCountry != "") {
                    // A first country on a user without one saves badge 50 unless it is already
                    // earned.
                    val listOfAchievements = this.listOfAchievements
                    val achievement = listOfAchievements?.find{it.badgeID == 50L && it.isEarned}
                    if(achievement == null){
                        saveNewAchievement(50L)
                    }
                }
            }

             // The chosen country and birth date are written into user before the valid check,
             // which gates only the storing below.
             selectCountry.also { this.user.countryCode = it }

            this.user.dateOfBirthday = dateOfBirthdayEditText.text.toString()
            // Storage work runs in a coroutine; with an invalid form nothing is stored and the
            // dialog stays open showing the field errors.
            GlobalScope.launch {
                if (valid) {
                    // Deleting happens only when removal was chosen and no new image replaced it.
                    if (deleteAvatar && uriNewAvatar == null) {
                        ImageHelper(this@UserActivity).deleteAvatar(this@UserActivity.user)
                        this@UserActivity.user.imageName = null
                        this@UserActivity.user.avatarChange = true
                    }
                    // A picked avatar is stored in place of the old file and flagged for upload.
                    uriNewAvatar?.let { uri ->
                        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        // avatarChange is set only when ImageHelper reports the save succeeded.
                        if (ImageHelper(this@UserActivity).deleteOldAndSaveNewAvatar(this@UserActivity.user, bitmap).result)
                            this@UserActivity.user.avatarChange = true
                    }
                    // Stores only when a field differs from the snapshot under User's equals, or
                    // the avatar was touched; the avatar flag is raised only in the latter case.
                    if (this@UserActivity.user != user || deleteAvatar || uriNewAvatar != null) {
                        userRepositories.insertUser(this@UserActivity.user)
                        preferenceManager.edit().putBoolean("user_edited", true).apply()
                        if (deleteAvatar || uriNewAvatar != null)
                            preferenceManager.edit().putBoolean("user_avatar_edited", true).apply()
                    }
                    // Closing the dialog and hiding the keyboard are UI work, so they go back to
                    // the main thread.
                    runOnUiThread {
                        collapsingPersonalData.closeDialog()
                        hideKeyboard(this@UserActivity)
                        positionCode = ""
                    }
                }
            }
        }

        val btn_close = findViewById<ImageView>(R.id.btn_close)
        // Closes without saving; unsaved field edits are replaced on the next setEditUserData
        // call.
        btn_close.setOnClickListener {
            collapsingPersonalData.closeDialog()
            hideKeyboard(this)
            positionCode = ""
        }
    }

    /**
     * Shows the edit/delete menu over the change-image text. Delete only marks the avatar for
     * removal through the given lambda, and edit clicks addPhoto to reopen the picker. Returning
     * true marks every click as handled.
     */
    private fun popupMenu(v: View,addPhoto: CardView, deleteAvatarImage: () -> Unit) {

        val popupMenu = PopupMenu(this, v)
        popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_btn ->{
                    deleteAvatarImage.invoke()
                }
                R.id.edit_btn -> {
                    addPhoto.callOnClick()
                }
            }
            true
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 900 retries addPhoto whatever the grant result. Code 901 stores 901 under
        // "onRequestPermissionsResult" when granted and -1 when denied, and any other code stores
        // -1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 900) {
            addPhoto()
        } else {
            if (requestCode == 901) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("onRequestPermissionsResult", requestCode)
                        .apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("onRequestPermissionsResult", -1)
                        .apply()
                }
            } else {
                PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putInt("onRequestPermissionsResult", -1)
                    .apply()
            }
            // The try guards the lateinit progressImage, which is still unassigned if
            // setEditUserData never ran.
            try {
                progressImage.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the ImagePicker for a square image from PNG or JPEG files, scaled to at most 250 by
     * 250 and compressed with a limit of 512. Launching sets isLoadingImage, and a polling thread
     * keeps the progress views up until the result callback clears it.
     */
    private fun addPhoto() {
        ImagePicker.with(this)
            .crop(1f, 1f)
            .galleryMimeTypes(
                arrayOf("image/png", "image/jpg", "image/jpeg")
            )
            .maxResultSize(250, 250)
            .compress(512)
            .setDismissListener {
                // Dismissing the picker without choosing hides only the small spinner; the result
                // callback still clears isLoadingImage.
                progressImage.visibility = View.GONE
            }
            .createIntent {
                // The read grant lets the launched picker activity hand back a readable URI.
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startForProfileImageResult.launch(it)

                this.isLoadingImage = true
                val activity = this
                // keeps the progress visible while the picker is open
                val threadLoadingImage = Thread {
                    // Re-shows both progress views every 100 ms for as long as the flag is set.
                    while (activity.isLoadingImage) {
                        runOnUiThread {
                            if (activity.progressLayout.visibility != View.VISIBLE)
                                activity.progressLayout.visibility = View.VISIBLE
                            activity.progressImage.visibility = View.VISIBLE }
                        Thread.sleep(100)
                    }
                    runOnUiThread {
                        activity.progressImage.visibility = View.GONE
                        if(activity.progressLayout.visibility == View.VISIBLE){
                            // The overlay is hidden one second after loading ends, on a separate
                            // thread so the UI thread does not sleep.
                            Thread{
                                Thread.sleep(1000)
                                runOnUiThread {
                                    activity.progressLayout.visibility = View.GONE
                                }
                            }.start()
                        }
                    }
                }
                threadLoadingImage.start()
            }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. RESULT_OK passes the image URI to changeImageFun (a null
     * URI throws at the !!), an ImagePicker error shows a toast, and a cancel does nothing.
     */
    private val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            when (resultCode) {
                RESULT_OK -> {
                    val fileUri = data?.data
                    changeImageFun.invoke(fileUri!!)
                }
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                }
                else -> {  }
            }
            // Cleared on every result, which ends the polling thread started in addPhoto.
            this.isLoadingImage = false
        }

    /**
     * Opens AchievementActivity, adding this screen to the back stack with the slider state as
     * both back and forward parameters.
     */
    private fun goToExperience() {
        val current = backStackModel
        BackActionUtils().openActivityAndUpdateBackStack(
            AchievementActivity::class.java,
            this,
            backStackModel,
            UtilsBackParams().getBackParameters(current, slider),
            UtilsBackParams().setParameters(slider)
        )
    }

    /**
     * Opens Events the same way; onBackPressed uses this when this screen is the root of its
     * stack.
     */
    private fun goToEvents() {
        val current = backStackModel
        BackActionUtils().openActivityAndUpdateBackStack(
            Events::class.java,
                this,
                backStackModel,
                UtilsBackParams().getBackParameters(current, slider),
                UtilsBackParams().setParameters(slider)
        )
    }

    /**
     * Returns one parameter, "sliderIsOn", holding the slider's current state.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val listOfParameters = ArrayList<BackParameterModel>()
        val model = BackParameterModel()
        model.boolValue = slider.sliderIsOn()
        model.name = "sliderIsOn"
        listOfParameters.add(model)
        return listOfParameters
    }

    /**
     * Cuts the back stack down to its first entry and gives that entry the slider parameter.
     */
    private fun setFirstActivityParam() {
        val backStackModel = this.backStackModel
        val firstModel = backStackModel.backModels[0]
        firstModel.parameters = this.setParameters()
        // firstModel is read before clear(), so the same object is re-added after the list is
        // emptied.
        this.backStackModel.backModels.clear()
        this.backStackModel.backModels.add(firstModel)
    }

    /**
     * An open menu dialog is closed first. Another user's profile finishes, a stack rooted at this
     * screen opens Events, and any other stack goes back through BackActionUtils.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            if (userToShow != null) {
                finish()
            } else {
                val current = backStackModel

                // The root check compares against the same "package.localClassName" string written
                // when onCreate started a new stack.
                if (this.backStackModel.backModels[0].backClass == "$packageName.$localClassName") {
                    goToEvents()
                } else {
                    BackActionUtils().goBack(this,current)
                }
            }
        }
    }

    /**
     * Does something only when a view has focus, and hides the soft keyboard using that view's
     * window token.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        activity.currentFocus?.let { hideKeyboard(activity, it) }
    }
    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows level, total points and, below the maximum level, the points of the next level. Once a
     * call with isServerUser true has run, later calls change nothing.
     */
    override fun setPoint(levelModel: LevelModel,isServerUser: Boolean) {
        if (!pointIsSet) {
            if (isServerUser) {
                pointIsSet = true
            }

            val viewLvl = findViewById<TextView>(R.id.viewLvl)
            val viewPercent = findViewById<TextView>(R.id.status_progress)
            val viewNextLvl = findViewById<TextView>(R.id.status_next_level)
            val progressBarLvl = findViewById<ProgressBar>(R.id.progress_lvl)
            // The level progress bar is always hidden here; only the text views carry the values.
            progressBarLvl.visibility = View.GONE

            viewLvl.text = levelModel.level.toString()

            viewPercent.text =
                    String.format(getString(R.string._pt), "${levelModel.allPt}")
            // At the maximum level (nextLevel 0) there is no next one
            if (levelModel.nextLevel != 0)
                // At the maximum level the next-level text is left as it was.
                viewNextLvl.text = String.format(
                        getString(R.string.next_level_from_point),
                        "${levelModel.nextLevel}"
                )

        }

    }

    /**
     * Shows, below v, a popup with a switch for the public profile set from user.isPublic. A
     * toggle raises "user_edited", sends the new state through userServer and stores the user on a
     * background thread.
     */
    fun showPopup(v: View?) {
        val inflater =
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.layout_public_uset_on_off, null)
        val statusUserMode = customView.findViewById<SwitchCompat>(R.id.switch_public_user)
        statusUserMode.isChecked = user.isPublic
        //instantiate popup window
        val popupWindow =
                PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // toggles whether the profile is public
        statusUserMode.setOnClickListener {
            // The flag is set before the request and the local store, so it is raised even if
            // those later fail.
            preferenceManager.edit().putBoolean("user_edited", true).apply()
            userServer.editUserPublic(statusUserMode.isChecked)
            user.isPublic = statusUserMode.isChecked
            // The local insert runs on a plain thread to keep database work off the UI thread.
            Thread{
                userRepositories.insertUser(user)
            }.start()
            popupWindow.dismiss()
        }
        popupWindow.contentView.setOnClickListener {
            popupWindow.dismiss()

        }
        // The background drawable together with isOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(v)
    }
}
