/*
 * Base activity that the app's screens extend. onCreate reads the "language" preference to set the
 * locale, builds every repository and ViewModel, and creates the UserRetrofit service. It then
 * starts server fetches that depend on which subclass is running. Achievement handling runs across
 * several methods: getNextListeners attaches the observers, saveNewAchievement waits for
 * listOfCompleteAchievements and then writes locally or to the server, and checkPoints turns
 * earned badges into a point total and a level. Background threads share state with the main
 * thread through the default SharedPreferences and the flags closeClass, newVersion, restart and
 * threadIsWork. Subclasses react through the open no-op hooks such as completeAllDownload,
 * setPoint, skuDetailsData and rankingList.
 */
package com.garsatro.eduittraining.ui.activities

import android.content.Context
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.ContentFrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.android.billingclient.api.SkuDetails
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.shared.SharedLVLHelper
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.BadgesChecker
import com.garsatro.eduittraining.helpers.CheckTestSpecialization
import com.garsatro.eduittraining.helpers.Days
import com.garsatro.eduittraining.helpers.LevelHelper
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.LevelModel
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.TranslationsResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.networking.google.play.BillingClient
import com.garsatro.eduittraining.networking.retrofit.Requests
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.AdsRepository
import com.garsatro.eduittraining.repositories.BoughtProductsRepository
import com.garsatro.eduittraining.repositories.EstimationRepository
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.repositories.ExternalEventRepository
import com.garsatro.eduittraining.repositories.OffersRepository
import com.garsatro.eduittraining.repositories.RankingRepository
import com.garsatro.eduittraining.repositories.RatingRepository
import com.garsatro.eduittraining.repositories.RssArticlesRepository
import com.garsatro.eduittraining.repositories.RssRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.ui.activities.version.NewVersionActivity
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.DialogNextLvL
import com.garsatro.eduittraining.ui.utils.dialogs.EmptyDialog
import com.garsatro.eduittraining.ui.utils.dialogs.StandardDialog
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.AdViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.AdsViewModel
import com.garsatro.eduittraining.ui.viewModels.BoughtProductViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.BoughtProductsViewModel
import com.garsatro.eduittraining.ui.viewModels.EstimationViewModel
import com.garsatro.eduittraining.ui.viewModels.EstimationViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.ExamHistoryViewModel
import com.garsatro.eduittraining.ui.viewModels.ExamHistoryViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.ExamListViewModel
import com.garsatro.eduittraining.ui.viewModels.ExamViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.ExternalEventViewModel
import com.garsatro.eduittraining.ui.viewModels.ExternalEventViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.OfferViewModel
import com.garsatro.eduittraining.ui.viewModels.OfferViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.RankingViewModel
import com.garsatro.eduittraining.ui.viewModels.RankingViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.RatingViewModel
import com.garsatro.eduittraining.ui.viewModels.RatingViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.RssArticlesViewModel
import com.garsatro.eduittraining.ui.viewModels.RssArticlesViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.RssViewModel
import com.garsatro.eduittraining.ui.viewModels.RssViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.ContextUtils
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.VersionChange
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import com.garsatro.eduittraining.utils.helper.ClickHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The unchecked-cast suppression covers the cast of notLiveAchievements' result to
 * List<Achievement> in getUserListener. The class is open so that each screen can inherit the
 * shared setup and override the empty hooks.
 */
@Suppress("UNCHECKED_CAST")
open class BaseActivity : AppCompatActivity() {

    /**
     * Set to true in onStart and back to false in onStop, so it is true only while the activity is
     * visible.
     */
    var active = false
    /**
     * Holds the launch intent of another installed package, or null when the package manager finds
     * none. checkIfMrBuggyInstalled awards badge 21 when it is non-null.
     */
    private var intentDemo: Intent? = null
    /**
     * Holds the launch intent of a second package, checked the same way as intentDemo. When it is
     * non-null, checkIfMrBuggyInstalled awards badge 20.
     */
    private var intentStore: Intent? = null

    /**
     * All lateinit ViewModels and repositories below are assigned by the init methods called in
     * onCreate. Reading one before onCreate has run throws UninitializedPropertyAccessException,
     * which is why rssViewModelIsInitialized and rssArticlesViewModelIsInitialized exist.
     */
    lateinit var userViewModel: UserViewModel
    lateinit var examViewModel: ExamListViewModel
    lateinit var userRepositories: UserRepositories
    lateinit var examRepository: ExamsRepository
    lateinit var achievementViewModel: AchievementViewModel
    lateinit var adsViewModel: AdsViewModel
    lateinit var estimationViewModel: EstimationViewModel
    lateinit var rssViewModel: RssViewModel
    lateinit var rssArticlesViewModel: RssArticlesViewModel
    lateinit var examHistoryViewModel: ExamHistoryViewModel
    lateinit var offerViewModel: OfferViewModel
    lateinit var rankingViewModel: RankingViewModel
    lateinit var ratingViewModel: RatingViewModel
    lateinit var externalEventViewModel: ExternalEventViewModel
    lateinit var boughtProductsViewModel: BoughtProductsViewModel

    lateinit var estimationRepository: EstimationRepository
    lateinit var achievementRepository: AchievementsRepository
    lateinit var adsRepository: AdsRepository
    lateinit var externalEventRepository: ExternalEventRepository
    lateinit var rssArticlesRepository: RssArticlesRepository
    lateinit var boughtProductsRepository: BoughtProductsRepository
    lateinit var offerRepository: OffersRepository
    private lateinit var rankingRepository: RankingRepository
    lateinit var ratingRepository: RatingRepository

    private lateinit var viewModelFactory: AchievementViewModelFactory
    private lateinit var adViewModelFactory: AdViewModelFactory
    private lateinit var userViewModelFactory: UserViewModelFactory
    private lateinit var estimationViewModelFactory: EstimationViewModelFactory
    /**
     * Default SharedPreferences, assigned first thing in onCreate. getNextListeners checks
     * isInitialized before using it, because it may be called before onCreate has run.
     */
    lateinit var preferenceManager: SharedPreferences
    /**
     * Set to true only while checkNew is launching saves of achievements whose isNew flag was just
     * cleared.
     */
    var dataWriting = false

    /**
     * The setter is private, so only userService can replace the instance. It must be set before
     * anything calls checkCanDoRequest or a request method.
     */
    lateinit var userServer: UserRetrofit
        private set

    /**
     * Built during construction with this activity, before onCreate. Every click listener in the
     * class passes its view through it first.
     */
    val clickHelper = ClickHelper(this)

    /**
     * One-shot guards. newVersion stops repeated launches of NewVersionActivity, and restart does
     * the same for SplashActivity. closeClass is set in onDestroy so that loops and listeners
     * started earlier stop. hideAllSnackBars is not read in this class.
     */
    var newVersion = false
    var closeClass = false
    var restart = false
    var hideAllSnackBars = false

    private lateinit var badgesChecker: BadgesChecker
    /**
     * Assigned only by initGoogleClient, which onCreate calls only for ExamListActivity. For that
     * reason onDestroy checks isInitialized before ending the connection.
     */
    lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold technical_work_layout, because showTW looks it up with findViewById
        // on this content view.
        setContentView(R.layout.main_layout)
        // The preferences must be loaded before the language read just below and before every
        // later use of preferenceManager.
        getPreference()

