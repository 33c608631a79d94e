/*
 * Builds the achievements screen: it inflates its layout into the base activity's content
 * container, restores or creates a back-stack model, and sets up a slider, a bottom menu and a
 * ViewPager of badge pages. The filter icon opens a full-screen dialog for the fragment on the
 * current page. The dialog shows only the categories that fragment's filter model enables, and
 * lets the user toggle them individually or through an "all" checkbox. Saving writes the checkbox
 * states back into that model and asks the fragment to refresh. The back-stack model must be ready
 * before the menu and pager adapter are built, because both receive it, and it is used again by
 * back navigation.
 */
package com.garsatro.eduittraining.ui.activities.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.FilterModelOfBadge
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.adapter.PageAdapterBadges
import com.garsatro.eduittraining.ui.activities.achievements.fragments.AcquiredAchievementsFragment
import com.garsatro.eduittraining.ui.activities.achievements.fragments.NewAchievementsFragment
import com.garsatro.eduittraining.ui.activities.achievements.fragments.NotAchievedFragment
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils

class AchievementActivity : BaseActivity() {

    private lateinit var slider: Slider
    /**
     * Comes from the intent's "backStack" extra or is created in onCreate, then shared with
     * MenuHelper, the pager adapter and BackActionUtils.
     */
    private var backStackModel: BackStackModel? = null
    /**
     * Stays false unless the last back-stack entry carries a "sliderIsOn" parameter; when false
     * the slider is closed right after it is created.
     */
    private var sliderIsOn: Boolean = false
    /**
     * First set to an anonymous instance in onCreate, then replaced by the dialog returned from
     * MenuHelper.setDataMenu(); onBackPressed checks whichever instance is current.
     */
    private lateinit var collapsing: CollapsingBottomDialog
    lateinit var menuHelper: MenuHelper
    lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        val parentLayout = findViewById<LinearLayout>(R.id.content)
        // Inflated with attachToRoot false so inflate returns the inflated RelativeLayout itself,
        // which is then added to parentLayout explicitly.
        val background = inflater.inflate(R.layout.activity_experience, parentLayout, false) as RelativeLayout
        parentLayout.addView(background)

