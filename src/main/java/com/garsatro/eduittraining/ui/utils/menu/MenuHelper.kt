/*
 * Builds the shared bottom navigation bar and its pull-up "more" panel for the screen that owns
 * this helper, and sends taps on them to other screens. setDataMenu must run first. It creates the
 * collapsing dialog and fills bottomNavigationView. It then picks the bar item or panel row that
 * matches the current activity by comparing full class names, and wires every tap. Each go* method
 * does nothing when the target is the current screen or when no BackStackModel was given;
 * otherwise it passes the back stack and slider-based parameters to BackActionUtils. A
 * SharedPreferences listener switches a "new" badge on the more item when change_log is written,
 * and log-out rebuilds the menu through setDataMenu before calling Utils.logOut.
 */
package com.garsatro.eduittraining.ui.utils.menu

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.activities.certification.TestingCertification
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.job.offers.JobOffers
import com.garsatro.eduittraining.ui.activities.payments.PaymentListActivity
import com.garsatro.eduittraining.ui.activities.ranking.Ranking
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.activities.settings.Settings
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.UtilsBackParams
import java.util.ArrayList

/**
 * One instance serves one activity. backStackModel may be null. In that case setDataMenu still
 * draws the whole menu, but every go* method and goToRegistration does nothing.
 */
class MenuHelper(
    private val activity: BaseActivity,
    private val backStackModel: BackStackModel? = null,
    private var slider: Slider
) {
    /**
     * Created by setDataMenu and used only by the listeners it attaches, so each run of
     * setDataMenu gives those listeners a new dialog.
     */
    private lateinit var collapsing: CollapsingBottomDialog
    /**
     * Assigned in setDataMenu. Reading it before that, as logOut and exitFromUser do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Preferences hold listeners weakly, so this keeps the change log listener reachable.
     */
    private var changeLogListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Returns the same dialog it stores in collapsing. It can run more than once, since logOut
     * calls it again. Each run replaces the dialog, re-reads the token and calls
     * setOnClickListener on every row again, which replaces the listener set by the earlier run.
     */
    fun setDataMenu(): CollapsingBottomDialog {
        val fonCollapsing = activity.findViewById<RelativeLayout>(R.id.fon_of_collapsing_layout)
        val collapsingLayout = activity.findViewById<LinearLayout>(R.id.collapsing_layout)
        // The !! calls throw NullPointerException if the activity's layout lacks either view, so
        // every screen that uses this helper needs both.
        collapsing = object : CollapsingBottomDialog(activity, fonCollapsing!!, collapsingLayout!!) {}

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // badge returns the view it was given, so this line just assigns the bar while registering
        // a change_log listener. The call on the next line registers another listener, and
        // changeLogListener then holds that second one.
        bottomNavigationView = badge(bottomNavigation!!)
        badge(bottomNavigationView)

        bottomNavigationView.findViewById<View>(R.id.user)

        bottomNavigationView.visibility = View.VISIBLE
        // Only a starting value; every branch of the class match below assigns it again.
        var menuSelected = R.id.user

        // Activity.localClassName drops the package prefix only when the class sits under
        // packageName. For example, "com.garsatro.eduittraining" + "." +
        // "ui.activities.events.Events" rebuilds the full name of Events. The comparisons below
        // match only while the application id equals that code package.
        val activityClass = "${activity.packageName}.${activity.localClassName}"

        // Example: on ExamListActivity the exams item is selected. On Ranking no branch matches,
        // so the else branch colours the Ranking row in the panel and selects more.
        if (activityClass == Events::class.java.name) {
            menuSelected = R.id.event
        } else if (activityClass == ExamListActivity::class.java.name) {
            menuSelected = R.id.exams
        } else if (activityClass == JobOffers::class.java.name) {
            menuSelected = R.id.job_offers
        } else if (activityClass == UserActivity::class.java.name || activityClass == AchievementActivity::class.java.name) {
            menuSelected = R.id.user
        } else {
            getMoreSelected()
            menuSelected = R.id.more
        }
        // This is set before the listener is attached, so the first selection does not fire
        // navigation. When logOut runs setDataMenu again, the listener from the earlier call is
        // removed first, so it does not receive this selection.
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.selectedItemId = menuSelected
        // Returning true shows the tapped item as selected. Returning false, as for more, keeps
        // the earlier item highlighted while the panel opens.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.user -> {
                    collapsing.closeDialog()
                    goToUser()
                    true
                }
                R.id.achievements -> {
                    collapsing.closeDialog()
                    goToExperience()
                    true
                }
                R.id.more -> {
                    // fonCollapsing is the same layout passed to the dialog above as its first
                    // view; it is made visible here before openDialog runs.
                    fonCollapsing.visibility = View.VISIBLE
                    collapsing.openDialog()
                    false
                }
                R.id.event -> {
                    collapsing.closeDialog()
                    goToEvents()
                    true
                }
                R.id.exams -> {
                    collapsing.closeDialog()
                    goToExams()
                    true
                }
                R.id.job_offers -> {
                    collapsing.closeDialog()
                    goJobOffers()
                    true
                }
                else -> false
            }
        }

