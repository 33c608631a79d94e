/*
 * Shows how long the user has worked in testing since a stored start date, plus badges derived
 * from that time span, inside the shared navigation-drawer layout. onCreate wires the toolbar and
 * drawer, then restores the back stack from the intent or starts a new one, reading the slider
 * state from its last entry. onStart observes the start date from the view model and passes each
 * value to setTimer. setTimer builds a year-month-day Period and passes it to setBadgesList.
 * Leaving the screen goes through BackActionUtils with the back stack and the current slider state
 * attached.
 */
package com.garsatro.eduittraining.ui.activities.experience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.helpers.ExperienceBadgesHelper
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.activities.settings.SettingsActivity
import com.garsatro.eduittraining.ui.viewModels.ExperienceViewModel
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Navigation
import com.garsatro.eduittraining.utils.Slider

import java.util.Calendar

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType

class ExperienceActivity : BaseActivity() {
    private lateinit var scrollRoot: NestedScrollView

    private lateinit var textTestingExperienceTimer: TextView
    private lateinit var cardLatestBadge: CardView
    private lateinit var recyclerBadgesEarned: RecyclerView
    private lateinit var recyclerBadgesNotEarned: RecyclerView
    private lateinit var imageLatestBadge: ImageView
    private lateinit var textLatestBadgeName: TextView

    private lateinit var viewModel: ExperienceViewModel

    /**
     * Null only before onCreate finishes, which either loads it from the intent or builds a
     * one-entry stack. Later code unwraps it with !! and relies on that order.
     */
    private var backStackModel: BackStackModel? = null

    /**
     * Defaults to open. It is overwritten only by a "sliderIsOn" parameter on the incoming stack's
     * last entry and is read only once, in onCreate.
     */
    private var sliderIsOn = true

    private lateinit var slider : Slider