        // Hides the ad container and its close button on this screen.
        findViewById<RelativeLayout>(R.id.relative_ads).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_close_ads).visibility = View.GONE

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.getString("user_token", "")

        val relativeLayout = findViewById<RelativeLayout>(R.id.fon_of_collapsing_layout)
        val layout = findViewById<LinearLayout>(R.id.collapsing_layout)

        collapsing = object : CollapsingBottomDialog(this, relativeLayout, layout) {
        }

        // A present extra is cast to BackStackModel; otherwise the field stays null and the next
        // block builds a fresh stack.
        if (this.intent != null && this.intent.getSerializableExtra("backStack") != null) {
            this.backStackModel = this.intent.getSerializableExtra("backStack") as BackStackModel
        }

        // A fresh stack holds exactly one entry, whose backClass is this activity's package name
        // joined with a dot to its localClassName.
        if (this.backStackModel == null) {
            this.backStackModel = BackStackModel()
            var backModelList: ArrayList<BackModel> = ArrayList<BackModel>()
            var backModel = BackModel()
            backModel.backClass = this.packageName + "." + this.localClassName
            backModelList.add(backModel)
            this.backStackModel!!.backModels = backModelList
        } else {
            // The last entry is read via size - 1, so an incoming stack must have a non-empty
            // backModels list.
            var lastBackModel = this.backStackModel!!.backModels[this.backStackModel!!.backModels.size - 1]
            if (lastBackModel.parameters != null) {
                if (lastBackModel.parameters!!.size > 0) {
                    for (parameter in lastBackModel.parameters!!) {
                        // Every parameter named "sliderIsOn" overwrites the field, so if there are
                        // several the last one wins.
                        if (parameter.name.equals("sliderIsOn")) {
                            this.sliderIsOn = parameter.boolValue
                        }
                    }
                }
            }
        }

        slider = Slider(this)
        slider.getSlider()
        if (!this.sliderIsOn) {
            slider.closeSlider()
        }

        // Must run after slider and backStackModel are set, since MenuHelper is constructed from
        // both.
        getBottomPanel()

        val pagerAdapter = PageAdapterBadges(this, supportFragmentManager, this.backStackModel!!, slider)
    val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // With a limit of 3, up to three pages on each side of the current one stay alive, so page
        // fragments and their filter state survive tab switches.
        viewPager.offscreenPageLimit = 3

        viewPager.setAdapter(pagerAdapter)
        // Opens on the page at index 1, the second tab, not the first.
        viewPager.setCurrentItem(1)

        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)

        val filter = findViewById<ImageView>(R.id.filter)
        filter.visibility = View.VISIBLE

        // The fragment at the pager's current index is handed to the dialog, which fills its
        // checkboxes from that fragment's filter model.
        filter.setOnClickListener {
            clickHelper.click(filter)
            val adapter = viewPager.adapter as PageAdapterBadges
            val currentFragment = adapter.getItem(viewPager.currentItem)

            showFilterDialog(currentFragment)
        }
    }

    /**
     * Replaces the collapsing dialog created in onCreate with the menu's own, so back presses
     * close the menu's dialog.
     */
    private fun getBottomPanel() {
        menuHelper = MenuHelper(this, this.backStackModel, slider)

        collapsing = menuHelper.setDataMenu()
        bottomNavigationView = menuHelper.bottomNavigationView
    }

    /**
     * Builds the dialog, reads the matching fragment's model, shows and wires its checkboxes, then
     * shows the dialog only if the fragment is one of the three supported types.
     */
    private fun showFilterDialog(currentFragment: Fragment) {
        val builder = FullScreenDialog()
        val view = LayoutInflater.from(this).inflate(R.layout.layout_badge_filter_dialog, null)
        val customDialog = builder.createCustomDialog(this, view)

        val backArrow = view.findViewById<ImageView>(R.id.backArrow)
        val saveButton = view.findViewById<TextView>(R.id.button_save)
        val allSort = view.findViewById<CheckBox>(R.id.all_sort)
        val experience = view.findViewById<CheckBox>(R.id.experience)
        val rss = view.findViewById<CheckBox>(R.id.rss)
        val exam = view.findViewById<CheckBox>(R.id.exam)
        val mrBuggy = view.findViewById<CheckBox>(R.id.mr_buggy)
        val courses = view.findViewById<CheckBox>(R.id.courses)
        val certificates = view.findViewById<CheckBox>(R.id.certificates)
        val speeches = view.findViewById<CheckBox>(R.id.speeches)
        val publications = view.findViewById<CheckBox>(R.id.publications)
        val education = view.findViewById<CheckBox>(R.id.educations)
        val events = view.findViewById<CheckBox>(R.id.events)
        val userProfile = view.findViewById<CheckBox>(R.id.user)

        // index 0 is always the "all" checkbox, the shown categories follow it
        var checkboxList: MutableList<CheckBox> = mutableListOf(allSort)

        // Default model used only when the fragment matches none of the three types; in that case
        // the dialog is built but never shown.
        var filterModel = FilterModelOfBadge()

        var dialogIsShow = false

        // Writes all eleven Show flags from the checkboxes, including hidden ones, into whichever
        // model filterModel currently refers to.
        fun saveFilter() {
            filterModel.experienceShow = experience.isChecked
            filterModel.rssShow = rss.isChecked
            filterModel.examShow = exam.isChecked
            filterModel.mrBuggyShow = mrBuggy.isChecked
            filterModel.coursesShow = courses.isChecked
            filterModel.certificatesShow = certificates.isChecked
            filterModel.speechesShow = speeches.isChecked
            filterModel.publicationsShow = publications.isChecked
            filterModel.educationShow = education.isChecked
            filterModel.eventsShow = events.isChecked
            filterModel.profileShow = userProfile.isChecked
        }

        // Setting isChecked from code fires the checkboxes' change listeners, so this flag makes
        // any nested helper call return at once. Example: checking "all" runs setAllCheck, which
        // checks experience; experience's listener calls checkIfAllIsChecked, which returns
        // because the flag is set.
        var preventLoop = false
        fun setAllCheck() {
            if (!preventLoop) {
                preventLoop = true

                for (element in checkboxList) {
                    // indexOf returns the position of the element, and position 0 is skipped so
                    // the "all" checkbox itself is never changed by this loop.
                    var g = checkboxList.indexOf(element)
                    if (g != 0) {
                        element.isChecked = true
                    }
                }
                preventLoop = false
            }
        }

        fun setAllUncheck() {
            if (!preventLoop) {
                preventLoop = true

                for (element in checkboxList) {
                    var g = checkboxList.indexOf(element)
                    if (g != 0) {
                        element.isChecked = false
                    }
                }
                preventLoop = false
            }
        }

        // Compares every shown category with the one at index 1, so at least one category must
        // have been added. If all match, "all" takes their common state; otherwise it is
        // unchecked. Example: three shown categories, two checked and one not, gives false; all
        // three checked gives true.
        fun checkIfAllIsChecked() {
            if (!preventLoop) {
                preventLoop = true

                var allChecked = true
                var firstCheckbox = checkboxList[1].isChecked

                for (element in checkboxList) {
                    var g = checkboxList.indexOf(element)
                    if (g != 0) {
                        if (firstCheckbox != element.isChecked) {
                            allChecked = false
                        }
                    }
                }
                if (allChecked) {
                    // Changing allSort here fires its listener, but setAllCheck or setAllUncheck
                    // returns at once because preventLoop is still true.
                    allSort.isChecked = firstCheckbox
                } else {
                    allSort.isChecked = false
                }
                preventLoop = false
            }
        }

        // Each supported fragment type takes its model from the fragment and binds save to write
        // the model back, refresh that fragment and close the dialog.
        if (currentFragment is AcquiredAchievementsFragment) {
            filterModel = currentFragment.filterModel
            saveButton.setOnClickListener {
                clickHelper.click(saveButton)
                saveFilter()
                currentFragment.filterModel = filterModel
                currentFragment.refreshAdapter()
                customDialog.cancel()
            }
            dialogIsShow = true
        }

        if (currentFragment is NewAchievementsFragment) {
            filterModel = currentFragment.filterModel
            saveButton.setOnClickListener {
                clickHelper.click(saveButton)
                saveFilter()
                currentFragment.filterModel = filterModel
                currentFragment.refreshAdapter()
                customDialog.cancel()
            }
            dialogIsShow = true
        }

        if (currentFragment is NotAchievedFragment) {
            // This fragment exposes its model through getter and setter methods rather than a
            // property, but the flow is the same as in the other two branches.
            filterModel = currentFragment.getFilterModel()
            saveButton.setOnClickListener {
                clickHelper.click(saveButton)
                saveFilter()
                currentFragment.setFilterModel(filterModel)
                currentFragment.refreshAdapter()
                customDialog.cancel()
            }
            dialogIsShow = true
        }

        // The back arrow closes the dialog without calling saveFilter, so unsaved checkbox changes
        // are dropped.
        backArrow.setOnClickListener {
            clickHelper.click(backArrow)

            customDialog.cancel()
        }

        // For each category the model enables, the checkbox takes its Show flag, joins
        // checkboxList after "all" and becomes visible. Any unchecked shown category clears "all",
        // whose starting state comes from the layout. Disabled categories are hidden and left out
        // of the list, so the all-toggle and the comparison ignore them.
        if (filterModel.experience) {
            experience.isChecked = filterModel.experienceShow
            checkboxList.add(experience)

            if (!filterModel.experienceShow) {
                allSort.isChecked = false
            }
            experience.visibility = View.VISIBLE
        }else {
            experience.visibility = View.GONE
        }

        if (filterModel.rss) {
            rss.isChecked = filterModel.rssShow
            checkboxList.add(rss)

            if (!filterModel.rssShow) {
                allSort.isChecked = false
            }
            rss.visibility = View.VISIBLE
        }else {
            rss.visibility = View.GONE
        }

        if (filterModel.exam) {
            exam.isChecked = filterModel.examShow
            checkboxList.add(exam)

            if (!filterModel.examShow) {
                allSort.isChecked = false
            }
            exam.visibility = View.VISIBLE
        }else {
            exam.visibility = View.GONE
        }

        if (filterModel.mrBuggy) {
            mrBuggy.isChecked = filterModel.mrBuggyShow
            checkboxList.add(mrBuggy)

            if (!filterModel.mrBuggyShow) {
                allSort.isChecked = false
            }
            mrBuggy.visibility = View.VISIBLE
        }else {
            mrBuggy.visibility = View.GONE
        }

        if (filterModel.courses) {
            courses.isChecked = filterModel.coursesShow
            checkboxList.add(courses)

            if (!filterModel.coursesShow) {
                allSort.isChecked = false
            }
            courses.visibility = View.VISIBLE
        }else {
            courses.visibility = View.GONE
        }

        if (filterModel.certificates) {
            certificates.isChecked = filterModel.certificatesShow
            checkboxList.add(certificates)

            if (!filterModel.certificatesShow) {
                allSort.isChecked = false
            }
            certificates.visibility = View.VISIBLE
        }else {
            certificates.visibility = View.GONE
        }

        if (filterModel.speeches) {
            speeches.isChecked = filterModel.speechesShow
            checkboxList.add(speeches)

            if (!filterModel.speechesShow) {
                allSort.isChecked = false
            }
            speeches.visibility = View.VISIBLE
        }else {
            speeches.visibility = View.GONE
        }

        if (filterModel.publications) {
            publications.isChecked = filterModel.publicationsShow
            checkboxList.add(publications)

            if (!filterModel.publicationsShow) {
                allSort.isChecked = false
            }
            publications.visibility = View.VISIBLE
        }else {
            publications.visibility = View.GONE
        }

        if (filterModel.education) {
            education.isChecked = filterModel.educationShow
            checkboxList.add(education)

            if (!filterModel.educationShow) {
                allSort.isChecked = false
            }
            education.visibility = View.VISIBLE
        }else {
            education.visibility = View.GONE
        }

        if (filterModel.events) {
            events.isChecked = filterModel.eventsShow
            checkboxList.add(events)

            if (!filterModel.eventsShow) {
                allSort.isChecked = false
            }
            events.visibility = View.VISIBLE
        }else {
            events.visibility = View.GONE
        }

        if (filterModel.profile) {
            userProfile.isChecked = filterModel.profileShow
            checkboxList.add(userProfile)

            if (!filterModel.profileShow) {
                allSort.isChecked = false
            }
            userProfile.visibility = View.VISIBLE
        }else {
            userProfile.visibility = View.GONE
        }

        // Listeners are attached only after the initial states are set, so filling the checkboxes
        // from the model does not trigger the helpers.
        allSort.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setAllCheck()
            } else {
                setAllUncheck()
            }
        }

        // Each category change re-evaluates whether "all" should be checked.
        experience.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        rss.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        exam.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        mrBuggy.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        courses.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        certificates.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        speeches.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        publications.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        education.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        events.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        userProfile.setOnCheckedChangeListener { compoundButton, b ->
            checkIfAllIsChecked()
        }

        // The dialog appears only when one of the three fragment branches matched.
        if (dialogIsShow) {
            customDialog.show()
        }
    }

    /**
     * An open collapsing dialog consumes the first back press. Otherwise navigation is delegated
     * to BackActionUtils using this screen's back stack.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            if (this.backStackModel != null) {
                BackActionUtils().goBack(this, this.backStackModel!!)
            }
        }
    }
}