        // Created before any checkPoints call can reach showDialogNextLVL.
        dialogNextLvL = DialogNextLvL(this)

        val string = preferenceManager.getString("language", "en")!!
        // Only "pl" selects Polish; every other stored value falls back to English.
        val locale: Locale = if (string == "pl") {
            Locale("pl")
        } else {
            Locale("en")
        }
        // changeLocale receives the raw string, but the conf.setLocale below then overwrites the
        // same resources' locale. For example, a stored "de" first sets Locale("de"), which the
        // code then replaces with English.
        changeLocale(this, string)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.setLocale(locale)
        res.updateConfiguration(conf, dm)
        // Changes the JVM-wide default locale, which affects later default formatting anywhere in
        // the process.
        Locale.setDefault(locale)
        // The application context's resources get the same locale, so strings loaded through
        // applicationContext match this activity.
        val config = Configuration()
        config.locale = locale
        applicationContext.resources.updateConfiguration(
            config,
            applicationContext.resources.displayMetrics
        )

        // Forces the light theme whatever the system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Order matters here. userService must run before the checkCanDoRequest call below, and
        // initRssViewModel also initializes the RSS articles ViewModel.
        initAchievementViewModel()
        initAdsViewModel()
        initUserViewModel()
        initRssViewModel()
        initEstimationViewModel()
        getExamResultsViewModel()
        userService()
        initRankingViewModel()
        initRatingViewModel()
        initExternalEventViewModel()
        initOfferViewModel()
        initExamViewModel()
        getBoughtProductViewModel()
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity. That null is what checkIfMrBuggyInstalled tests.
        intentDemo = this.packageManager.getLaunchIntentForPackage("pl.testingcup.mrbuggymobile")
        intentStore =
            this.packageManager.getLaunchIntentForPackage("pl.testingcup.mrbuggymobilestore")
        badgesChecker = BadgesChecker(this)
        // On screens other than Splash and Registration, a server that refuses requests right now
        // makes the technical-work indicator appear.
        if (this !is SplashActivity && this !is Registration) {
            if (!userServer.checkCanDoRequest()) {
                showTW()
            }
        }
        // The external lists are fetched at most once per calendar day, and never from
        // NewVersionActivity.
        if (this !is NewVersionActivity) {
            getExternal()
        }

