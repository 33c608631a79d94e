/*
 * Hosts the main screen inside a navigation drawer layout and routes to the exams, RSS, experience
 * and settings screens from the drawer, the toolbar and four buttons. A BackStackModel travels
 * between screens in the intent extra "backStack". onCreate either adopts that stack or starts a
 * new one whose single entry names this class. Each go-to method hands the stack to
 * BackActionUtils with two parameter lists that record whether the slider is open, so that state
 * can be restored on return. The back key must be pressed twice within two seconds to close the
 * screen.
 */
package com.garsatro.eduittraining.ui.activities.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.navigation.NavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.experience.ExperienceActivity
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.activities.settings.SettingsActivity
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Navigation
import com.garsatro.eduittraining.utils.Slider
import com.garsatro.eduittraining.utils.ViewUtils

class MainActivity : BaseActivity() {
    internal lateinit var navigation: Navigation
    private lateinit var viewUtils: ViewUtils
    private lateinit var slider: Slider
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it stays 0 until the
     * first press.
     */
    private var backPressed: Long = 0
    /**
     * Slider state restored from the back stack; it defaults to open.
     */
    private var sliderIsOn: Boolean = true
    private var backStackModel: BackStackModel? = null

    /**
     * Drawer item handler: each destination first closes the drawer, then opens its screen after a
     * 190 ms pause. The pause runs on a new thread so the UI thread is not blocked, and
     * runOnUiThread moves the navigation back onto it. Returning true marks the item as handled.
     */
    private val optionsItemSelected = object : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.nav_exams -> {
                    navigation.hideDrawer()
                    Thread {
                        try {
                            Thread.sleep(190)
                            runOnUiThread { goToExams() }
                        } catch (e: NumberFormatException) {
                        }
                    }.start()
                    true
                }
                R.id.nav_rss_feed -> {
                    navigation.hideDrawer()
                    Thread {
                        try {
                            Thread.sleep(190)
                            runOnUiThread { goToRSS() }
                        } catch (e: NumberFormatException) {
                        }
                    }.start()
                    true
                }
                R.id.nav_experience -> {
                    navigation.hideDrawer()
                    Thread {
                        try {
                            Thread.sleep(190)
                            runOnUiThread { goToExperience() }
                        } catch (e: NumberFormatException) {
                        }
                    }.start()
                    true
                }
                // This is already the main screen, so only the drawer is closed.
                R.id.nav_main -> {
                    navigation.hideDrawer()
                    return true
                }
                else -> {
                    return true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_layout)
        val inflater = LayoutInflater.from(this)
        val parentLayout = findViewById<LinearLayout>(R.id.content)
        // The screen's own layout is inflated into the content container of the drawer layout
        // rather than set directly, so the drawer and toolbar wrap it.
        val activityLayout: ConstraintLayout = inflater.inflate(R.layout.activity_main, parentLayout, false) as ConstraintLayout
        parentLayout.addView(activityLayout)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.contentInsetStartWithNavigation = 0
        toolbar.setNavigationIcon(R.drawable.ic_action_name)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.show()
        setTitle(R.string.main)
        navigation = Navigation(this, optionsItemSelected)
        navigation.connectNavigation()
        navigation.getNavigationView().setCheckedItem(R.id.nav_main)
        viewUtils = ViewUtils(this)
        if (intent != null && intent.getSerializableExtra("backStack") != null){
            this.backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        // No stack was passed, so start one whose only entry is this activity's class name, built
        // from the package name and the local class name.
        if (this.backStackModel == null){
            this.backStackModel = BackStackModel()
            val backModels = ArrayList<BackModel>()
            val backModel = BackModel()
            backModel.backClass = this.packageName+"."+this.localClassName
            backModels.add(backModel)
            this.backStackModel!!.backModels = backModels
        } else {
            // The last entry's sliderIsOn parameter, if present, restores whether the slider was
            // open; if there are duplicates, the last one wins.
            val lastBackModel = this.backStackModel!!.backModels[this.backStackModel!!.backModels.size - 1]
            if (lastBackModel.parameters != null && lastBackModel.parameters!!.size > 0) {
                for (param in lastBackModel.parameters!!) {
                    if (param.name.equals("sliderIsOn")) {
                        sliderIsOn = param.boolValue
                    }
                }
            }
        }
        slider = Slider(this)
        slider.getSlider()
        // The slider is built open and is closed only when the restored state says so.
        if (!sliderIsOn) {
            slider.closeSlider()
        }
        setClick()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                goToSettings()
                return true
            }
            // android.R.id.home is the toolbar's navigation icon, which opens the drawer here.
            android.R.id.home -> {
                navigation.showDrawer()
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun setClick(){
        findViewById<Button>(R.id.button_rss).setOnClickListener { goToRSS() }
        findViewById<Button>(R.id.button_settings).setOnClickListener { goToSettings() }
        findViewById<Button>(R.id.button_experience).setOnClickListener { goToExperience() }
        findViewById<Button>(R.id.button_exams).setOnClickListener { goToExams() }
    }

    internal fun goToRSS() {
        // Each go-to method does nothing when the stack is null, though onCreate always sets one.
        if (this.backStackModel != null){
            val backAction  =  BackActionUtils()
            backAction.openActivityAndUpdateBackStack(RSSActivity::class.java, this, this.backStackModel!!, getBackParameters(), setParameters())
        }
    }

    private fun goToSettings() {
        if (this.backStackModel != null){
            val backAction  =  BackActionUtils()
            // Settings receives an empty parameter list, unlike the other screens, which get the
            // slider state.
            backAction.openActivityAndUpdateBackStack(SettingsActivity::class.java, this, this.backStackModel!!, getBackParameters(), ArrayList<BackParameterModel>())
        }
    }

    internal fun goToExperience() {
        if (this.backStackModel != null){
            val backAction  =  BackActionUtils()
            backAction.openActivityAndUpdateBackStack(ExperienceActivity::class.java, this, this.backStackModel!!, getBackParameters(), setParameters())
        }
    }

    internal fun goToExams() {
        if (this.backStackModel != null){
            val backAction  =  BackActionUtils()
            backAction.openActivityAndUpdateBackStack(ExamListActivity::class.java, this, this.backStackModel!!, getBackParameters(), setParameters())
        }
    }

    /**
     * Builds the parameters stored for this screen: the last stack entry's parameters minus any
     * old sliderIsOn, plus one fresh sliderIsOn holding the slider's current state. For example,
     * entry parameters [sliderIsOn=true, x] with the slider now closed become [x,
     * sliderIsOn=false], so exactly one such parameter remains.
     */
    private fun getBackParameters(): ArrayList<BackParameterModel>{
        val backParameters = ArrayList<BackParameterModel>()
        val lastBackModel = this.backStackModel!!.backModels[this.backStackModel!!.backModels.size -1]
        if (lastBackModel.parameters != null ){
            lastBackModel.parameters?.filter{ it.name != "sliderIsOn"}?.let { backParameters.addAll(it) }
        }
        val sliderOnParam = BackParameterModel()
        sliderOnParam.boolValue = slider.sliderIsOn()
        sliderOnParam.name = "sliderIsOn"
        backParameters.add(sliderOnParam)
        return backParameters
    }

    /**
     * Parameters sent to the screen being opened: only the current slider state.
     */
    private fun setParameters(): ArrayList<BackParameterModel>{
        val parameters = ArrayList<BackParameterModel>()
        val sliderOnParam = BackParameterModel()
        sliderOnParam.boolValue = slider.sliderIsOn()
        sliderOnParam.name = "sliderIsOn"
        parameters.add(sliderOnParam)
        return parameters
    }

    override fun onBackPressed()
    {
        // A second press within 2000 ms of the one that showed the toast closes the screen. A
        // press at 10000 ms followed by one at 11500 ms finishes, since 12000 > 11500. Because
        // backPressed starts at 0, the first press shows the toast.
        if (backPressed + 2000 > System.currentTimeMillis())
        {
            finish()
        }
        else
        {
            viewUtils.showToast(resources.getString(R.string.double_click_back_to_exit))
            backPressed = System.currentTimeMillis()
        }
    }
}