    private lateinit var navigation: Navigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.navigation_layout)

        val mInflater = LayoutInflater.from(this)
        val mContainer = findViewById<View>(R.id.content) as LinearLayout
        // The screen's own layout is inflated without attaching and then added into the content
        // container of the navigation layout.
        mContainer.addView(mInflater.inflate(R.layout.activity_experience, mContainer, false) as RelativeLayout)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.contentInsetStartWithNavigation = 0

        toolbar.setNavigationIcon(R.drawable.ic_action_name)

        setSupportActionBar(toolbar)
        // Non-null here because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        supportActionBar!!.show()

        setTitle(R.string.experience)

        //################# Navigation  #################
        navigation = Navigation(this, optionsItemSelected)
        // optionsItemSelected is declared further down, but property initializers run when the
        // activity is constructed, so it is already set when passed to Navigation above.
        navigation.connectNavigation()
        navigation.getNavigationView().setCheckedItem(R.id.nav_experience)

        // back stack
        if(intent != null && intent.getSerializableExtra("backStack") != null){
            // The stack arrives as a Serializable extra under "backStack" from whichever screen
            // opened this one.
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        if(backStackModel == null){
            // activity launched as first
            backStackModel = BackStackModel()
            val backModels = ArrayList<BackModel>()
            val firstBackModel = BackModel()
            // localClassName is the class name with the package prefix removed, so adding
            // packageName back gives the full class name. That full name is stored as the root
            // entry.
            firstBackModel.backClass = this.packageName + "." + this.localClassName
            backModels.add(firstBackModel)
            backStackModel!!.backModels = backModels
        }else {
            // get parameters from last backModel
            val lastBackModel = backStackModel!!.backModels[backStackModel!!.backModels.size - 1]
            // Only the last entry, the one describing this screen, is searched. If it holds
            // several "sliderIsOn" parameters, the last one wins.
            if (lastBackModel.parameters != null && lastBackModel.parameters!!.size > 0) {
                for(param in lastBackModel.parameters!!){
                    if(param.name == "sliderIsOn"){
                        sliderIsOn = param.boolValue
                    }
                }
            }
        }

        slider = Slider(this)
        slider.getSlider()

        // The slider starts open and is closed only when the saved state says it was off.
        if (!sliderIsOn){
            slider.closeSlider()
        }
        //################# END Navigation  #################

        textTestingExperienceTimer = findViewById(R.id.text_testing_experience_timer)
        cardLatestBadge = findViewById(R.id.card_latest_badge)
        recyclerBadgesEarned = findViewById(R.id.recycler_badges_earned)
        recyclerBadgesNotEarned = findViewById(R.id.recycler_badges_not_earned)
        imageLatestBadge = findViewById(R.id.image_latest_badge)
        textLatestBadgeName = findViewById(R.id.text_latest_badge_name)
        scrollRoot = findViewById(R.id.scroll_root)

    }

    override fun onStart() {
        super.onStart()

        // ViewModelProvider returns the same view model for this activity across repeated onStart
        // calls.
        viewModel = ViewModelProvider(this).get(ExperienceViewModel::class.java)

        viewModel.getTestingCareerStartDate(this).observe(this, Observer {
            setTimer(it)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigation.showDrawer()
                true
            }
            R.id.action_settings -> {
                goToSettings()
                true
            }
            else -> false
        }
    }

    /**
     * For the three items that leave this screen, the listener closes the drawer and collapses the
     * back stack to its first entry. It then waits 190 ms on a background thread before posting
     * the navigation to the UI thread. Returning true marks the item as selected.
     */
    private val optionsItemSelected = NavigationView.OnNavigationItemSelectedListener {
        when (it.itemId) {
            R.id.nav_main -> {
                navigation.hideDrawer()
                setFirstActivityParam()
                Thread {
                    try {
                        Thread.sleep(190)
                        runOnUiThread {
                            // The main screen is reached through onBackPressed. Its second
                            // setFirstActivityParam call is harmless because the stack already
                            // holds one entry.
                            this@ExperienceActivity.onBackPressed()
                        }
                    } catch (e: NumberFormatException) {
                    }
                }.start()
            }
            R.id.nav_exams -> {
                navigation.hideDrawer()
                setFirstActivityParam()
                Thread {
                    try {
                        Thread.sleep(190)
                        runOnUiThread {
                            goToExams()
                        }
                    } catch (e: NumberFormatException) {
                    }
                }.start()
            }
            // This screen is already shown, so only the drawer closes and the stack is left alone.
            R.id.nav_experience -> {
                navigation.hideDrawer()
            }
            R.id.nav_rss_feed -> {
                navigation.hideDrawer()
                setFirstActivityParam()
                Thread {
                    try {
                        Thread.sleep(190)
                        runOnUiThread {
                            goToRSS()
                        }
                    } catch (e: NumberFormatException) {
                    }
                }.start()
            }
        }
        true
    }

    internal fun goToRSS(){
        // Does nothing when no back stack exists. Otherwise this screen's entry gets its
        // parameters refreshed and the new screen receives the slider state.
        if(backStackModel != null) {
            val rss = BackActionUtils()
            rss.openActivityAndUpdateBackStack(RSSActivity::class.java, this, backStackModel!!, getBackParameters(), setParameters())
        }
    }

    private fun goToSettings(){
        if(backStackModel != null) {
            val rss = BackActionUtils()
            // Settings receives an empty parameter list, so the slider state is not passed forward
            // to it.
            rss.openActivityAndUpdateBackStack(SettingsActivity::class.java, this, backStackModel!!, getBackParameters(), arrayListOf())
        }
    }

    internal fun goToExams(){
        if(backStackModel != null) {
            val rss = BackActionUtils()
            rss.openActivityAndUpdateBackStack(ExamListActivity::class.java, this, backStackModel!!, getBackParameters(), setParameters())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTimer(testingCareerStartFromDatabase : String?){
        // With no start date, a message replaces the timer and all badge views are hidden.
        // setBadgesList makes them visible again once a date arrives.
        if (testingCareerStartFromDatabase.isNullOrEmpty()){
            textTestingExperienceTimer.text = getString(R.string.testing_career_start_date_not_set)
            cardLatestBadge.visibility = View.GONE
            recyclerBadgesEarned.visibility = View.GONE
            recyclerBadgesNotEarned.visibility = View.GONE
        }else {
            // compare two dates
            val now = Calendar.getInstance()
            val testingCareerStartCalendar = Calendar.getInstance()

            // dates format to "yyyy-MM-dd"
            val array = testingCareerStartFromDatabase.split('-')
            // Parts fill the calendar in order. "2015-03-20" sets year 2015, month index 2
            // (Calendar months count from 0) and day 20. Any part that is missing keeps today's
            // value, so "2015" uses today's month and day. A non-numeric part makes toInt throw.
            if(array.isNotEmpty())
                testingCareerStartCalendar.set(Calendar.YEAR, array[0].toInt())
            if(array.size > 1)
                testingCareerStartCalendar.set(Calendar.MONTH, array[1].toInt()-1)
            if(array.size > 2)
                testingCareerStartCalendar.set(Calendar.DAY_OF_MONTH, array[2].toInt())

            // date now
            val start = LocalDate.fromCalendarFields(testingCareerStartCalendar)
            // fromCalendarFields keeps only the date fields, so the time of day never affects the
            // period.
            val end = LocalDate.fromCalendarFields(now)

            // The difference is split into whole years, months and days. A start 1 year, 2 months
            // and 5 days ago gives 1, 2 and 5. A start date in the future gives negative values.
            val period = Period(start, end, PeriodType.yearMonthDay())

            // set badges list
            setBadgesList(period)

            // get difference in days, months, years
            var outText = "${period.years} ${resources.getQuantityString(R.plurals.numberOfYears, period.years)}"
            // Years are always shown. Months are shown only if the stored date had a month, and
            // days only if it had a day. Each number picks its plural form by count.
            if(array.size > 1)
                outText += "  ${period.months} ${resources.getQuantityString(R.plurals.numberOfMonths, period.months)}"
            if(array.size > 2)
                outText += "  ${period.days} ${resources.getQuantityString(R.plurals.numberOfDays, period.days)}"

            textTestingExperienceTimer.text = outText
        }
    }

    private fun setBadgesList(period: Period){
        // Sorting by descending badgeID makes the first earned badge the one with the highest ID.
        val allBadges = ExperienceBadgesHelper
                .getAllBadges(this, period).sortedByDescending { it.badgeID }
        val earnedBadges = allBadges.filter { it.isEarned }.toMutableList()

        var mainBadge: BadgeItem? = null
        if(earnedBadges.isNotEmpty()){
            // The highest earned badge is shown on the latest-badge card and removed from the
            // earned grid so it is not listed twice.
            mainBadge = earnedBadges[0]
            earnedBadges.removeAt(0)
        }

        // Unearned badges are listed in ascending badgeID order, the reverse of the earned list.
        val notEarnedBadges = allBadges.filter { !it.isEarned }.sortedBy { it.badgeID }

        if(mainBadge != null) {
            cardLatestBadge.visibility = View.VISIBLE
            // The !! operators assume every earned badge has both a drawable and a name resource.
            imageLatestBadge.setImageResource(mainBadge.drawableResId!!)
            textLatestBadgeName.text = getString(mainBadge.nameRedId!!)
        }else
            cardLatestBadge.visibility = View.GONE

        // Both lists use two-column grids. Nested scrolling is turned off so they scroll together
        // with the enclosing NestedScrollView.
        val earnedBadgesLayoutManager = GridLayoutManager(this, 2)
        recyclerBadgesEarned.layoutManager = earnedBadgesLayoutManager
        val badgesEarnedAdapter = BadgesListAdapter(this, earnedBadges)
        recyclerBadgesEarned.adapter = badgesEarnedAdapter
        recyclerBadgesEarned.isNestedScrollingEnabled = false
        recyclerBadgesEarned.visibility = View.VISIBLE

        val notEarnedBadgesLayoutManager = GridLayoutManager(this, 2)
        recyclerBadgesNotEarned.layoutManager = notEarnedBadgesLayoutManager
        val badgesNotEarnedAdapter = BadgesListAdapter(this, notEarnedBadges)
        recyclerBadgesNotEarned.adapter = badgesNotEarnedAdapter
        recyclerBadgesNotEarned.isNestedScrollingEnabled = false
        recyclerBadgesNotEarned.visibility = View.VISIBLE

        // After the grids are rebuilt, the view jumps back to the top.
        scrollRoot.fullScroll(View.FOCUS_UP)
    }

    /**
     * Copies the last entry's parameters, drops any old "sliderIsOn" and appends the current
     * slider state, so exactly one remains. For example, [a, sliderIsOn=false] with the slider
     * open becomes [a, sliderIsOn=true]. This requires a non-empty stack.
     */
    private fun getBackParameters(): ArrayList<BackParameterModel>{
        val backParameters = ArrayList<BackParameterModel>()
        val lastBackModel = backStackModel!!.backModels[backStackModel!!.backModels.size - 1]

        if(lastBackModel.parameters != null){
            backParameters.addAll(lastBackModel.parameters!!.filter { it.name != "sliderIsOn" })
        }

        val paramSlide = BackParameterModel()
        paramSlide.boolValue = slider.sliderIsOn()
        paramSlide.name = "sliderIsOn"
        backParameters.add(paramSlide)

        return backParameters
    }

    /**
     * Carries only the current slider state for the screen being opened.
     */
    private fun setParameters(): ArrayList<BackParameterModel>{
        val backParameters = ArrayList<BackParameterModel>()
        val paramSlide = BackParameterModel()
        paramSlide.boolValue = slider.sliderIsOn()
        paramSlide.name = "sliderIsOn"
        backParameters.add(paramSlide)
        return backParameters
    }

    /**
     * Keeps only the root entry, replacing its parameters with the current slider state. The local
     * val shadows the field, but both point to the same stack object, so the field's list is
     * changed in place.
     */
    internal fun setFirstActivityParam(){
        val backStackModel = backStackModel!!
        val firstActivity = backStackModel.backModels[0]
        firstActivity.parameters = setParameters()
        backStackModel.backModels.clear()
        backStackModel.backModels.add(firstActivity)
    }

    /**
     * super is never called. Back always collapses the stack to its root entry and hands it to
     * BackActionUtils.goBack.
     */
    override fun onBackPressed() {
        setFirstActivityParam()
        val goToMain = BackActionUtils()
        goToMain.goBack(this, backStackModel!!)
    }
}