        // The rating list is requested for Events and ExamListActivity. Only ExamListActivity also
        // creates the billing client.
        if (this is Events) {
            userServer.getRatingList()
        }
        if (this is ExamListActivity) {
            initGoogleClient()

            userServer.getRatingList()
        }
    }

    /**
     * Compares today's year, month and day with the stored "external_lists_time". A missing key
     * gives epoch 0, which is a different day, so the fetch runs. A value stored at 23:59
     * yesterday also differs from 00:01 today.
     */
    private fun getExternal() {
        val today: Calendar = Calendar.getInstance()
        val after: Calendar = Calendar.getInstance()
        after.timeInMillis = preferenceManager.getLong("external_lists_time", 0)
        if (today.get(Calendar.YEAR) != after.get(Calendar.YEAR)
            || today.get(Calendar.MONTH) != after.get(Calendar.MONTH)
            || today.get(Calendar.DAY_OF_MONTH) != after.get(Calendar.DAY_OF_MONTH)
        ) {
            userServer.getListsExternal()
        }
    }

    /**
     * An anonymous BillingClient subclass forwards the SKU details callback to the open hook
     * skuDetailsData, so subclasses receive product data without subclassing BillingClient
     * themselves.
     */
    fun initGoogleClient() {
        billingClient = object : BillingClient(this) {
            override fun skuDetails(details: List<SkuDetails>, listOfProducts: List<String>) {
                skuDetailsData(details, listOfProducts)
            }
        }
    }

    /**
     * These let callers test the lateinit ViewModels before touching them, because reading an
     * uninitialized lateinit throws.
     */
    fun rssArticlesViewModelIsInitialized(): Boolean = this::rssArticlesViewModel.isInitialized

    fun rssViewModelIsInitialized(): Boolean = this::rssViewModel.isInitialized

    /**
     * The UserRetrofit callbacks are handled by BaseActivityUserService, which forwards them to
     * this activity's hooks.
     */
    private fun userService() {
        // Called from onCreate before any userServer use. Replacing the instance drops the
        // previous service object.
        userServer = BaseActivityUserService(this)
    }

    /**
     * The newVersion guard makes repeated calls start NewVersionActivity only once. The flag also
     * stops getNextListeners from attaching listeners afterwards.
     */
    fun goNewVersionActivity() {
        if (!newVersion) {
            newVersion = true
            val intent = Intent(this, NewVersionActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Observes the user's experience entries and, unless the user is logged out, normalizes their
     * dates before computing the experience days. Each emission recomputes everything.
     */
    private fun getUserExperience() {
        val data = userViewModel.getAllExperience

        data.observe(this) { response ->
            if (!preferenceManager.getBoolean("user_log_out", false)) {
                // Sorting descending and then reversing gives ascending order of the dateStart
                // strings as stored, compared before normalization.
                val list = response.sortedByDescending { it.dateStart }.toMutableList()
                list.reverse()
                list.forEach { experience ->
                    when (experience.dateStart.split(".").size) {
                        1 -> {
                            experience.dateStart = "01.01." + experience.dateStart
                        }
                        2 -> {
                            experience.dateStart = "01." + experience.dateStart
                        }
                    }
                    // A null or empty dateEnd is left untouched and is treated as an entry without
                    // an end.
                    if (experience.dateEnd != null && experience.dateEnd != "") {
                        when (experience.dateEnd!!.split(".").size) {
                            // A year-only end date is pushed to the last day of that year, so
                            // "2020" becomes "31.12.2020".
                            1 -> {
                                experience.dateEnd = "31.12." + experience.dateEnd
                            }
                            // A month.year end date gets that month's last day. For "02.2020",
                            // month index 1 and year 2020 give a maximum of 29, so the result is
                            // "29.02.2020".
                            2 -> {
                                val today = Calendar.getInstance()
                                // The day is set to 1 before the month, so a current date such as
                                // the 31st cannot roll the calendar into the following month.
                                today[Calendar.DAY_OF_MONTH] = 1
                                today[Calendar.YEAR] = experience.dateEnd!!.split(".")[1].toInt()
                                today[Calendar.MONTH] = experience.dateEnd!!.split(".")[0].toInt() - 1
                                experience.dateEnd =
                                    (today.getActualMaximum(Calendar.DAY_OF_MONTH)).toString() + "." + experience.dateEnd
                            }
                        }
                    }
                }
                // Runs on a worker thread because userNotLive and setDate's
                // getAllNotLiveAchievements return their results synchronously.
                Thread {
                    setDate(CheckTestSpecialization(
                        list,
                        (userViewModel.userNotLive.invoke() as User).roleUser
                    ).getAllDaysIn())
                }.start()
            }
        }
    }

    /**
     * Registration counts as done when "user_token" holds a non-empty string. A missing or empty
     * token returns false.
     */
    fun registrationIsDone(): Boolean = !preferenceManager.getString("user_token", "").isNullOrEmpty()

    /**
     * Attaches the data listeners unless the activity is closing, has moved to the new-version
     * screen, or was never created. With a token, getChange asks the server for updates. Without
     * one, only the local user observer runs and completeAllDownload fires at once. Achievement
     * and experience observers are added on every screen except Splash and Registration.
     */
    fun getNextListeners() {
        if (!newVersion && !closeClass && ::preferenceManager.isInitialized) {
            if (!preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                getServerChange()
            } else {
                getUserListener()
                completeAllDownload()
            }
            if (this !is SplashActivity && this !is Registration) {
                getAchievementListener()
                getUserExperience()
            }
        }
    }

    /**
     * Hook run when loading is finished. It is called directly for users without a token, and
     * noAuthorization calls it through a cast to SplashActivity.
     */
    open fun completeAllDownload() {
    }

    private fun getServerChange() {
        userServer.getChange()
    }


    open fun policyFromServer(downloaded: Boolean) {}

    open fun changeAchievement() {
    }

    /**
     * Must run before any code reads preferenceManager.
     */
    private fun getPreference() {
        preferenceManager = PreferenceManager.getDefaultSharedPreferences(this)
    }


    /**
     * Each init method builds a repository, wraps it in a factory and asks ViewModelProvider
     * scoped to this activity for the ViewModel. The provider returns the existing instance after
     * a configuration change, so the factory is used only the first time.
     */
    private fun initAchievementViewModel() {
        achievementRepository = AchievementsRepository(this@BaseActivity)
        viewModelFactory = AchievementViewModelFactory(achievementRepository)
        achievementViewModel =
            ViewModelProvider(this, viewModelFactory).get(AchievementViewModel::class.java)
    }

    private fun initAdsViewModel() {
        adsRepository = AdsRepository(this@BaseActivity)
        adViewModelFactory = AdViewModelFactory(adsRepository)
        adsViewModel = ViewModelProvider(this, adViewModelFactory).get(AdsViewModel::class.java)
    }

    private fun initUserViewModel() {
        userRepositories = UserRepositories(this@BaseActivity)
        userViewModelFactory = UserViewModelFactory(userRepositories)
        userViewModel = ViewModelProvider(this, userViewModelFactory).get(UserViewModel::class.java)
    }

    private fun initEstimationViewModel() {
        estimationRepository = EstimationRepository(this@BaseActivity)
        estimationViewModelFactory = EstimationViewModelFactory(estimationRepository)
        estimationViewModel =
            ViewModelProvider(this, estimationViewModelFactory).get(EstimationViewModel::class.java)
    }

    private fun initRssViewModel() {
        // The RssRepository is not kept in a field. The local factory variable shadows the private
        // estimationViewModelFactory field without changing it.
        val repository = RssRepository(this@BaseActivity)
        val estimationViewModelFactory = RssViewModelFactory(repository)
        rssViewModel = ViewModelProvider(this, estimationViewModelFactory).get(RssViewModel::class.java)
        initRssArticlesViewModel()
    }

    private fun initRssArticlesViewModel() {
        rssArticlesRepository = RssArticlesRepository(this@BaseActivity)
        val estimationViewModelFactory = RssArticlesViewModelFactory(rssArticlesRepository)
        rssArticlesViewModel = ViewModelProvider(this, estimationViewModelFactory).get(RssArticlesViewModel::class.java)
    }

    private fun getExamResultsViewModel() {
        // This ExamsRepository is a separate instance from examRepository, which initExamViewModel
        // creates later.
        val repository = ExamsRepository(this@BaseActivity)
        val examHistoryViewModelFactory = ExamHistoryViewModelFactory(repository)
        examHistoryViewModel = ViewModelProvider(this, examHistoryViewModelFactory).get(ExamHistoryViewModel::class.java)
    }

    private fun initRankingViewModel() {
        rankingRepository = RankingRepository(this@BaseActivity)
        val rankingViewModelFactory = RankingViewModelFactory(rankingRepository)
        rankingViewModel = ViewModelProvider(this, rankingViewModelFactory).get(RankingViewModel::class.java)
    }

    private fun initRatingViewModel() {
        ratingRepository = RatingRepository(this@BaseActivity)
        val ratingViewModelFactory = RatingViewModelFactory(ratingRepository)
        ratingViewModel = ViewModelProvider(this, ratingViewModelFactory).get(RatingViewModel::class.java)
    }

    private fun initExternalEventViewModel() {
        externalEventRepository = ExternalEventRepository(this@BaseActivity)
        val externalEventViewModelFactory = ExternalEventViewModelFactory(externalEventRepository)
        externalEventViewModel =
            ViewModelProvider(this, externalEventViewModelFactory).get(ExternalEventViewModel::class.java)
    }

    private fun initOfferViewModel() {
        offerRepository = OffersRepository(this@BaseActivity)
        val offerViewModelFactory = OfferViewModelFactory(offerRepository)
        offerViewModel =
            ViewModelProvider(this, offerViewModelFactory).get(OfferViewModel::class.java)
    }

    private fun initExamViewModel() {
        examRepository = ExamsRepository(this)
        val factory = ExamViewModelFactory(examRepository)
        examViewModel = ViewModelProvider(this, factory).get(ExamListViewModel::class.java)
    }

    private fun getBoughtProductViewModel() {
        boughtProductsRepository = BoughtProductsRepository(this)
        val factory = BoughtProductViewModelFactory(boughtProductsRepository)
        boughtProductsViewModel = ViewModelProvider(this, factory).get(BoughtProductsViewModel::class.java)
    }


    /**
     * Filled by subclasses. The BillingClient created in initGoogleClient calls it with the SKU
     * details and the requested product list.
     */
    open fun skuDetailsData(details: List<SkuDetails>, listOfProducts: List<String>) {

    }

    /**
     * Sets the locale directly on the given context's resources. onCreate then overrides it with
     * the resolved pl or en locale.
     */
    open fun changeLocale(context: Context, locale: String) {
        val res = context.resources
        val conf = res.configuration
        conf.locale = Locale(locale)
        res.updateConfiguration(conf, res.displayMetrics)
    }


    /**
     * Runs before onCreate, so preferenceManager is not yet set and the preferences are read from
     * newBase. A missing or non-"pl" value wraps the base context in English.
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = PreferenceManager.getDefaultSharedPreferences(newBase)
        val language = pref.getString("language", "")

        val context: Context? = if (language == "pl") {
            val mLocale = Locale("pl")
            ContextUtils.updateLocale(newBase, mLocale)
        } else {
            val mLocale = Locale("en")
            ContextUtils.updateLocale(newBase, mLocale)
        }
        super.attachBaseContext(context)
    }

    /**
     * Earned badges waiting to be announced. checkNew reads the ones flagged new and clears the
     * whole list afterwards.
     */
    var listOfAchievements: MutableList<BadgeItem>? = null
    /**
     * Reads the user off the main thread and then registers the observer on the main thread, as
     * LiveData.observe requires. Each call registers another observer bound to the user read at
     * that moment, and each emission goes to a fresh BaseActivityAchievementCallback.
     */
    internal fun getAchievementListener() {
        Thread {
            val user = userViewModel.userNotLive.invoke() as User
            runOnUiThread {
                achievementViewModel.achievements.observe(this@BaseActivity,
                    { response ->
                        BaseActivityAchievementCallback(this@BaseActivity, user).invoke(response)
                    })
                badgesChecker.getChecker()
            }
        }.start()
    }

    /**
     * Keeps badge 70 in step with the user row. A public user with roleUser 1 gets it if missing;
     * any other user loses it if present. Null users and token-less sessions are ignored.
     */
    internal fun getUserListener() {
        userViewModel.user
            .observe(this@BaseActivity,
                { user ->
                    if (user != null && !preferenceManager.getString("user_token", "")
                            .isNullOrEmpty()
                    ) {
                        // A worker thread is needed because notLiveAchievements returns its list
                        // synchronously. saveNewAchievement and deleteAchievement start their own
                        // threads anyway.
                        Thread {
                            val achieve: Achievement? =
                                (achievementViewModel.notLiveAchievements.invoke() as List<Achievement>).find { it.badgeId == 70L }
                            if (user.isPublic && user.roleUser == 1) {
                                if (achieve == null) {
                                    saveNewAchievement(70)
                                }
                            } else {
                                if (achieve != null) {
                                    deleteAchievement(achieve)
                                }
                            }
                        }.start()
                    }
                })
    }

    /**
     * Receives the next activity result. startForImageResult must assign it before the launcher is
     * used, or the callback throws UninitializedPropertyAccessException.
     */
    lateinit var listenerClick: (ActivityResult) -> Unit

    /**
     * Registered in a property initializer, which runs during construction and so meets the rule
     * that registerForActivityResult be called before the activity is started.
     */
    val register: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            listenerClick(result)
        }


    /**
     * Stores the callback and returns the shared launcher, as in startForImageResult { result ->
     * ... }.launch(intent). Only one callback is kept, so a second call before the first result
     * arrives replaces the first.
     */
    val startForImageResult: ((ActivityResult) -> Unit) -> ActivityResultLauncher<Intent> =
        {
            listenerClick = it
            register
        }


    /**
     * Dialog LVL UP
     */

    private lateinit var dialogNextLvL: DialogNextLvL

    /**
     * True while a level recalculation worker is running. It is set inside a synchronized block in
     * checkPoints and cleared by that worker.
     */
    @Volatile
    var threadIsWork = false

    /**
     * The total of the latest checkPoints call.
     */
    @Volatile
    private var latestPoints = 0

    /**
     * True only while setDate is running.
     */
    var newDate = false

    /**
     * Keeps a single achievement of type 1 matching the experience period. Zero days removes it.
     * Otherwise the period since newValue.date maps to a badge id, and the stored record is
     * created or rewritten when that id differs. Moving to a higher id marks it new; a lower one
     * does not.
     */
    fun setDate(newValue: Days) {
        newDate = true
        var achievement: Achievement? =
            achievementRepository.getAllNotLiveAchievements()
                .find { AchievementsConstants.getTypeAchievement(it.badgeId) == 1 }

        if (newValue.days == 0) {
            if (achievement != null) deleteAchievement(achievement)
        } else {
            val realDate = DateUtils().getPeriod(newValue.date)
            val newBadge = AchievementsConstants.getExperienceLevel(realDate)
            if (achievement == null || achievement.badgeId != newBadge.toLong()) {
                // Nothing is written while the user is logged out, although a zero-day result
                // still deletes the badge above.
                if (!preferenceManager.getBoolean("user_log_out", false)) {
                    if (achievement == null) {
                        saveNewAchievement(newBadge.toLong())
                    } else {
                        achievement.isNew = achievement.badgeId < newBadge
                        achievement.isChange = true
                        achievement.badgeId = newBadge.toLong()
                        // This overload only inserts locally through saveAchievement and makes no
                        // server call, even with a token.
                        saveNewAchievement(achievement)
                    }
                }
            }
        }
        newDate = false
    }

    /**
     * A record whose idServer is not -1 has a server counterpart. It is kept locally with isDelete
     * set and a server delete is requested. A record with -1, the value that makes
     * saveNewAchievement add rather than change, is simply removed from the local store.
     */
    fun deleteAchievement(achievement: Achievement) {
        Thread {
            if (achievement.idServer != -1L) {
                achievement.isDelete = true
                achievementRepository.insertAchievement(achievement)
                userServer.deleteAchievement(achievement)
            } else {
                achievementRepository.removeAchievement(achievement)
            }
        }.start()
    }

    internal fun checkPoints(listOfCompleteAchievements: List<BadgeItem>) {
        Thread {
            var userPoints = 0
            while (listOfCompleteAchievements == null) {
                Thread.sleep(10)
            }
            // Only earned badges count. budgeType 3 uses give_point, type 1 uses give_point unless
            // it is 0 and then point, and other types use point. For example, type 3 giving 10,
            // type 1 with give_point 0 and point 25, and type 2 with point 5 add up to 40.
            listOfCompleteAchievements.forEach {
                if (it.isEarned) {
                    userPoints += when (it.budgeType) {
                        3 -> it.give_point
                        1 -> {
                            if (it.give_point == 0) {
                                it.point
                            } else {
                                it.give_point
                            }
                        }
                        else -> it.point
                    }
                }
            }

            // Each call records its total. A recalculation that starts while another is running is
            // dropped; the running one reads the total after its pause, so it uses the latest one.
            latestPoints = userPoints
            // Locking on the activity lets only one caller turn threadIsWork from false to true.
            // Other callers skip the worker and leave only their total in latestPoints.
            val startWork = synchronized(this@BaseActivity) {
                if (threadIsWork) false else { threadIsWork = true; true }
            }
            if (startWork) {
                // The stored level is captured before the pause, so the comparison after
                // recalculation can detect a level-up.
                val oldLvl = SharedLVLHelper.getLVL(this)
                Thread {
                    Thread.sleep(500)
                    val levelModel = LevelHelper().getLevel(LevelModel(latestPoints))
                    // The total goes to the server only when it differs from the saved one, so
                    // repeated recalculations with an unchanged total make no request.
                    if (SharedLVLHelper.getPOINTS(this) != levelModel.allPt) {
                        SharedLVLHelper.savePOINTS(this, levelModel.allPt)
                        userServer.putEditPoints(levelModel.allPt)
                    }
                    // The level is saved even when the points are unchanged.
                    SharedLVLHelper.saveLVL(this, levelModel.level)
                    runOnUiThread {
                        // The level-up dialog appears only when the level rose and the user is not
                        // logged out. "first_enter" is passed to it and then set to false, so
                        // later dialogs receive false.
                        if (oldLvl < levelModel.level && !preferenceManager.getBoolean(
                                "user_log_out",
                                false
                            )
                          ) {
                            dialogNextLvL.showDialogNextLVL(
                                oldLvl,
                                levelModel.level,
                                preferenceManager.getBoolean("first_enter", false)
                            )
                        }
                        preferenceManager.edit().putBoolean("first_enter", false).apply()
                        // The subclass hook receives the new level model on the main thread.
                        setPoint(levelModel)
                    }
                    // The flag is cleared once the UI work has been posted, possibly before it
                    // runs, so a new recalculation can start immediately.
                    threadIsWork = false
                }.start()
            }

        }.start()
    }

    /**
     * Empty by default. Subclasses override it to show points or level. isServerUser defaults to
     * false and is not passed by checkPoints.
     */
    open fun setPoint(levelModel: LevelModel, isServerUser: Boolean = false) {
    }

    /**
     * closeClass stops the connection polling and threadListener loops from continuing after
     * destruction. The billing connection is ended only if initGoogleClient ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeClass = true
        if (::billingClient.isInitialized) {
            billingClient.billingClient.endConnection()
        }
        badgesChecker.closClass()
    }

    /**
     * Null until achievements are loaded. saveNewAchievement waits for it to become non-null, and
     * checkIfMrBuggyInstalled reads badge states from it.
     */
    var listOfCompleteAchievements: MutableList<BadgeItem>? = null

    /**
     * checker New Achievement for dialog
     */
    internal fun checkNew() {
        // Collects the earned items whose achievement is still flagged isNew.
        val achieveList: MutableList<Achievement> = mutableListOf()
        val listOfBadgeItem =
            listOfAchievements?.filter { it.isEarned && it.achievement != null && it.achievement!!.isNew }
                ?.toMutableList()

        // listOfBadgeItem is non-null whenever listOfAchievements is, so the later !! holds. An
        // empty filter result still calls showDialogNewAchievement, which may show items queued by
        // earlier calls.
        if (!listOfAchievements.isNullOrEmpty()) {
            listOfBadgeItem?.forEach {
                achieveList.add(it.achievement!!)
            }
            dataWriting = true
            // isNew is cleared before saving, so the same achievement is not announced again on
            // the next emission. The inserts run in GlobalScope coroutines, so dataWriting covers
            // only their launch.
            achieveList.forEach {
                it.isNew = false
                saveAchievement(it)
            }
            dataWriting = false
            showDialogNewAchievement(listOfBadgeItem!!)
        }
        // Clearing the list prevents the same batch from being processed twice.
        listOfAchievements?.clear()
    }

    /**
     * Run when permission request 900 is granted; a null value means nothing happens.
     */
    private var permissionWork: (() -> Unit)? = null

    /**
     * Dialog new achievement
     */
    private val listBadgeItems: MutableList<BadgeItem> = mutableListOf()
    /**
     * Merges the items into listBadgeItems, matching on achievement id so that each achievement
     * appears once. If the shared dialog is already showing a non-empty list, only items it lacks
     * (by equality) are appended to both of its lists. Otherwise the dialog is opened on the main
     * thread with everything accumulated.
     */
    private fun showDialogNewAchievement(achieveList: List<BadgeItem>) {
        achieveList.forEach { item ->
            var alreadyContain = false
            listBadgeItems.forEach { item2 ->
                if (item2.achievement?.id == item.achievement?.id) {
                    alreadyContain = true
                }
            }
            if (!alreadyContain) {
                listBadgeItems.add(item)
            }
        }

        if (listBadgeItems.isNotEmpty()) {
            if (dialog.inShowing && dialog.mainListToShow.isNotEmpty()) {
                listBadgeItems.forEach { item ->
                    val containDialog =
                        dialog.mainListToShow.find { item2 ->
                            item == item2
                        }
                    if (containDialog == null) {
                        dialog.mainListToShow.add(item)
                        dialog.listToShow.add(item)
                    }
                }
            } else {
                runOnUiThread {
                    dialog.showListDialog(listBadgeItems, true)
                    CustomDialog(this@BaseActivity) {}
                }
            }
        }
    }

    /**
     * One CustomDialog per activity, created at construction and shared, so a dialog that is
     * already open can be extended instead of stacked.
     */
    private val dialog = CustomDialog(this)
    /**
     * Shows a non-cancelable "not authorized" dialog. Both buttons log the user out, close the
     * dialog and run result. On SplashActivity loading then continues through completeAllDownload;
     * on any other screen the failed cast is caught and the activity finishes and restarts Splash
     * with the "restart" extra.
     */
    fun noAuthorization(result: () -> Unit) {
        val viewPl =
            LayoutInflater.from(this@BaseActivity).inflate(R.layout.clear_layout, null)
        val linear = viewPl.findViewById<LinearLayout>(R.id.linear_layout)
        val view =
            LayoutInflater.from(this@BaseActivity)
                .inflate(R.layout.no_authorization_view_dialog, null)
        linear.addView(view)
        val close = view.findViewById<ImageView>(R.id.btn_close)
        val ok = view.findViewById<TextView>(R.id.button_ok)
        val emptyDialog = EmptyDialog(this@BaseActivity)
        val dialog = emptyDialog.getDialog(viewPl)
        dialog.setCancelable(false)
        ok.setOnClickListener {
            clickHelper.click(it)
            Utils.logOut(this, false)
            dialog.cancel()
            result()
            try {
                (this@BaseActivity as SplashActivity).completeAllDownload()
            } catch (e: Exception) {
                finish()
                val intent = Intent(this@BaseActivity, SplashActivity::class.java)
                intent.putExtra("restart", true)
                startActivity(intent)
            }
        }
        close.setOnClickListener {
            clickHelper.click(it)
            Utils.logOut(this, false)
            dialog.cancel()
            result()
            try {
                (this@BaseActivity as SplashActivity).completeAllDownload()
            } catch (e: Exception) {
                finish()
                val intent = Intent(this@BaseActivity, SplashActivity::class.java)
                intent.putExtra("restart", true)
                startActivity(intent)
            }
        }

        // Posted to the main thread so that background callbacks can call this method.
        runOnUiThread {
            dialog.show()
        }
    }

    /**
     * True while the five-second banner thread runs. It prevents a second banner timer and a
     * second polling check.
     */
    var threadIsOn = false

    /**
     * Volatile because the polling thread clears it while the main thread reads it.
     */
    @Volatile
    private var connectionPolling = false

    /**
     * When offline, shows a no-connection banner in the content root for 5 seconds. It then polls
     * every second until the connection returns or the activity is destroyed, and shows a
     * reconnected banner for another 5 seconds.
     */
    fun checkInternetConnection() {
        if (!Utils.isConnectedToInternet(this)) {
            val root =
                window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)

            val view: View
            // The banner view is reused if it is already in the content root, so repeated onResume
            // calls do not stack duplicates.
            if (root?.findViewById<ConstraintLayout>(R.id.toast_layout_root) == null) {
                view = LayoutInflater.from(this@BaseActivity).inflate(R.layout.toast_no_connect, null)
                root.addView(view)
            } else {
                view = root.findViewById<View>(R.id.toast_layout_root)
            }
            val image = view.findViewById<ImageView>(R.id.image)
            image.setImageDrawable(getDrawable(R.drawable.ic_round_wifi_off_24))
            val text = view.findViewById<TextView>(R.id.text)
            text.text = getString(R.string.no_internet_connection)
            if (!threadIsOn) {
                Thread {
                    threadIsOn = true
                    runOnUiThread { view.visibility = View.VISIBLE }
                    Thread.sleep(5000)
                    runOnUiThread { view.visibility = View.GONE }
                    threadIsOn = false
                }.start()

                // At most one polling thread runs at a time. Once it ends it clears the flag, so a
                // later offline check can start another.
                if (!connectionPolling) {
                    connectionPolling = true
                    Thread {
                        while (!Utils.isConnectedToInternet(this) && !closeClass) {
                            Thread.sleep(1000)
                        }
                        connectionPolling = false
                        // After destruction the UI is no longer touched.
                        if (closeClass) return@Thread
                        runOnUiThread {
                            view.visibility = View.GONE
                            image.setImageDrawable(getDrawable(R.drawable.ic_round_wifi_24))
                            text.text = getString(R.string.internet_is_reconnect)
                            view.visibility = View.VISIBLE
                            Thread {
                                Thread.sleep(5000)
                                runOnUiThread { view.visibility = View.GONE }
                            }.start()
                        }
                    }.start()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        active = true
    }

    /**
     * The connection is checked on every resume. Badge and exam-result checks run on every screen
     * except Splash and Registration.
     */
    override fun onResume() {
        super.onResume()
        checkInternetConnection()
        if (this !is SplashActivity && this !is Registration) {
            checkIfMrBuggyInstalled()
            checkMITCExamResult()
        }
    }

    /**
     * Awards badge 21 or 20 when the matching launch intent was found and the badge is not already
     * earned. A null list counts as not earned, and saveNewAchievement then waits for it to load.
     * Exceptions are caught and do not reach the caller.
     */
    private fun checkIfMrBuggyInstalled() {
        if (intentDemo != null) {
            try {
                if (!(listOfCompleteAchievements?.find { it.badgeID == 21L }?.isEarned
                        ?: false)
                ) {
                    saveNewAchievement(21)
                }
            } catch (e: Exception) {
            }
        }
        if (intentStore != null) {
            try {
                if (!(listOfCompleteAchievements?.find { it.badgeID == 20L }?.isEarned
                        ?: false)
                ) {
                    saveNewAchievement(20)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A non-empty "token_of_last_exam" triggers a result request through Requests, except on
     * ExamListActivity and SplashActivity.
     */
    private fun checkMITCExamResult() {
        if (this !is ExamListActivity && this !is SplashActivity) {
            val testResult = preferenceManager.getString("token_of_last_exam", "")
            if (!testResult.isNullOrEmpty()) {
                Requests(this).getMITCExamResult(preferenceManager.getString("token_of_last_exam", "")!!)
            }
        }
    }

    /**
     * A grant of request 900 runs permissionWork. A grant of 901 stores 901 under
     * "onRequestPermissionsResult", and any other request code stores -1. A denied 900 or 901
     * leaves the stored value unchanged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 900) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionWork?.invoke()
            }
        } else if (requestCode == 901) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val editor: SharedPreferences.Editor =
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                editor.putInt("onRequestPermissionsResult", requestCode)
                editor.apply()
            }
        } else {
            val editor: SharedPreferences.Editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putInt("onRequestPermissionsResult", -1)
            editor.apply()
        }
    }

    /**
     * GlobalScope is not tied to the activity lifecycle, so the insert continues even if the
     * activity is destroyed first.
     */
    private fun saveAchievement(achievement: Achievement) {
        GlobalScope.launch {
            achievementRepository.insertAchievement(achievement)
        }
    }

    /**
     * Public entry point for an already-built Achievement; it saves only to the local store.
     */
    fun saveNewAchievement(achievement: Achievement) {
        saveAchievement(achievement)
    }

    /**
     * Creates or updates the achievement for badgeID once the badge list is loaded. With a token
     * the change goes to the server, without one to the local store. Calling it for an existing
     * badge with a null or empty newValue and the same points writes nothing. For example,
     * saveNewAchievement(21) when badge 21 already holds 0.0 points changes nothing.
     */
    fun saveNewAchievement(
        badgeID: Long,
        newValue: String? = null,
        points: Double = 0.0,
        date: String? = null,
        isNew: Boolean = true,
        serverId: Long? = null,
        id: Long? = null,
    ) {
        Thread {
            // Polls every 100 ms. After 20 polls, about 2 seconds, it asks for the achievements
            // again on the main thread and keeps waiting, with no upper limit.
            var waitCount = 0
            while (listOfCompleteAchievements == null) {
                Thread.sleep(100)
                if (++waitCount > 20) {
                    // achievements still not loaded: request them again and keep waiting
                    runOnUiThread { getAchievementListener() }
                    waitCount = 0
                }
            }
            runOnUiThread {
                // The list is copied, so later reassignment of listOfCompleteAchievements does not
                // change the items examined here.
                val listAchievement =
                    mutableListOf<BadgeItem>().apply { this.addAll(listOfCompleteAchievements!!) }
                val achievementModel = listAchievement.find { it.badgeID == badgeID }
                var achieve: Achievement? = null
                if (achievementModel != null && achievementModel.achievement != null) {
                    val isNotChange = newValue.isNullOrEmpty() && achievementModel.achievement!!.points == points
                    if (!isNotChange) {
                        achievementModel.achievement!!.data = newValue
                        achievementModel.achievement!!.points = points
                        achievementModel.achievement!!.isChange = true
                        achieve = achievementModel.achievement!!
                    }
                } else {
                    // A badge without a stored achievement gets a new record for the current user.
                    // The date defaults to the current date formatted by DateUtils.
                    val user = UserHelper(this)
                    achieve = Achievement(
                        idUser = user.userId,
                        badgeId = badgeID,
                        data = newValue,
                        date = date ?: DateUtils().getDateAsString(DateUtils().getDate()),
                        isNew = isNew
                    )
                }
                // For type-1 badges, any existing type-1 achievement is reused and given the new
                // id, so only one such record exists. It is marked new only when the id increases.
                if (AchievementsConstants.getTypeAchievement(badgeID) == 1) {
                    val achieveModel =
                        listAchievement.find { it.budgeType == 1 && it.achievement != null }
                    if (achieveModel != null) {
                        achieve = achieveModel.achievement
                        achieve!!.isNew = badgeID > achieve!!.badgeId
                        achieve!!.isChange = true
                        achieve!!.badgeId = badgeID
                    }
                }
                if (achieve != null) {
                    // "achievement_edited" is set before every write. Token-less users save
                    // locally. Otherwise idServer -1 means the achievement is added on the server,
                    // and any other value means it is changed there.
                    preferenceManager.edit().putBoolean("achievement_edited", true).apply()
                    if (preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                        saveAchievement(achieve!!)
                    } else {
                        if (achieve!!.idServer == -1L) {
                            userServer.addAchievement(achieve!!)
                        } else {
                            userServer.changeAchievement(achieve!!)
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Relaunches this activity with its original intent after finishing it.
     */
    fun toRestartActivity() {
        finish()
        startActivity(intent)
    }

    open fun rankingList(downloaded: Boolean, rankingData: RankingListDataResponse?) {

    }

    open fun userFromServer(userByIdResponse: Response<UserServerMainDataByIdResponse>?, downloaded: Boolean, holder: RankingListAdapter.ViewHolder) {

    }

    /**
     * Checks every 10 seconds whether the server accepts requests, starting a new thread for each
     * retry. Once it does, startDownAnim runs on the main thread. After the activity is destroyed
     * the chain stops without calling it.
     */
    fun threadListener(startDownAnim: () -> Unit) {
        Thread {
            Thread.sleep(10000)
            if (!closeClass) {
                if (!userServer.checkCanDoRequest()) {
                    threadListener(startDownAnim)
                } else {
                    runOnUiThread { startDownAnim() }
                }
            }
        }.start()
    }

    open fun showDialogTechnicalWork() {}

    /**
     * Shows the technical-work indicator from main_layout 1.5 seconds after the call, unless it is
     * already visible. Clicks are blocked for one second after each tap and while the scale-up
     * animation plays. The scale-down animation that follows makes the indicator clickable again.
     */
    fun showTW() {
        if (this !is SplashActivity && this !is Registration) {
            val imageView = findViewById<RelativeLayout>(R.id.technical_work_layout)
            imageView.setOnClickListener {
                clickHelper.click(it)
                imageView.isClickable = false
                Thread {
                    Thread.sleep(1000)
                    runOnUiThread {
                        imageView.isClickable = true
                    }
                }.start()
                showDialogTechnicalWork()
            }
            val animScaleUp =
                AnimationUtils.loadAnimation(imageView.context, R.anim.scale_up)
            val animScaleDown =
                AnimationUtils.loadAnimation(imageView.context, R.anim.scale_down)

            val listScaleDown = {
                imageView.startAnimation(animScaleDown)
            }

            animScaleUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    imageView.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation?) {
                    listScaleDown.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            animScaleDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    imageView.isClickable = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })


            Thread {
                Thread.sleep(1500)
                runOnUiThread {
                    if (imageView.visibility != View.VISIBLE) {
                        imageView.visibility = View.VISIBLE
                        imageView.startAnimation(animScaleUp)
                    }
                }
            }.start()
        }
    }

    fun getToSplash() {
        if (!restart) {
            restart = true
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        active = false
    }

    /**
     * Show Dialog with version changes
     */

    fun checkLastVersion(isNewOpen: Boolean = false) {
        // Collects the version changes newer than "last_view_version", which defaults to 0.
        val listChanges = StringUtils().getVersionChanges(preferenceManager.getInt("last_view_version", 0), this)
        // With isNewOpen, the dialog appears only when the stored version is below 338, and the
        // stored value is first raised to 338. Otherwise any non-empty change list is shown and
        // the stored value is left unchanged.
        if (isNewOpen) {
            if (preferenceManager.getInt("last_view_version", 0) < 338) {
                preferenceManager.edit().putInt("last_view_version", 338).apply()
                showVersionDialog(listChanges)
            }
        } else if (listChanges.isNotEmpty()) {
            showVersionDialog(listChanges)
        }
    }

    /**
     * Stacks one version_body view per change, with name and text, inside clear_layout, and shows
     * it through StandardDialog's version dialog.
     */
    private fun showVersionDialog(listChanges: List<VersionChange>) {
        val viewPl =
            LayoutInflater.from(this@BaseActivity).inflate(R.layout.clear_layout, null)
        val linear = viewPl.findViewById<LinearLayout>(R.id.linear_layout)
        listChanges.forEach {
            val view =
                LayoutInflater.from(this@BaseActivity).inflate(R.layout.version_body, null)
            val version = view.findViewById<TextView>(R.id.version_number)
            version.text = it.nameVersion
            val changes = view.findViewById<TextView>(R.id.version_changes)
            changes.text = it.textChanges
            linear.addView(view)
        }
        val emptyDialog = StandardDialog(this@BaseActivity)
        val dialog = emptyDialog.getDialogVersion(viewPl)

        dialog.show()
    }

    /**
     * Builds a non-cancelable dialog asking the user to accept the terms and the privacy policy.
     * Entries are grouped by name; a repeated name overwrites the id and appends its translations,
     * and unknown names are ignored. A section without translations is hidden and not required.
     * Signing out closes the dialog and logs the user out.
     */
    fun termsAndPolicyForUser(list: Array<TermsPolicyResponse>) {
        var useThermAndPolic = false
        var useIdThermAndPolic = 0L
        var valueThermAndPolicy = mutableListOf<TranslationsResponse>()
        var usePolic = false
        var useIdPolic = 0L
        var valuePolic = mutableListOf<TranslationsResponse>()

        list.forEach {
            when(it.name) {
                "TERMS_AND_CONDITIONS" -> {
                    useThermAndPolic = true
                    useIdThermAndPolic = it.id
                    it.translations.forEach {
                        valueThermAndPolicy.add(it)
                    }
                }
                "PRIVACY_POLICY" -> {
                    usePolic = true
                    useIdPolic = it.id
                    it.translations.forEach {
                        valuePolic.add(it)
                    }
                }
            }
        }

        val viewPl =
            LayoutInflater.from(this@BaseActivity).inflate(R.layout.terms_and_policy_dialog_layout, null)
        val lineThermAndPolicy = viewPl.findViewById<LinearLayout>(R.id.agree_terms_and_conditions)
        val tvThermAndPolicy = viewPl.findViewById<TextView>(R.id.accept_terms_and_conditions_agreement)
        val cbThermAndPolicy = viewPl.findViewById<CheckBox>(R.id.check_terms_and_conditions_agreement)
        val eThermAndPolicy = viewPl.findViewById<EditText>(R.id.check_agreement_terms_and_conditions_edit)
        // Ticking the box clears the error and red tint that handleDialogClick set when the box
        // was missing.
        cbThermAndPolicy.setOnClickListener {
            clickHelper.click(it)
            if (eThermAndPolicy.error != null) {
                val useState = ContextCompat.getColorStateList(this@BaseActivity, R.color.blue)
                CompoundButtonCompat.setButtonTintList(cbThermAndPolicy, useState)
                eThermAndPolicy.error = null
            }
        }
        // Tapping the label opens the full text in a WebView. Preference "en" selects the
        // translation with language 2 and any other value selects language 1. If no translation
        // matches, the view stays empty.
        if (useThermAndPolic && valueThermAndPolicy.isNotEmpty()) {
            tvThermAndPolicy.setOnClickListener {
                clickHelper.click(it)
                val view =
                    LayoutInflater.from(this@BaseActivity).inflate(R.layout.dialog_agreement, null)
                val title = view.findViewById<TextView>(R.id.title)
                title.text = getString(R.string.terms_and_conditions)
                val message = view.findViewById<WebView>(R.id.agreement_text)

                //set language val
                val value = when(preferenceManager.getString("language", "en") == "en") {
                    true -> valueThermAndPolicy.find { it.language == 2L }
                    false -> valueThermAndPolicy.find { it.language == 1L }
                }
                if (value != null) {
                    message.loadData(value.content, "text/html; charset=utf-8", "UTF-8")
                }
                val scroll = view.findViewById<ScrollView>(R.id.scroll)

                val dialog = EmptyDialog(this@BaseActivity).getDialog(view)

                val ok = view.findViewById<TextView>(R.id.button_ok)
                val buttonBottom = view.findViewById<LinearLayout>(R.id.button_bottom)
                // The last child's bottom edge marks the end of the scrollable content.
                val lastChild = scroll.getChildAt(scroll.childCount - 1)
                scroll.viewTreeObserver.addOnScrollChangedListener {
                    // Reaching within 50 px of the end counts as reading the text. For example, a
                    // bottom of 2000, a height of 800 and a scrollY of 1160 give 40, which ticks
                    // the box and swaps the scroll button for OK.
                    val diff: Int = lastChild.bottom - (scroll.height + scroll.scrollY)
                    if (diff <= 50) {
                        cbThermAndPolicy.isChecked = true
                        ok.visibility = View.VISIBLE
                        buttonBottom.visibility = View.GONE
                    }
                }
                buttonBottom.setOnClickListener {
                    clickHelper.click(it)
                    // Posting waits for layout, so fullScroll sees the final content height.
                    scroll.post {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
                ok.setOnClickListener {
                    clickHelper.click(it)
                    dialog.cancel()
                }
                dialog.show()
            }
        } else {
            lineThermAndPolicy.visibility = View.GONE
        }

        val linePolic = viewPl.findViewById<LinearLayout>(R.id.agree_private_policy)
        val tvPolic = viewPl.findViewById<TextView>(R.id.accept_private_policy_agreement)
        val cbPolic = viewPl.findViewById<CheckBox>(R.id.check_private_policy_agreement)
        val ePolic = viewPl.findViewById<EditText>(R.id.check_private_policy_agreement_edit)
        // Works the same way as the terms checkbox: ticking clears the error and restores the blue
        // tint.
        cbPolic.setOnClickListener {
            clickHelper.click(it)
            if (ePolic.error != null) {
                val cl = ContextCompat.getColorStateList(this@BaseActivity, R.color.blue)
                CompoundButtonCompat.setButtonTintList(cbPolic, cl)
                ePolic.error = null
            }
        }
        // The privacy text dialog follows the same flow as the terms one, with the same language
        // choice and the same 50 px end-of-text rule.
        if (usePolic && valuePolic.isNotEmpty()) {
            tvPolic.setOnClickListener {
                clickHelper.click(it)
                val view =
                    LayoutInflater.from(this@BaseActivity).inflate(R.layout.dialog_agreement, null)
                val title = view.findViewById<TextView>(R.id.title)
                title.text = getString(R.string.privacy_policy)
                val message = view.findViewById<WebView>(R.id.agreement_text)

                //set language val
                val value = when(preferenceManager.getString("language", "en") == "en") {
                    true -> valuePolic.find { it.language == 2L }
                    false -> valuePolic.find { it.language == 1L }
                }
                if (value != null) {
                    message.loadData(value.content, "text/html; charset=utf-8", "UTF-8")
                }
                val scroll = view.findViewById<ScrollView>(R.id.scroll)
                val dialog = EmptyDialog(this@BaseActivity).getDialog(view)

                val ok = view.findViewById<TextView>(R.id.button_ok)
                val buttonBottom = view.findViewById<LinearLayout>(R.id.button_bottom)
                val lastChild = scroll.getChildAt(scroll.childCount - 1)
                scroll.viewTreeObserver.addOnScrollChangedListener {
                    val diff: Int = lastChild.bottom - (scroll.height + scroll.scrollY)
                    if (diff <= 50) {
                        cbPolic.isChecked = true
                        ok.visibility = View.VISIBLE
                        buttonBottom.visibility = View.GONE
                    }
                }
                buttonBottom.setOnClickListener {
                    clickHelper.click(it)
                    scroll.post {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
                ok.setOnClickListener {
                    clickHelper.click(it)
                    dialog.cancel()
                }
                dialog.show()
            }
        } else {
            linePolic.visibility = View.GONE
        }

        val dialog = EmptyDialog(this@BaseActivity).getDialog(viewPl)

        val okBtn = viewPl.findViewById<TextView>(R.id.accept_btn)

        // The current flags and ids are wrapped in Ref holders for TermsAgreementOkClickListener,
        // which leads to handleDialogClick.
        okBtn.setOnClickListener(
            TermsAgreementOkClickListener(
                this, okBtn,
                cbThermAndPolicy, Ref.BooleanRef().apply { element = useThermAndPolic }, eThermAndPolicy,
                cbPolic, Ref.BooleanRef().apply { element = usePolic }, ePolic,
                Ref.LongRef().apply { element = useIdThermAndPolic }, Ref.LongRef().apply { element = useIdPolic },
                dialog
            )
        )

        val cancelBtn = viewPl.findViewById<TextView>(R.id.sign_out_btn)
        cancelBtn.setOnClickListener {
            clickHelper.click(it)
            dialog.cancel()
            Utils.logOut(this, false)
        }

        // The dialog cannot be dismissed by back or outside touch, so the user must accept or sign
        // out.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Click of the terms dialog's OK button, reached through TermsAgreementOkClickListener.
     */
    internal fun handleDialogClick(
        okBtn: TextView,
        cbThermAndPolicy: CheckBox,
        useThermAndPolic: Ref.BooleanRef,
        eThermAndPolicy: EditText,
        cbPolic: CheckBox,
        usePolic: Ref.BooleanRef,
        ePolic: EditText,
        useIdThermAndPolic: Ref.LongRef,
        useIdPolic: Ref.LongRef,
        dialog: AlertDialog,
        clicked: View
    ) {
        // Each required section whose box is unticked gets an error on its EditText, focus and a
        // red tint, and blocks acceptance. When both sections pass, confirmAgree is sent for each
        // required id and the dialog closes. With no required sections it closes without any
        // server call.
        clickHelper.click(clicked)
        var accepted = true
        if (!cbThermAndPolicy.isChecked && useThermAndPolic.element) {
            eThermAndPolicy.error = getString(R.string.this_field_should_be_accepted)
            eThermAndPolicy.error.reversed()
            eThermAndPolicy.requestFocus()
            val cl = ContextCompat.getColorStateList(this, R.color.red_vibrant)
            CompoundButtonCompat.setButtonTintList(cbThermAndPolicy, cl)
            accepted = false
        }
        if (!cbPolic.isChecked && usePolic.element) {
            ePolic.error = getString(R.string.this_field_should_be_accepted)
            ePolic.error.reversed()
            ePolic.requestFocus()
            val cl = ContextCompat.getColorStateList(this, R.color.red_vibrant)
            CompoundButtonCompat.setButtonTintList(cbPolic, cl)
            accepted = false
        }
        // The server confirmations are sent only after every required box is ticked, so a partial
        // acceptance sends nothing.
        if (accepted) {
            if (useThermAndPolic.element) {
                userServer.confirmAgree(useIdThermAndPolic.element)
            }
            if (usePolic.element) {
                userServer.confirmAgree(useIdPolic.element)
            }
            dialog.cancel()
        }
    }

}
