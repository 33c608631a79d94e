/*
 * Runs a six-page testing-cost questionnaire in a ViewPager, shows the details of a saved estimate
 * with a contact action, and lists saved estimates with undoable deletion. Answers live in
 * tableOfSelect, which PageAdapterTest reads and replaces through the getTab and setTab lambdas.
 * showPage moves the pager and then tells that page's fragment to refresh, so the adapter must be
 * set before it is first called. Stored preferences choose the start page, and the back-stack
 * model carries the slider state between screens.
 */
package com.garsatro.eduittraining.ui.activities.estimation

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.estimation.adapter.EstimationRecyclerAdapter
import com.garsatro.eduittraining.ui.activities.estimation.adapter.PageAdapterTest
import com.garsatro.eduittraining.ui.activities.estimation.dialog.Dialogs
import com.garsatro.eduittraining.ui.activities.estimation.fragments.CostApproximately
import com.garsatro.eduittraining.ui.activities.estimation.fragments.KindOfApp
import com.garsatro.eduittraining.ui.activities.estimation.fragments.NumberOfPlatforms
import com.garsatro.eduittraining.ui.activities.estimation.fragments.TestingFunctionality
import com.garsatro.eduittraining.ui.activities.estimation.fragments.VolumeOfOneModule
import com.garsatro.eduittraining.ui.activities.estimation.fragments.WhatApp
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.snack.SnackBar
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EstimationOfTesting : BaseActivity() {

    /**
     * Built by MenuHelper in onCreate; onBackPressed closes this dialog first, before any page
     * navigation.
     */
    private lateinit var collapsing: CollapsingBottomDialog
    private lateinit var slider: Slider
    /**
     * Taken from the "sliderIsOn" parameter of the last back-stack entry; when it stays false,
     * onCreate closes the slider.
     */
    private var sliderIsOn: Boolean = false
    private lateinit var viewPager: ViewPager
    /**
     * Replaced by the intent's "backStack" extra when one is present, so the default instance is
     * used only when that extra is missing.
     */
    private var backStackModel = BackStackModel()
    /**
     * Holds one Int for each of the keys 0 to 4, all starting at 0; retest swaps in a fresh zeroed
     * map rather than clearing this one.
     */
    private var tableOfSelect: MutableMap<Int, Int> = mutableMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0, 4 to 0)

    /**
     * Returns whatever map the field holds at call time, so the adapter sees the new object after
     * setTab or retest instead of a stale captured one.
     */
    private val getTab = { tableOfSelect }
    private val setTab = { tab: MutableMap<Int, Int> -> tableOfSelect = tab }

    /**
     * Refilled by the observer in onCreate; showList hands it to the adapter and the delete
     * listener bounds-checks positions against it.
     */
    var estimationList = mutableListOf<EstimationInfo>()

    /**
     * Fills the estimate detail layout from one EstimationInfo and shows it in a CustomDialog; it
     * is also passed to EstimationRecyclerAdapter as the item-open callback.
     */
    @SuppressLint("SetTextI18n")
    val showEstimateDialog: (EstimationInfo) -> Unit = { estimationInfo ->
        val layout = LayoutInflater.from(this).inflate(R.layout.estimation_data_layout, null)
        val valueText = layout.findViewById<TextView>(R.id.value)
        val valueText2 = layout.findViewById<TextView>(R.id.value_2)
        val request = layout.findViewById<ImageView>(R.id.request)
        val mandaysText = layout.findViewById<TextView>(R.id.mandays_text)
        val mandaysValue = layout.findViewById<TextView>(R.id.mandays_value)
        val discountText = layout.findViewById<TextView>(R.id.discount_text)
        val valueDiscount = layout.findViewById<TextView>(R.id.value_discount)
        val textDetails = layout.findViewById<TextView>(R.id.text_details)
        val numberOfPagesText = layout.findViewById<TextView>(R.id.number_of_pages_text)
        val numberOfPagesValue = layout.findViewById<TextView>(R.id.number_of_pages_value)
        val applicationTypeText = layout.findViewById<TextView>(R.id.application_type_text)
        val applicationTypeValue = layout.findViewById<TextView>(R.id.application_type_value)
        val pageTypeText = layout.findViewById<TextView>(R.id.page_type_text)
        val pageTypeValue = layout.findViewById<TextView>(R.id.page_type_value)
        val applicationSizeText = layout.findViewById<TextView>(R.id.application_size_text)
        val applicationSizeValue = layout.findViewById<TextView>(R.id.application_size_value)
        val typeOfTestingText = layout.findViewById<TextView>(R.id.type_of_testing_text)
        val typeOfTestingValue = layout.findViewById<TextView>(R.id.type_of_testing_value)
        val dateText = layout.findViewById<TextView>(R.id.date_text)
        val dateValue = layout.findViewById<TextView>(R.id.date_value)
        val buttonSent = layout.findViewById<TextView>(R.id.button_sent_estimation_data)

        buttonSent.visibility = View.VISIBLE

        val rate = estimationInfo.rate.toDouble()
        val vS = CostApproximately.Result(estimationInfo.testResult, estimationInfo.testManDay)
        val eur = Math.ceil(vS.coast.div(rate)).toFloat().toInt()

        if (eur > 30000) {
            // Above 30000 EUR the second value view replaces the price and no discount is shown;
            // for example, coast 150000 at rate 4.0 gives 37500, which takes this branch.
            // contact() later checks valueText2's visibility to pick its message.
            valueText2.visibility = View.VISIBLE
            valueText.visibility = View.GONE

            mandaysText.visibility = View.VISIBLE
            mandaysValue.visibility = View.VISIBLE
            mandaysValue.text = "${vS.manDay} MD"

            discountText.visibility = View.GONE
            valueDiscount.visibility = View.GONE
        } else {
            valueText2.visibility = View.GONE

            valueText.visibility = View.VISIBLE
            valueText.text = "$eur EUR"

            mandaysText.visibility = View.VISIBLE
            mandaysValue.text = "${vS.manDay} MD"
            mandaysValue.visibility = View.VISIBLE

            discountText.visibility = View.VISIBLE
            // The discount price is coast less 10 percent, divided by rate and truncated by toInt
            // rather than rounded up: coast 100000 at rate 4.0 gives 90000 / 4 = 22500 EUR.
            val valueForDiscount = (vS.coast - (vS.coast * 0.1)).div(rate).toInt()
            valueDiscount.text = "$valueForDiscount EUR"
            valueDiscount.visibility = View.VISIBLE
        }

        request.visibility = View.GONE

        val textDetailsClick = layout.findViewById<TextView>(R.id.text_details)
        val arrow = layout.findViewById<ImageView>(R.id.arrow)
        val layoutDetails = layout.findViewById<RelativeLayout>(R.id.details_layout)

        val tableOfSelection = estimationInfo.testTableResult.split(",")
        numberOfPagesText.text = getString(R.string.number_of_devices)
        numberOfPagesValue.text = tableOfSelection[4]
        applicationSizeText.text = getString(R.string.application_size)
        when (tableOfSelection[0].toInt()) {
            // testTableResult is split on commas and read by index, so it needs at least five
            // fields; first-field values 2, 3 and 4 hide the page-type row, and any other value
            // shows its label.
            2 -> {
                pageTypeText.visibility = View.GONE
                pageTypeValue.visibility = View.GONE
            }
            3 -> {
                pageTypeText.visibility = View.GONE
                pageTypeValue.visibility = View.GONE
            }
            4 -> {
                pageTypeText.visibility = View.GONE
                pageTypeValue.visibility = View.GONE
            }
            else -> pageTypeText.visibility = View.VISIBLE
        }
        applicationTypeValue.text = when (tableOfSelection[0].toInt()) {
            // A first field of 2, 3 or 4 maps to a fixed type name. Any other value is treated as
            // web or cloud: it shows the page type from field 1, with unknown values falling back
            // to shop, and relabels the count and size rows for browsers and page size.
            2 -> getString(R.string.mobile_app)
            3 -> getString(R.string.desktop)
            4 -> getString(R.string.other)
            else -> {
                pageTypeValue.visibility = View.VISIBLE
                pageTypeValue.text = when (tableOfSelection[1].toInt()) {
                    1 -> getString(R.string.shop)
                    2 -> getString(R.string.information_page)
                    3 -> getString(R.string.other)
                    else -> getString(R.string.shop)
                }
                numberOfPagesText.text = getString(R.string.number_of_browsers)
                applicationSizeText.text = getString(R.string.page_size)
                getString(R.string.web_cloud)
            }
        }

        applicationSizeValue.text = when (tableOfSelection[2].toInt()) {
            // Field 2 picks the size label, and any value other than 1 to 3 falls back to the
            // small label.
            1 -> getString(R.string.small_1_5_functions)
            2 -> getString(R.string.middle_6_15_functions)
            3 -> getString(R.string.big_16_inifinity_functions)
            else -> getString(R.string.small_1_5_functions)
        }

        typeOfTestingValue.text = when (tableOfSelection[3].toInt()) {
            // Field 3 picks the testing type, and any value other than 1 to 4 falls back to
            // functionality.
            1 -> getString(R.string.functionality)
            2 -> getString(R.string.usability)
            3 -> getString(R.string.performance)
            4 -> getString(R.string.security)
            else -> getString(R.string.functionality)
        }

        textDetailsClick.setOnClickListener {                       // briefly block clicks on the details layout
            // Only the details layout's own clickability is switched off for 300 ms; the toggle
            // below still runs at once on every tap of the text.
            val prevent = Thread {
                this.runOnUiThread { layoutDetails.isClickable = false }
                Thread.sleep(300)
                this.runOnUiThread { layoutDetails.isClickable = true }
            }
            prevent.start()

            // Toggles the details section and rotates the arrow to 90 degrees when open or back to
            // 0 when closed.
            if (layoutDetails.visibility == View.VISIBLE) {
                layoutDetails.visibility = View.GONE
                arrow.animate().rotation(0F)
            } else {
                layoutDetails.visibility = View.VISIBLE
                arrow.animate().rotation(90F)
            }
        }

        dateValue.text = estimationInfo.testDay

        CustomDialog(this, null, layout, estimationInfo.nameOfProject).showDialog()

        contact(
                buttonSent,
                numberOfPagesText,
                applicationTypeText,
                applicationTypeValue,
                numberOfPagesValue,
                pageTypeText,
                pageTypeValue,
                applicationSizeText,
                applicationSizeValue,
                typeOfTestingValue,
                dateText,
                typeOfTestingText,
                dateValue,
                valueText2,
                valueDiscount,
                mandaysValue
        )
    }

    /**
     * Steps run in a fixed order: add the page to the content container, read the back stack, set
     * up the slider and menu, attach the pager adapter, and only then choose the start page,
     * because showPage casts viewPager.adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        val content = findViewById<LinearLayout>(R.id.content)

        val page = inflater.inflate(
                R.layout.activity_valuation_of_testing, // page with fragments
                content,
                false
                                   ) as LinearLayout
        // The page is added to the content container that BaseActivity supplies.
        content.addView(page)

        intent?.let { nIntent ->
            nIntent.getSerializableExtra("backStack")?.let { bStack ->
                backStackModel = bStack as BackStackModel
            }
        }

        // Reads the last back-stack entry, so backModels must hold at least one entry or this
        // index becomes -1.
        val countModel = backStackModel.backModels.size - 1
        val model = backStackModel.backModels[countModel]
        model.parameters?.let { paramList ->
            if (paramList.size > 0) {
                paramList.forEach { param ->
                    if (param.name.equals("sliderIsOn", ignoreCase = false))
                        sliderIsOn = param.boolValue
                }
            }
        }

        slider = Slider(this)

        slider.getSlider()

        if (!sliderIsOn) slider.closeSlider()

        // MenuHelper receives the same back-stack model and slider and returns the collapsing
        // dialog that onBackPressed checks.
        collapsing = MenuHelper(
                this,
                backStackModel,
                slider
        ).setDataMenu()

        viewPager = findViewById(R.id.view_pager_testing)
        val adapter = PageAdapterTest(
                this,
                this.supportFragmentManager,
                viewPager,
                backStackModel,
                getTab,
                setTab
        )
        // Keeps up to six pages on each side of the current one, so all pages 0 to 5 that showPage
        // and popupMenu reach stay attached.
        viewPager.offscreenPageLimit = 6
        viewPager.adapter = adapter

        val resultVal = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("test_result", 0)

        val resultDay = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("test_table_result", "")

        // A stored non-zero test_result together with a non-empty test_table_result opens result
        // page 5; for example, a result of 0 or an empty table opens page 0.
        if (resultVal != 0 && resultDay.isNullOrEmpty().not()) {
            showPage(5)
        } else showPage(0)

        val more = findViewById<ImageView>(R.id.more)
        more.setOnClickListener {
            popupMenu(more)
        }

        // Each emission replaces estimationList with a new list holding only entries whose
        // isDelete is false, so a list handed to an adapter earlier is a different object.
        estimationViewModel.estimates.observe(this, Observer { list ->
            estimationList = list.filter {
                    it.isDelete.not()
            }.toMutableList()
        })
    }

    /**
     * Turns the sent button into a contact button whose click builds a plain-text summary from the
     * labels and values currently shown, including the page-type row only when it is visible.
     */
    @SuppressLint("SetTextI18n")
    private fun contact(
            buttonSent: TextView,
            numberOfPagesText: TextView,
            applicationTypeText: TextView,
            applicationTypeValue: TextView,
            numberOfPagesValue: TextView,
            pageTypeText: TextView,
            pageTypeValue: TextView,
            applicationSizeText: TextView,
            applicationSizeValue: TextView,
            typeOfTestingValue: TextView,
            dateText: TextView,
            typeOfTestingText: TextView,
            dateValue: TextView,
            valueText2: TextView,
            valueDiscount: TextView,
            mandaysValue: TextView

                       ) {
        buttonSent.setBackgroundResource(R.drawable.body_btn_blue_14)
        buttonSent.text = getString(R.string.contact_us)
        buttonSent.setOnClickListener {
            val text: String
            // The over-30000 case ends with the individual-valuation note; the other branch ends
            // with the discounted price and the man-days instead.
            if (valueText2.visibility == View.VISIBLE) {
                text = getString(R.string.testing) + "\n\n" + numberOfPagesText.text + ":\n " +
                        numberOfPagesValue.text + "\n\n" +
                        applicationTypeText.text + ":\n " +
                        applicationTypeValue.text + "\n\n" +
                        (if (pageTypeText.visibility == View.VISIBLE) "${pageTypeText.text}: \n${pageTypeValue.text}\n\n"
                        else "") + "${applicationSizeText.text}: \n${applicationSizeValue.text}\n\n" +
                                "${typeOfTestingText.text}: \n${typeOfTestingValue.text}\n\n" +
                                "${dateText.text}: \n${dateValue.text}\n\n" +
                                getString(R.string.the_value_generated_requires_an_individual_valuation) +
                                "\n\n"
            } else {
                text = getString(R.string.testing) + "\n\n" + numberOfPagesText.text + ": \n" +
                        numberOfPagesValue.text + "\n\n" +
                        applicationTypeText.text + ": \n" +
                        applicationTypeValue.text + "\n\n" +
                        (if (pageTypeText.visibility == View.VISIBLE) "${pageTypeText.text}: \n${pageTypeValue.text}\n\n"
                        else "") + "${applicationSizeText.text}: \n${applicationSizeValue.text}\n\n" +
                                "${typeOfTestingText.text}: \n${typeOfTestingValue.text}\n\n" +
                                "${dateText.text}: \n${dateValue.text}\n\n" +
                                getString(R.string.estimated_cost_with_our_discount) + ": \n${valueDiscount.text}\n\n" +
                                "${getString(R.string.estimated_time)}: \n${mandaysValue.text}\n\n\n"
            }

            // The assembled text goes to the contact dialog from Dialogs.
            Dialogs(this).showContactDialog(text)
        }
    }

    /**
     * Shows saved estimates in a list dialog. Deleting an item first marks it deleted and offers
     * undo, and after four seconds removes it for good unless undo was pressed.
     */
    private fun showList() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_racycler_view_list, null)
        val recyclerList = view.findViewById<RecyclerView>(R.id.recycler_list)
        val textNothingFound = view.findViewById<TextView>(R.id.text_nothing_found)
        recyclerList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The divider drawable is applied only when resources return a non-null drawable.
        val dividerVertical = resources.getDrawable(R.drawable.vertical_divider_7dp)
        dividerVertical?.run { dividerItemDecoration.setDrawable(this) }
        recyclerList.addItemDecoration(dividerItemDecoration)

        // Declared before the listener so the listener can capture it, but assigned only at the
        // end, so the listener falls back to the activity content while it is still null.
        var dialog: AlertDialog? = null

        // Positions at or beyond estimationList's size are ignored.
        val listener: (pos: Int) -> Unit = { i ->
            if (estimationList.size > i) {
                val estimation = estimationList[i]
                // Shared by the undo callback, which sets it to false, and the timer thread, which
                // deletes only while it is still true.
                var del = true
                // The old estimation_edited value is kept so undo can restore it; the flag is set
                // to true right away.
                val flag = preferenceManager.getBoolean("estimation_edited", false)
                preferenceManager.edit().putBoolean("estimation_edited", true).apply()
                // The soft delete is saved in the background by writing the entry with isDelete
                // set to true through insertEstimate.
                GlobalScope.launch {
                    estimation.isDelete = true
                    UserRepositories(this@EstimationOfTesting).insertEstimate(estimation)
                }
                val adapter = recyclerList.adapter as EstimationRecyclerAdapter
                adapter.removeItem(i)

                val snackBar = SnackBar(
                        this,
                        dialog?.findViewById<RelativeLayout>(R.id.body) ?: findViewById<View>(R.id.content)
                )
                val snack = snackBar.showTwoButtonSnackBar(
                        {
                            estimation.isDelete = false
                            del = false
                            preferenceManager.edit()
                                    .putBoolean("estimation_edited", flag).apply()
                            GlobalScope.launch {
                                UserRepositories(this@EstimationOfTesting).insertEstimate(estimation)
                            }
                            val adapter = recyclerList.adapter as EstimationRecyclerAdapter
                            // Undo puts the entry back at position i only when the adapter's list
                            // has no equal item, so it cannot be inserted twice.
                            adapter.getList().find { item ->
                                item == estimation
                            }?.run {
                                // already in the list, nothing to restore
                            } ?: adapter.restoreItem(estimation, i)

                            textNothingFound?.run {
                                this.visibility = View.GONE
                            }
                        },
                        getString(R.string.item_has_been_removed_from_the_list),
                        false
                                                                          )
                val button1 = snack.view.findViewById<TextView>(R.id.button_1)
                button1.text = getString(R.string.undo)
                snack.show()
                // After 4000 ms an entry that was not undone is deleted locally when idServer
                // equals -1L, and through userServer otherwise.
                val thread = Thread {
                    Thread.sleep(4000)
                    if (del) {
                        if (estimation.idServer == -1L) {
                            estimationRepository.delete(estimation)
                        } else {
                            userServer.deleteEstimation(estimation)
                        }
                    }

                    // Back on the UI thread, the list dialog is cancelled once estimationList is
                    // empty.
                    this.runOnUiThread {
                        if (estimationList.isEmpty()) {
                            dialog?.cancel()
                        }
                    }
                }
                thread.start()

                val adapter2 = recyclerList.adapter as EstimationRecyclerAdapter
                // The empty-state text appears when the removal emptied the adapter's list.
                if (adapter2.getList().isEmpty()) textNothingFound?.run { this.visibility = View.VISIBLE }
            }
        }

        // The adapter gets the detail-dialog callback for opening an item and the listener above
        // for deleting one.
        recyclerList.adapter = EstimationRecyclerAdapter(
                this,
                estimationList,
                showEstimateDialog,
                listener
                                                        )

        if (estimationList.isEmpty()) textNothingFound?.run { this.visibility = View.VISIBLE }

        dialog = CustomDialog(
                this,
                null,
                view,
                getString(R.string.list_of_your_estimations)
                             ).showDialog()
    }

    /**
     * Shows the overflow menu, where save is offered only on result page 5 and only while that
     * page's sent button is visible.
     */
    private fun popupMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menuInflater.inflate(R.menu.more_save_list, popupMenu.menu)
        popupMenu.menu.findItem(R.id.save_btn).isVisible = viewPager.currentItem == 5 &&
                (viewPager.adapter as PageAdapterTest).getItem(5).let { costApprox ->
                    (costApprox as CostApproximately).buttonSent?.visibility == View.VISIBLE
                }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Save asks the CostApproximately fragment on page 5 to set the project name, and
                // list opens showList; returning true marks the click as handled.
                R.id.save_btn -> {
                    (viewPager.adapter as PageAdapterTest).getItem(5).let { costApprox ->
                        (costApprox as CostApproximately).setProjectName()
                    }
                }
                R.id.list_btn -> {
                    showList()
                }
            }
            true
        }
    }

    /**
     * Starts the questionnaire over: it gives getTab a fresh zeroed map, returns to page 0 and
     * removes the "test_day" preference.
     */
    fun retest() {
        tableOfSelect = mutableMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0, 4 to 0)
        val adapter = viewPager.adapter as PageAdapterTest
        showPage(0)
        PreferenceManager.getDefaultSharedPreferences(this).edit().let {
            it.remove("test_day")
            it.apply()
        }
    }

    /**
     * The fragment for each index is cast to a fixed class, 0 WhatApp through 5 CostApproximately,
     * so the adapter's page order must match. The check reads currentItem after it is set, so
     * refresh runs for whichever page the pager actually landed on.
     */
    fun showPage(numberOfPage: Int) {
        val adapter = viewPager.adapter as PageAdapterTest
        viewPager.currentItem = numberOfPage

        if (viewPager.currentItem == 0) {
            (viewPager.adapter as PageAdapterTest).getItem(0).let {
                (it as WhatApp).setValues()
            }
        }
        if (viewPager.currentItem == 1) {
            (viewPager.adapter as PageAdapterTest).getItem(1).let {
                (it as KindOfApp).setValues()
            }
        }
        if (viewPager.currentItem == 2) {
            (viewPager.adapter as PageAdapterTest).getItem(2).let {
                (it as VolumeOfOneModule).setValues()
            }
        }
        if (viewPager.currentItem == 3) {
            (viewPager.adapter as PageAdapterTest).getItem(3).let {
                (it as TestingFunctionality).setValues()
            }
        }
        if (viewPager.currentItem == 4) {
            (viewPager.adapter as PageAdapterTest).getItem(4).let {
                (it as NumberOfPlatforms).setValues()
            }
        }
        if (viewPager.currentItem == 5) {
            (viewPager.adapter as PageAdapterTest).getItem(5).let {
                (it as CostApproximately).setDetails()
            }
        }
    }

    /**
     * Runs on a plain thread: it marks estimations as edited, inserts through the view model, and
     * stores the returned id in the estimation before sending it to userServer, so the server call
     * sees that id.
     */
    fun saveEstimation(estimation: EstimationInfo) {
        Thread {
            preferenceManager.edit().putBoolean("estimation_edited", true).apply()
            estimationViewModel.insert(estimation).let {
                estimation.id = it
            }
            userServer.addEstimation(estimation)
        }.start()
    }

    /**
     * Produces the single "sliderIsOn" parameter that onCreate reads back, holding the slider's
     * current state.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val list = ArrayList<BackParameterModel>()
        val parameterModel = BackParameterModel()
        parameterModel.boolValue = slider.sliderIsOn()
        parameterModel.name = "sliderIsOn"
        list.add(parameterModel)
        return list
    }

    /**
     * Collapses the back stack to its first entry and gives that entry the current slider
     * parameter; backModels must not be empty.
     */
    private fun setFirstActivityParam() {
        val model = backStackModel.backModels[0]
        model.parameters = setParameters()
        backStackModel.backModels.let {
            it.clear()
            it.add(model)
        }
    }

    override fun onBackPressed() {
        // close the collapsing dialog if it is open
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            // From pages 1 to 4, back steps one page; for example, page 3 goes to page 2. Page 0
            // and result page 5 leave the activity with the trimmed back stack instead.
            if (viewPager.currentItem > 0 && viewPager.currentItem != 5)
                viewPager.currentItem = (viewPager.currentItem - 1)
            else {
                setFirstActivityParam()
                BackActionUtils().goBack(this, backStackModel)
            }
        }
    }
}