//Отрисовываем всплывающее окно
        val newsFeed = activity.findViewById<LinearLayout>(R.id.newsFeed)
        val newsFeedText = activity.findViewById<TextView>(R.id.newsFeed_text)
        // This runs after getMoreSelected, so the gray is skipped on the news feed screen to keep
        // the blue text set there. The settings and certification rows below do the same.
        if (activityClass != RSSActivity::class.java.name) {
            newsFeedText.setTextColor(activity.getColor(R.color.gray_text_1))
        }
        // Closes the panel first, then goToRSS, which does nothing when the current screen is
        // already RSSActivity.
        newsFeed.setOnClickListener {
            collapsing.closeDialog()
            goToRSS()
        }

        // The test-you, ranking and achievements rows get no gray reset here, unlike the news
        // feed, settings and certification rows. Their colours come only from the layout or from
        // getMoreSelected.
        val testYou = activity.findViewById<LinearLayout>(R.id.test_you)
        testYou.setOnClickListener {
            collapsing.closeDialog()
            goToTestYou()
        }

        val rankingList = activity.findViewById<LinearLayout>(R.id.ranking_list)
        rankingList.setOnClickListener {
            collapsing.closeDialog()
            goRanking()
        }

        // Goes to the same target as the achievements branch of the bar listener.
        val achievements = activity.findViewById<LinearLayout>(R.id.achievements)
        achievements.setOnClickListener {
            collapsing.closeDialog()
            goToExperience()
        }

        val settings = activity.findViewById<LinearLayout>(R.id.settings)
        val settingsText = activity.findViewById<TextView>(R.id.settings_text)
        if (activityClass != Settings::class.java.name) {
            settingsText.setTextColor(activity.getColor(R.color.gray_text_1))
        }
        settings.setOnClickListener {
            collapsing.closeDialog()
            goToSettings()
        }

        val testingCertification = activity.findViewById<LinearLayout>(R.id.testingCertification)
        val testingCertificationText =
            activity.findViewById<TextView>(R.id.testingCertification_text)
        if (activityClass != TestingCertification::class.java.name) {
            testingCertificationText.setTextColor(activity.getColor(R.color.gray_text_1))
        }
        testingCertification.setOnClickListener {
            collapsing.closeDialog()
            goTestingCertification()
        }

        val logIn = activity.findViewById<LinearLayout>(R.id.log_in)
        logIn.setOnClickListener {
            collapsing.closeDialog()
            goToRegistration()
        }

        val logOut = activity.findViewById<LinearLayout>(R.id.log_out)
        logOut.setOnClickListener {
            // clickHelper.click runs on the tapped row before the panel closes. logOut then
            // rebuilds this whole menu through setDataMenu.
            activity.clickHelper.click(logOut!!)
            collapsing.closeDialog()
            logOut()
        }

        val payment = activity.findViewById<LinearLayout>(R.id.payment)
        payment.setOnClickListener {
            activity.clickHelper.click(payment!!)
            collapsing.closeDialog()
            goToPaymentList()
        }

        // Payment is set to GONE here and again in both token branches below, so this method never
        // shows the row.
        payment.visibility = View.GONE

        // A missing user_token reads as the default empty string. Missing and empty tokens
        // therefore both count as logged out and show only the log-in row.
        val token = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("user_token", "")
        if (token == "") {
            logIn.visibility = View.VISIBLE
            logOut.visibility = View.GONE
            payment.visibility = View.GONE
        } else {
            logIn.visibility = View.GONE
            logOut.visibility = View.VISIBLE
            payment.visibility = View.GONE
        }
        return collapsing
    }

    /**
     * Always returns the same view it was given, even after a caught exception. It hides the "new"
     * image at once and then reacts only to later writes of change_log. The value read on the next
     * lines is thrown away, so the current flag does not set the badge until it is written again.
     */
    private fun badge(bottomNavigationView: BottomNavigationView): BottomNavigationView {
        try {
            val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val imageViewNew = activity.findViewById<ImageView>(R.id.new_badge)
            preferences.getBoolean("change_log", false)
            imageViewNew.visibility = View.GONE

            // Show the "new" badge on the "more" item whenever the change log flag is reset
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                when (key) {
                    "change_log" -> {
                        // A null preferences object reads as false, which shows the badge.
                        // Example: writing change_log=false sets the more badge to 1 and shows the
                        // image; writing true hides both.
                        val noBadge = sharedPreferences?.getBoolean(key, false) ?: false
                        if (!noBadge) {
                            bottomNavigationView.getOrCreateBadge(R.id.more).number = 1
                            imageViewNew.visibility = View.VISIBLE
                        } else {
                            bottomNavigationView.getOrCreateBadge(R.id.more).isVisible = false
                            imageViewNew.visibility = View.GONE
                        }
                    }
                }
            }
            changeLogListener = listener
            preferences.registerOnSharedPreferenceChangeListener(listener)
        } catch (e: Exception) {
            // A failure such as a missing new_badge view happens before registration, so the bar
            // is returned with no change_log listener and the error is only printed.
            println("Error: $e")
        }
        return bottomNavigationView

    }

    /**
     * Called only from setDataMenu's else branch, before the gray resets there. It colours blue
     * the icon and text of at most one panel row, the one whose screen is the current activity. If
     * none match, nothing changes.
     */
    private fun getMoreSelected() {
        val activityClass = "${activity.packageName}.${activity.localClassName}"

        if (activityClass == Ranking::class.java.name) {
            activity.findViewById<ImageView>(R.id.ranking_list_image)
                .setColorFilter(activity.getColor(R.color.blue))
            activity.findViewById<TextView>(R.id.ranking_list_text)
                .setTextColor(activity.getColor(R.color.blue))
        } else if (activityClass == RSSActivity::class.java.name) {
            activity.findViewById<TextView>(R.id.newsFeed_text).setTextColor(activity.getColor(R.color.blue))
            activity.findViewById<ImageView>(R.id.newsFeed_image)
                .setColorFilter(activity.getColor(R.color.blue))
        } else if (activityClass == EstimationOfTesting::class.java.name) {
            activity.findViewById<ImageView>(R.id.test_you_image)
                .setColorFilter(activity.getColor(R.color.blue))
            activity.findViewById<TextView>(R.id.test_you_text)
                .setTextColor(activity.getColor(R.color.blue))
        }
        else if (activityClass == Settings::class.java.name) {
            activity.findViewById<ImageView>(R.id.settings_image)
                .setColorFilter(activity.getColor(R.color.blue))
            activity.findViewById<TextView>(R.id.settings_text)
                .setTextColor(activity.getColor(R.color.blue))
        } else if (activityClass == TestingCertification::class.java.name) {
            activity.findViewById<ImageView>(R.id.testingCertification_image)
                .setColorFilter(activity.getColor(R.color.blue))
            activity.findViewById<TextView>(R.id.testingCertification_text)
                .setTextColor(activity.getColor(R.color.blue))
        } else if (activityClass == PaymentListActivity::class.java.name) {
            activity.findViewById<ImageView>(R.id.payment_image)
                .setColorFilter(activity.getColor(R.color.blue))
            activity.findViewById<TextView>(R.id.payment_text)
                .setTextColor(activity.getColor(R.color.blue))
        }
    }

    /**
     * This is the pattern shared by the go* methods below. BackActionUtils gets the target class
     * and the current back stack. It also gets back parameters built from that stack and the
     * slider, and a fresh slider parameter list for the new screen.
     */
    private fun goToRSS() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != RSSActivity::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    RSSActivity::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToTestYou() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != EstimationOfTesting::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    EstimationOfTesting::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    /**
     * Reached from the user item in the bar; the class check keeps UserActivity from opening
     * itself.
     */
    private fun goToUser() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != UserActivity::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    UserActivity::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToExperience() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != AchievementActivity::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    AchievementActivity::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToEvents() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != Events::class.java.name) {
            // This trims the back stack to its first entry, so Events opens on top of a one-entry
            // stack. If that entry is this screen, Events was already started there.
            if (backStackModel !== null) {
                // setFirstActivityParam reads index 0, so an empty backModels list throws
                // IndexOutOfBoundsException here.
                setFirstActivityParam()
                // After setFirstActivityParam the stack holds at most this one entry. A match with
                // this screen means Events was already started and this task's activities
                // finished.
                if (backStackModel.backModels[0].backClass == presentClass) return
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    Events::class.java, activity, backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToExams() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != ExamListActivity::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    ExamListActivity::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goJobOffers() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != JobOffers::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    JobOffers::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goRanking() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != Ranking::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    Ranking::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToSettings() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != Settings::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    Settings::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    /**
     * Public. Unlike the other navigation methods it has no same-screen check, so it also opens
     * Registration from Registration. It adds a log_in=true parameter to the slider parameters
     * given to the new screen.
     */
    fun goToRegistration() {
        if (backStackModel !== null) {
            val parameters = UtilsBackParams().setParameters(slider)
            parameters.add(BackParameterModel().setName("log_in").setBoolValue(true))

            val backStackUtils = BackActionUtils()
            backStackUtils.openActivityAndUpdateBackStack(
                Registration::class.java,
                activity,
                backStackModel,
                UtilsBackParams().getBackParameters(backStackModel, slider),
                parameters
            )
        }
    }

    private fun goTestingCertification() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != TestingCertification::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    TestingCertification::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    private fun goToPaymentList() {
        val presentClass = activity.packageName + "." + activity.localClassName
        if (presentClass != PaymentListActivity::class.java.name) {
            if (backStackModel != null) {
                val backStackUtils = BackActionUtils()
                backStackUtils.openActivityAndUpdateBackStack(
                    PaymentListActivity::class.java,
                    activity,
                    backStackModel,
                    UtilsBackParams().getBackParameters(backStackModel, slider),
                    UtilsBackParams().setParameters(slider)
                )
            }
        }
    }

    /**
     * Public way in to logOut. setDataMenu must have run first, because logOut reads
     * bottomNavigationView.
     */
    fun exitFromUser() {
        logOut()
    }

    /**
     * Runs in this order: server log-out, hide the bar, rebuild the menu, then Utils.logOut.
     * setDataMenu sets the bar back to VISIBLE and re-reads user_token, so the log-in and log-out
     * rows follow whatever token is stored at that moment.
     */
    private fun logOut() {
        activity.userServer.logOut()
        bottomNavigationView.visibility = View.GONE

        setDataMenu()
        with(activity) {
            // These screens stay open (restartActivity = false) and the user is moved to Events.
            // Every other screen goes through Utils.logOut with its default arguments.
            if (this is UserActivity || this is Ranking || this is PaymentListActivity) {
                Utils.logOut(this, restartActivity = false)
                // goToEvents either starts Events with finishAffinity, when the first back stack
                // entry is this screen, or opens it over a stack trimmed to one entry.
                goToEvents()
            } else {
                Utils.logOut(this)
            }
        }
    }

    /**
     * Builds a one-entry list with sliderIsOn set to the slider's current state.
     * setFirstActivityParam uses it to reset the first back stack entry.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val parameters = ArrayList<BackParameterModel>()
        // The local named slider shadows the field, so this.slider is needed on the next line to
        // reach the Slider.
        val slider = BackParameterModel()
        slider.setBoolValue(this.slider.sliderIsOn())
        slider.setName("sliderIsOn")
        parameters.add(slider)
        return parameters
    }

    /**
     * Needs a non-null backStackModel with at least one entry; goToEvents calls it only after its
     * own null check. Example: on Ranking with stack [Events, Ranking], the Events entry gets
     * fresh slider parameters and the stack becomes [Events]. On Ranking with stack [Ranking],
     * Events is started instead.
     */
    private fun setFirstActivityParam() {
        val firstActivityModel = backStackModel!!.backModels[0]
        if (firstActivityModel.backClass == "${activity.packageName}.${activity.localClassName}") {
            val intent = Intent(activity, Events::class.java)
            activity.startActivity(intent)
            // finishAffinity finishes this activity and the activities right below it in the task
            // that share its affinity, leaving Events started in their place.
            activity.finishAffinity()
        } else {
            firstActivityModel.parameters = setParameters()
            // The same entry object is added back after clear, so its fields other than parameters
            // keep their values.
            backStackModel.backModels.clear()
            backStackModel.backModels.add(firstActivityModel)
        }
    }
}
