/*
 * Builds the settings screen on top of the base activity's content frame, restores the back stack
 * and slider state passed in the intent, and creates the bottom menu. It wires a language spinner
 * that saves the choice and restarts through the splash screen, plus two groups of image-loading
 * switches (news and ranking) that are stored in default shared preferences and keep each other
 * consistent. The main switches set flags that a background thread reads while the activity is
 * resumed, growing or shrinking two panels by 2 px per tick. `onResume` and `onStop` toggle
 * `activityIsRun` to start and stop that loop. Back press collapses the back stack to its first
 * entry. A nested preference fragment attaches click handlers for the change log and licenses.
 */
package com.garsatro.eduittraining.ui.activities.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.populate.GenerateFixedRSS
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.image.CustomRelativeLayoutShowLogs
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Language
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.ViewUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Settings : BaseActivity() {
    private lateinit var slider: Slider
    private lateinit var collapsing: CollapsingBottomDialog
    lateinit var menuHelper: MenuHelper
    /**
     * Set by the news image switch listener and read on the UI thread by the animation runnable to
     * decide whether the news panel grows or shrinks.
     */
    private var isIncreasesNetwork = false
    private var isIncreasesRankingNetwork = false
    private var isIncreasesNotification = false
    private lateinit var layoutNewsNetwork : RelativeLayout
    private lateinit var layoutRankingNetwork : RelativeLayout
    /**
     * Starts at 1 and is replaced in onCreate by the panel's layout height, which becomes the
     * target height when the panel grows.
     */
    private var maxSizeNewsLayoutNetwork = 1
    private var backStackModel: BackStackModel? = null
    private var sliderIsOn = false
    private var maxSizeRankingLayoutNetwork = 1
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Set true in onResume and false in onStop; the animation thread's inner loop runs only while
     * this is true.
     */
    private var activityIsRun = false
    /**
     * Stays true while an animation thread is alive, so repeated onResume calls do not start a
     * second thread.
     */
    private var isThreadRun = false
    private var valueRegistration = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        val inflater = LayoutInflater.from(context)
        val contentFrameLayout = findViewById<View>(R.id.content) as LinearLayout
        contentFrameLayout.addView(inflater.inflate(R.layout.activity_settings, contentFrameLayout, false) as LinearLayout)
        // Default back stack holding this activity's full class name as its only entry; an
        // intent-supplied stack replaces it.
        val list = ArrayList<BackModel>()
        val back = BackModel()
        back.backClass = packageName + "." + localClassName
        list.add(back)
        backStackModel = BackStackModel()
        backStackModel?.backModels = list
        if (intent != null &&
                intent.getSerializableExtra("backStack") != null) {
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        if (backStackModel == null) {
            backStackModel = BackStackModel()
            val listBack = ArrayList<BackModel>()
            val backModel = BackModel()
            backModel.backClass = packageName + "." + localClassName
            listBack.add(backModel)
            backStackModel?.backModels = listBack
        }else {
            // Expects at least one entry in the stack; only a parameter named "sliderIsOn" is
            // recognised, and any other name is ignored.
            val backModel: BackModel = backStackModel!!.backModels!![backStackModel!!.backModels.size - 1]
            if (backModel.parameters != null && backModel.parameters!!.size > 0) {
                val parameters: MutableList<BackParameterModel> = backModel.parameters!!
                for (param in parameters) {
                    when (param.name) {
                        "sliderIsOn" -> sliderIsOn = param.boolValue
                    }
                }
            }
        }
        // The slider must exist before bottomPanel runs, because MenuHelper receives it.
        slider = Slider(this)
        slider.getSlider()

        if (!sliderIsOn) {
            slider.closeSlider()
        }
        // Reading this property runs its getter, which creates menuHelper, collapsing and
        // bottomNavigationView; onBackPressed needs collapsing to be set by then.
        bottomPanel

        findViewById<RelativeLayout>(R.id.relative_ads).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_close_ads).visibility = View.GONE

        val languageSpinner: Spinner = findViewById(R.id.language_spinner)

        ArrayAdapter.createFromResource(
            this,
            R.array.languages,
            android.R.layout.simple_spinner_dropdown_item
        ).also { adapter ->
            languageSpinner.adapter = adapter
        }

        val defaultLanguage = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("language", "en")
        // Spinner position 0 is "en" and 1 is "pl"; any stored code other than "pl" selects
        // position 0.
        if (defaultLanguage == "pl") {
            languageSpinner.setSelection(1)
        } else {
            languageSpinner.setSelection(0)
        }

        languageSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The listener also fires for the selection made above, but then newLang equals
                // the stored code and nothing happens. For example, stored "pl" selects 1, which
                // gives "pl", so there is no restart. Picking position 0 gives "en", which
                // differs, so the language is set, filters are saved, the activity finishes and
                // the splash opens.
                val newLang = if (position == 0) "en" else "pl"
                if (defaultLanguage != newLang) {
                    Language().setLanguage(this@Settings, newLang)
                    saveNewFilters(newLang)
                    finish()
                    goToSplash()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        layoutNewsNetwork = findViewById(R.id.relative_loadImage)
        layoutRankingNetwork = findViewById(R.id.relative_loadImage_ranking)

        // Captures the heights from the layout as animation targets before onResume sets the news
        // panel to 0.
        layoutNewsNetwork.let { it ->
            maxSizeNewsLayoutNetwork = it.layoutParams.height
        }
        layoutRankingNetwork.let { it ->
            maxSizeRankingLayoutNetwork = it.layoutParams.height
        }

        val switchLoadImage = findViewById<SwitchCompat>(R.id.loadImage_switch)
        val wiFiNetwork = findViewById<SwitchCompat>(R.id.wiFiNetwork_switch)
        val mobileNetwork = findViewById<SwitchCompat>(R.id.mobile_network_switch)

        // Turning loading on while both network switches are off checks both, so loading never
        // stays on with no network selected.
        switchLoadImage.setOnCheckedChangeListener { _Switch, _On ->
            isIncreasesNetwork = _On

            PreferenceManager.getDefaultSharedPreferences(this@Settings)
                .edit().putBoolean("imageLoad", this@Settings.isIncreasesNetwork).apply()
            if (!_On || wiFiNetwork.isChecked || mobileNetwork.isChecked) {
                return@setOnCheckedChangeListener
            }
            wiFiNetwork.isChecked = true
            mobileNetwork.isChecked = true
        }
        val load =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("imageLoad", false)
        // Setting isChecked after the listener is attached triggers the listener when the state
        // changes, which also sets isIncreasesNetwork; if the stored value equals the current
        // state, the flag keeps its default false.
        switchLoadImage.isChecked = load

        findViewById<TextView>(R.id.lan_network_text)
        // Turning off the last checked network also turns off the main switch, whose listener
        // stores false and starts shrinking the panel.
        wiFiNetwork
            .setOnCheckedChangeListener { _Switch, _On ->
                PreferenceManager.getDefaultSharedPreferences(this@Settings)
                    .edit().putBoolean("imageLoadWiFiNetwork", _On).apply()
                if ((!wiFiNetwork.isChecked && !mobileNetwork.isChecked)) {
                    switchLoadImage.isChecked = false
                }
            }

        // The network switches are restored after the main switch. If the main switch was turned
        // on while both were unchecked, its listener checked them; these stored values then
        // overwrite that, and if both are false the last listener turns the main switch off again.
        wiFiNetwork.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("imageLoadWiFiNetwork", false)

        mobileNetwork
            .setOnCheckedChangeListener { _Switch, _On ->
                PreferenceManager.getDefaultSharedPreferences(this@Settings)
                    .edit().putBoolean("imageLoadMobileNetwork", _On).apply()
                if ((!wiFiNetwork.isChecked && !mobileNetwork.isChecked)) {
                    switchLoadImage.isChecked = false
                }
            }

        mobileNetwork.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("imageLoadMobileNetwork", false)

        // The ranking group mirrors the news group, with its own preference keys and its own flag,
        // isIncreasesRankingNetwork.
        val switchLoadImageRanking = findViewById<SwitchCompat>(R.id.load_image_ranking_switch)
        val wiFiNetworkRanking = findViewById<SwitchCompat>(R.id.wiFiNetwork_ranking_switch)
        val mobileNetworkRanking = findViewById<SwitchCompat>(R.id.mobile_network_ranking_switch)

        switchLoadImageRanking.setOnCheckedChangeListener { _Switch, _On ->
            isIncreasesRankingNetwork = _On

            PreferenceManager.getDefaultSharedPreferences(this@Settings)
                .edit().putBoolean("imageRankingLoad", this@Settings.isIncreasesRankingNetwork).apply()
            if (!_On || wiFiNetworkRanking.isChecked || mobileNetworkRanking.isChecked) {
                return@setOnCheckedChangeListener
            }
            wiFiNetworkRanking.isChecked = true
            mobileNetworkRanking.isChecked = true
        }

        val loadRanking =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("imageRankingLoad", false)
        switchLoadImageRanking.isChecked = loadRanking

        wiFiNetworkRanking
            .setOnCheckedChangeListener { _Switch, _On ->
                PreferenceManager.getDefaultSharedPreferences(this@Settings)
                    .edit().putBoolean("imageRankingLoadWiFiNetwork", _On).apply()
                if ((!wiFiNetworkRanking.isChecked && !mobileNetworkRanking.isChecked)) {
                    switchLoadImageRanking.isChecked = false
                }
            }

        wiFiNetworkRanking.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("imageRankingLoadWiFiNetwork", false)

        mobileNetworkRanking
            .setOnCheckedChangeListener { _Switch, _On ->
                PreferenceManager.getDefaultSharedPreferences(this@Settings)
                    .edit().putBoolean("imageRankingLoadMobileNetwork", _On).apply()
                if ((!wiFiNetworkRanking.isChecked && !mobileNetworkRanking.isChecked)) {
                    switchLoadImageRanking.isChecked = false
                }
            }

        mobileNetworkRanking.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("imageRankingLoadMobileNetwork", false)

        findViewById<LinearLayout>(R.id.layout_btn_delete_user).visibility = View.GONE

        // Any exception from this lookup or cast is ignored, so the rest of onCreate still runs.
        try {
            findViewById<CustomRelativeLayoutShowLogs>(R.id.change_log).visibility = View.GONE
        } catch (e: Exception){
        }

        // Opens the open-source licenses screen with a localized title.
        findViewById<LinearLayout>(R.id.licenses).let {
            it.setOnClickListener {
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.licenses))
                startActivity(Intent(this@Settings, OssLicensesMenuActivity::class.java))
            }
        }
    }

    /**
     * Shows a confirmation dialog. On yes, it asks userServer to delete the user; success hides
     * the delete row and exits the user through menuHelper, and failure shows a toast with the
     * returned error text.
     */
    @Suppress("DEPRECATION")
    private fun showDeleteUserDialog(ct: Settings, deleteUserLayout: LinearLayout, deleteUserArrowDown: View) {
        AlertDialog.Builder(ct)
            .setTitle("Delete the user!")
            .setMessage("This functionality is intended exclusively for developers. Be careful! \n\n Delete the user?")
            .setIcon(android.R.drawable.ic_delete)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                val function: (Boolean, String?) -> Unit = { _state: Boolean, _err: String? ->
                    if (_state) {
                        deleteUserLayout.visibility = View.GONE
                        ct.menuHelper.exitFromUser()
                    } else {
                        ViewUtils(ct).showToast("Something wrong! Try again or report to developer. ERROR: $_err")
                    }
                }
                ct.userServer.deleteUser(function)
            }
            .setNegativeButton(android.R.string.no, null).show()
    }

    /**
     * Allows one click per second: the shared Ref flag is cleared, the version check runs,
     * "change_log" is stored as true, and a thread sets the flag back after 1000 ms.
     */
    private fun handleChangeLogClick(
        canClick: Ref.BooleanRef,
        ct: Settings,
        showMefDrawable: ImageView,
        changeLog: View
    ) {
        if (canClick.element) {
            canClick.element = false
            ct.checkLastVersion()
            ct.preferenceManager.edit().putBoolean("change_log", true).apply()

            Thread{
                Thread.sleep(1000)
                canClick.element = true
            }.start()
            showMefDrawable.visibility = View.GONE
        }
    }

    /**
     * Declared as a Unit property, so every read rebuilds the MenuHelper and replaces collapsing
     * and bottomNavigationView.
     */
    private val bottomPanel: Unit
        get() {
            val ct : BaseActivity = this@Settings
            menuHelper = MenuHelper(ct, backStackModel, slider)
            collapsing = menuHelper.setDataMenu()
            bottomNavigationView = menuHelper.bottomNavigationView
        }

    override fun onResume() {
        super.onResume()
        synchronized(this) { activityIsRun = true }
        // Only the news panel is reset to height 0 here; the ranking panel keeps its current
        // params until the thread updates it.
        val params : RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutNewsNetwork.layoutParams = params
        if (!isThreadRun){
            isThreadRun = true
            // Expands or collapses the network option panels step by step while the activity runs
            Thread{
                // The heights are local to the thread, so each new thread starts both panels from
                // 0. With a target of 301, the height goes 298, 300, 302 and is then snapped to
                // 301, so it overshoots by at most 1 px for one tick.
                var height = 0
                var heightRanking = 0
                do {
                while (activityIsRun) {
                    // Each pass posts one step to the main thread and then sleeps 2 ms, so the
                    // steps queue on the UI thread instead of touching views from this thread.
                    runOnUiThread(Runnable {
                        if (isIncreasesNetwork) {
                            if (height < maxSizeNewsLayoutNetwork) {
                                height += 2
                            }else {height = maxSizeNewsLayoutNetwork}
                            layoutNewsNetwork.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height)
                        }else{

                            if (height > 0) {
                                height -= 2
                            }else {height = 0}
                            layoutNewsNetwork.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height)
                        }
                        if (isIncreasesRankingNetwork) {
                            if (heightRanking < maxSizeRankingLayoutNetwork) {
                                heightRanking += 2
                            }else {heightRanking = maxSizeRankingLayoutNetwork}
                            layoutRankingNetwork.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                heightRanking)
                        }else{
                            if (heightRanking > 0) {
                                heightRanking -= 2
                            }else {heightRanking = 0}
                            layoutRankingNetwork.layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                heightRanking)
                        }
                    })

                    Thread.sleep(2)
                }
                } while (synchronized(this@Settings) { isThreadRun = activityIsRun; activityIsRun })
            }.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the inner animation loop on its next check.
        activityIsRun = false
    }

    /**
     * Opens the splash screen through BackActionUtils, passing parameters for the current entry
     * and for the new entry, both taken from the slider; does nothing when backStackModel is null.
     */
    fun goToSplash() {
        if (backStackModel != null) {
            val utils = BackActionUtils()
            val parametersCurrent =
                UtilsBackParams().getBackParameters(backStackModel!!, slider)

            val parameters = UtilsBackParams().setParameters(slider)

            utils.openActivityAndUpdateBackStack(
                SplashActivity::class.java,
                this,
                backStackModel!!,
                parametersCurrent,
                parameters
            )
        }
    }

    /**
     * Produces the single "sliderIsOn" parameter, the same name onCreate reads back from the last
     * stack entry.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val list: ArrayList<BackParameterModel> = ArrayList()
        val param = BackParameterModel()
        param.boolValue = slider.sliderIsOn()
        param.name = "sliderIsOn"
        list.add(param)
        return list
    }

    // Keeps only the first back stack entry, carrying the current slider state
    private fun setFirstActivityParam() {
        val backModel: BackModel = backStackModel!!.backModels!![0]
        backModel.parameters = setParameters()
        // The entry at index 0 was taken before clearing, so the same object is put back as the
        // only entry.
        backStackModel!!.backModels.clear()
        backStackModel!!.backModels.add(backModel)
    }

    /**
     * An open collapsing dialog is closed first; only when none is open is the stack reduced to
     * its first entry and navigation goes back. The super implementation is not called.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            setFirstActivityParam()

            if (backStackModel != null) {

                BackActionUtils().goBack(this, backStackModel!!)
            }
        }
    }

    /**
     * Saves the filter for the language, then in a coroutine finds the fixed RSS entry with id 1
     * and sets its shoving flag to true only for "pl". The database update is skipped when
     * getRssDatabase returns null. GlobalScope is not tied to this activity, so the update can
     * finish after the activity has closed.
     */
    fun saveNewFilters(langCode: String){
        val context = this@Settings
        Utils.saveFilterFromEvent(context, langCode)
        val fixedRss = context.run { RssDb.getRssDatabase(this) }
        val fixedRssDao = fixedRss?.fixedRssDao()
        GlobalScope.launch {
            val rss = GenerateFixedRSS.getFixedRSS(context).firstOrNull {
                it.id == 1L
            }
            if (rss != null){
                rss.shoving = langCode == "pl"
                fixedRssDao?.update(rss)
            }
        }
    }

    /**
     * Receives the ScrollView through its constructor and scrolls it to y = 1 both after its
     * preferences are created and after the activity is created.
     */
    class SettingsFragment(val scroll: ScrollView) : PreferenceFragmentCompat() {

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Disables the overscroll effect on the preference list.
            listView.overScrollMode = View.OVER_SCROLL_NEVER
            scroll.scrollTo(0, 1)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preference_prod, rootKey)

            setChangePreference()
            setLicensesPreference()
            scroll.scrollTo(0, 1)
        }

        /**
         * canClick is a captured local shared with the reset thread, so clicks on the change log
         * are accepted at most once per second, and each accepted click stores "change_log" as
         * true.
         */
        private fun setChangePreference() {
            var canClick = true
            val changePreference: PreferenceScreen? = findPreference("change_log")
            if (changePreference != null) {
                changePreference.setOnPreferenceClickListener {
                    if (canClick) {
                        canClick = false
                        (activity as BaseActivity).checkLastVersion()
                        (activity as BaseActivity).preferenceManager.edit().putBoolean("change_log", true).apply()

                        Thread {
                            Thread.sleep(1000)
                            canClick = true
                        }.start()
                    }
                    true
                }
            }
        }

        /**
         * The licenses preference opens the same licenses screen as the activity's licenses row.
         */
        private fun setLicensesPreference() {
            val changePreference: PreferenceScreen? = findPreference("licenses")
            if (changePreference != null) {
                changePreference.setOnPreferenceClickListener {
                    OssLicensesMenuActivity.setActivityTitle(getString(R.string.licenses))
                    startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
                    true
                }
            }
        }
    }
}
