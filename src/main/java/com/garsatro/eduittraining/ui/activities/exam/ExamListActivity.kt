/*
 * Shows a searchable, filterable and sortable list of exams and a full-screen details dialog from
 * which an exam can be rated, bought or started. Exams come from the exam view model and pass
 * through showExamFromDatabase. That method merges them into examInfoList by serverId and asks the
 * billing client for SKU details. skuDetailsData then attaches those details and pushes a filtered
 * list either to the existing adapter or through the debounced setAdapterToList, and search typing
 * and the filter dialog take the same filterList path. The bought-products observer refreshes the
 * adapter and re-runs checkIfCanStartExam, which the details dialog sets. A BackStackModel passed
 * in the intent carries the slider state and an optional exam to open; back navigation reduces it
 * to its first entry.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.SkuDetails
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct
import com.garsatro.eduittraining.database.paymentdb.productTypExam
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.ExamFilterModel
import com.garsatro.eduittraining.networking.write.RatingServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.exam.adapters.ExamListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.dialogs.snack.SnackBar
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.LinkedToMarket
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.helper.ClickHelper
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.pow

class ExamListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the exam details dialog. showExamDetailsDialog builds a new one only when this is null
     * or not showing, so a second exam click while the dialog is open does nothing.
     */
    internal var alertDialog: AlertDialog? = null
    private var backStackModel: BackStackModel? = null
    /**
     * Comes from menuHelper.setDataMenu(); onBackPressed closes this dialog first before any
     * navigation happens.
     */
    private lateinit var collapsing: CollapsingBottomDialog
    /**
     * The working exam list. showExamFromDatabase merges into it by serverId and skuDetailsData
     * sets skuDetails on its items. Every filterList call in this class reads it.
     */
    private var examInfoList: MutableList<ExamInfo> = mutableListOf()
    /**
     * Reassigned with a fresh copy of each list emitted to showExamFromDatabase.
     */
    private lateinit var examInfoListAll: MutableList<ExamInfo>
    private lateinit var search: EditText
    private lateinit var layoutSearch: LinearLayout
    private lateinit var textEmptyList: TextView
    private lateinit var menuHelper: MenuHelper
    private lateinit var slider: Slider
    /**
     * Restored from the "sliderIsOn" parameter of the last back-stack entry. When false, the
     * slider is closed right after it is created.
     */
    private var sliderIsOn: Boolean = false
    /**
     * Id of an exam to open on arrival, taken from the "exam" back-stack parameter. The empty
     * string means none. After each adapter rebuild, the exam whose id matches is opened and
     * scrolled to.
     */
    private var linkedExam: String = ""
    /**
     * The active filter and sort settings. showFilterDialog edits a clone and assigns it here only
     * when Save is pressed.
     */
    private var filterModel: ExamFilterModel = ExamFilterModel()
    /**
     * Holds only ratings whose related field is 8, as set by the ratings observer and passed to
     * the adapter and the details dialog.
     */
    private var ratingList: MutableList<RatingValue> = mutableListOf()
    /**
     * Assigned only in showExamDetailsDialog for a logged-in user. The bought-products observer
     * calls it inside a try, so an access before assignment throws
     * UninitializedPropertyAccessException, which is caught and printed.
     */
    lateinit var checkIfCanStartExam: () -> Unit
    /**
     * Written on the UI thread and polled by the debounce thread in setAdapterToList, so it is
     * volatile to make each write visible across threads.
     */
    @Volatile
    var timeUpdate: Long = 0
    /**
     * The newest list handed to setAdapterToList. The debounce thread applies whatever is stored
     * here when the quiet period ends, not the list from the call that started the thread.
     */
    private var pendingExamList: List<ExamInfo>? = null

    /**
     * Stays null until setAdapterToListLambda first builds it. While it is null, callers fall back
     * to setAdapterToList, so the first list always goes through the debounce.
     */
    private var examsAdapter: ExamListAdapter? = null
    private lateinit var recyclerExams: RecyclerView
    /**
     * Only exams with status 1 react. Web exams open the details dialog at once. Other exams need
     * a connection so their details can be downloaded through ExamDetailsCallback; without one,
     * checkInternetConnection is called instead.
     */
    private val onExamClickListener: (ExamInfo) -> Unit = { exam: ExamInfo ->
        if (exam.status == 1) {
            if (exam.isWeb) {
                showExamDetailsDialog(exam)
            } else {
                when {
                    isConnectedToInternet() -> {
                        downloadExamDetails(exam.niceName, exam)
                    }
                    else -> {
                        checkInternetConnection()
                    }
                }
            }
        } else {
            ViewUtils(this).showToast(getString(R.string.exam_is_inactive))
        }
    }
    /**
     * Read by filterList's payment sort, which matches requestId and status -1.
     */
    private var listOfPayments: MutableList<PaymentMethodModel> = mutableListOf()
    /**
     * Read by filterList's payment sort and by the rating permission check, which looks for a
     * product with a non-null token.
     */
    private var listOfPaymentsProducts: MutableList<PaymentProduct> = mutableListOf()
    /**
     * Saved in onPause and before each adapter swap, and restored in onResume and after the swap,
     * so the scroll position survives both.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Replaced, not mutated, by the bought-products observer each time it emits.
     */
    internal var listOfBoughtProducts = mutableListOf<BoughtProduct>()
    /**
     * The adapter gets this lambda rather than the list. The observer swaps in a new list object,
     * so a list reference held by the adapter would go stale, while the lambda always returns the
     * current field.
     */
    private val getListOfBoughtProducts = { listOfBoughtProducts }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNextListeners()
        val inflater = LayoutInflater.from(this)
        val content: LinearLayout = findViewById(R.id.content)
        // Inflated against the base layout's content container with attachToRoot false, then added
        // explicitly, so the container's layout params apply.
        val layout = inflater.inflate(R.layout.activity_exam_list, content as ViewGroup, false) as ConstraintLayout
        content.addView(layout)
        ViewUtils(this@ExamListActivity).setupUI(layout)
        if (intent != null && intent.getSerializableExtra("backStack") != null) {
            // Read when present. Otherwise a new stack is built below whose only entry is this
            // activity.
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        if (backStackModel == null) {
            backStackModel = BackStackModel()
            val backModels: ArrayList<BackModel> = ArrayList()
            val backModel = BackModel()
            // localClassName is relative to the package, so this yields the full name. For
            // example, "ui.activities.exam.ExamListActivity" becomes
            // "com.garsatro.eduittraining.ui.activities.exam.ExamListActivity".
            backModel.backClass = packageName + "." + this.localClassName
            backModels.add(backModel)
            backStackModel?.backModels = backModels
        } else {
            // The last entry belongs to this screen. Its parameters carry the slider state and the
            // optional exam to open.
            val previousBackModel: BackModel =
                backStackModel!!.backModels[backStackModel!!.backModels.size - 1]
            if (previousBackModel.parameters != null && previousBackModel.parameters!!.size > 0) {
                for (parameterModel in previousBackModel.parameters!!) {
                    if (parameterModel.name == "sliderIsOn") {
                        sliderIsOn = parameterModel.boolValue
                    }
                    if (parameterModel.name == "exam") {
                        linkedExam = parameterModel.value ?: ""
                    }
                }
                // After the exam id is read, the "exam" parameter is removed from the shared stack
                // entry. Whatever later receives this back stack no longer sees it.
                if (linkedExam != "") {
                    previousBackModel.parameters?.firstOrNull { it.name == "exam" }?.let {
                        previousBackModel.parameters!!.remove(
                            it
                        )
                    }
                }
            }
        }
        // The slider is created before MenuHelper because MenuHelper receives it together with
        // backStackModel.
        slider = Slider(this)
        slider.getSlider()
        if (!sliderIsOn) {
            slider.closeSlider()
        }
        menuHelper = MenuHelper(this, backStackModel, slider)
        collapsing = menuHelper.setDataMenu()

        // Preference default is "en". "en" enables the English-only filter, and "pl" selects the
        // all-languages option, which filters nothing. Any other value leaves both flags at their
        // ExamFilterModel defaults.
        val language =
            PreferenceManager.getDefaultSharedPreferences(this).getString("language", "en")
        filterModel.filterByLanguageEnglish = language == "en"
        filterModel.filterByLanguageAll = language == "pl"
        search = findViewById(R.id.search)
        layoutSearch = findViewById(R.id.layout_search)
        textEmptyList = findViewById(R.id.text_empty_list)
        recyclerExams = findViewById(R.id.recycler_exams)
        CollapsingButton(layoutSearch, recyclerExams, this)
        val dividerItemDecoration = DividerItemDecoration(
            recyclerExams.context,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                baseContext,
                R.drawable.horizontal_divider
            )!!
        )
        recyclerExams.addItemDecoration(dividerItemDecoration)
        // On every scroll, the adapter receives the first and last visible positions from the
        // LinearLayoutManager.
        recyclerExams.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val recyclerAdapter = recyclerExams.adapter as ExamListAdapter
                recyclerAdapter.setScrolled(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()
                )
            }
        })
        // After a purchase, the new list is stored, the rows are redrawn and checkIfCanStartExam
        // runs again so an open details dialog can switch from buy to start. Either step may throw
        // before the adapter exists or the action is assigned; both are caught.
        boughtProductsViewModel.allBoughtProducts.observe(this) {
            listOfBoughtProducts = it.toMutableList()
            try {
                examsAdapter!!.notifyDataSetChanged()
            } catch (e: Exception) {

                e.printStackTrace()
            }
            try {
                checkIfCanStartExam()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only exams with status 1 reach the list; the rest never appear, even before filtering.
        examViewModel.examInfoList.observe(this) { exams ->
            showExamFromDatabase(exams.filter { it.status == 1 })
        }
        // The adapter gets the new ratings if it exists. Otherwise setAdapterToListLambda passes
        // ratingList when it builds the adapter.
        ratingViewModel.getAllRatings.observe(this) {
            ratingList = it.filter { ratingValue ->
                ratingValue.related == 8
            }.toMutableList()
            examsAdapter?.setNewRatingList(ratingList)
        }
        val filter: ImageView = findViewById(R.id.filter)
        filter.visibility = View.VISIBLE
        filter.setOnClickListener {
            showFilterDialog()
        }
        search.clearFocus()
        // Each text change re-runs filterList over examInfoList, and filterList reads the search
        // field itself.
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                examsAdapter?.setNewExamList(filterList(examInfoList))
                    ?: setAdapterToList(filterList(examInfoList))
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // The user is read on a background thread. Bought products are requested only when the
        // user's serverId is not -1.
        val t = Thread(Runnable {
            if (userViewModel.userNotLive().serverId != -1L) {
                userServer.getListBoughtProducts()
            }
        })
        t.start()
    }

    /**
     * Existing ExamInfo objects are kept and only missing ones are added, matched by serverId, so
     * skuDetails already set on kept items survive a new emission.
     */
    private fun showExamFromDatabase(examInfos: List<ExamInfo>) {
        examInfoListAll = examInfos.toMutableList()
        examInfos.forEach { ei ->
            if (examInfoList.firstOrNull { it.serverId == ei.serverId } == null) {
                examInfoList.add(ei)
            }
        }
        val deletedExamInfo = mutableListOf<ExamInfo>()

        // Removal goes through a separate list because removing from examInfoList while iterating
        // it would fail.
        examInfoList.forEach { ei ->
            if (examInfos.firstOrNull { it.serverId == ei.serverId } == null) {
                deletedExamInfo.add(ei)
            }
        }
        examInfoList.removeAll(deletedExamInfo)
        // The maxima only grow. When an exam exceeds one, the matching filter value moves with it,
        // so that slider ends at "no limit". Example: maxQuestions 40 and an exam with 60 give max
        // 60 and filter 60; filterList then skips the question filter because 60 is not below 60.
        examInfos.forEach { ei ->
            if (filterModel.maxQuestions < ei.numberOfQuestions.toInt()) {
                filterModel.maxQuestions = ei.numberOfQuestions.toInt()
                filterModel.filterByQuestions = ei.numberOfQuestions.toInt()
            }
            if (filterModel.maxTime < ei.time.toInt()) {
                filterModel.maxTime = ei.time.toInt()
                filterModel.filterByTime = ei.time.toInt()
            }
        }
        // Each SKU id is "tc_exam." plus the serverId, for example "tc_exam.12". skuDetailsData
        // matches returned details by building the same string.
        val listSku = mutableListOf<String>()
        examInfos.forEach {
            listSku.add("tc_exam." + it.serverId)
        }
        billingClient.connectToGooglePlayBilling(listSku)


    }

    /**
     * Every control edits filterModelCopy. Closing with the back arrow discards the copy, and only
     * Save replaces filterModel.
     */
    private fun showFilterDialog() {
        val filterModelCopy = ExamFilterModel()
        filterModelCopy.clone(filterModel)
        val inflater = LayoutInflater.from(this)
        val viewCustom: View =
            inflater.inflate(R.layout.exam_filter_dialog, null)

        val fullScreenDialog = FullScreenDialog()
        val alertDialog =
            fullScreenDialog.createCustomDialog(this, viewCustom)

        val backArrow: ImageView = viewCustom.findViewById(R.id.backArrow)
        val radioSortByNameASC: RadioButton = viewCustom.findViewById(R.id.btn_sort_by_name_asc)
        val radioSortByNameDES: RadioButton = viewCustom.findViewById(R.id.btn_sort_by_name_des)
        val radioSortByQuestionNumberASC: RadioButton =
            viewCustom.findViewById(R.id.btn_sort_by_number_asc)
        val radioSortByQuestionNumberDES: RadioButton =
            viewCustom.findViewById(R.id.btn_sort_by_number_des)
        val radioSortByTimeASC: RadioButton = viewCustom.findViewById(R.id.btn_sort_by_time_asc)
        val radioSortByTimeDES: RadioButton = viewCustom.findViewById(R.id.btn_sort_by_time_des)
        val radioSortByPopularityASC: RadioButton =
            viewCustom.findViewById(R.id.btn_sort_by_popularity_asc)
        val radioSortByPaymentData: RadioButton =
            viewCustom.findViewById(R.id.btn_sort_by_payment_asc)
        val textLanguage: TextView = viewCustom.findViewById(R.id.text_language)
        val radioGroupLanguage: RadioGroup = viewCustom.findViewById(R.id.group_language)
        val radioSortByLanguageAll: RadioButton = viewCustom.findViewById(R.id.btn_all_sort)
        val radioSortByLanguagePolish: RadioButton = viewCustom.findViewById(R.id.btn_polish_entry)
        val radioSortByLanguageEnglish: RadioButton =
            viewCustom.findViewById(R.id.btn_english_entry)
        val seekBarQuestions: SeekBar = viewCustom.findViewById(R.id.seekBar_questions)
        val textQuestions: TextView = viewCustom.findViewById(R.id.number_questions)
        val seekBarTime: SeekBar = viewCustom.findViewById(R.id.seekBar_time)
        val textTime: TextView = viewCustom.findViewById(R.id.time_questions)
        val btnSave: TextView = viewCustom.findViewById(R.id.button_save)

        backArrow.setOnClickListener {
            alertDialog.cancel()
        }

        // Runs filterList with the copy so the Save button shows how many exams the pending
        // settings would list. It is called once now and after every change.
        val funResultFilter = {
            val list = filterList(examInfoList, filterModelCopy)
            btnSave.text = String.format(getString(R.string.show_results), list.size)
        }
        funResultFilter()
        // Exactly one sort option is active; ascending by name when no other button matches
        val funForButtonsSort = { id: Int ->
            filterModelCopy.sortByNameDES = id == radioSortByNameDES.id
            filterModelCopy.sortByNumberASC = id == radioSortByQuestionNumberASC.id
            filterModelCopy.sortByNumberDES = id == radioSortByQuestionNumberDES.id
            filterModelCopy.sortByTimeASC = id == radioSortByTimeASC.id
            filterModelCopy.sortByTimeDES = id == radioSortByTimeDES.id
            filterModelCopy.sortByPopularityASC = id == radioSortByPopularityASC.id
            filterModelCopy.sortByPaymentData = id == radioSortByPaymentData.id
            filterModelCopy.sortByNameASC = !(filterModelCopy.sortByNameDES
                    || filterModelCopy.sortByNumberASC
                    || filterModelCopy.sortByNumberDES
                    || filterModelCopy.sortByTimeASC
                    || filterModelCopy.sortByTimeDES
                    || filterModelCopy.sortByPopularityASC
                    || filterModelCopy.sortByPaymentData)
            funResultFilter()
        }
        // Each radio button is pre-checked from the copy, and a click routes its id to
        // funForButtonsSort.
        if (filterModelCopy.sortByNameASC) {
            radioSortByNameASC.isChecked = true
        }
        radioSortByNameASC.setOnClickListener {
            funForButtonsSort(radioSortByNameASC.id)
        }
        if (filterModelCopy.sortByNameDES) {
            radioSortByNameDES.isChecked = true
        }
        radioSortByNameDES.setOnClickListener {
            funForButtonsSort(radioSortByNameDES.id)
        }
        if (filterModelCopy.sortByNumberASC) {
            radioSortByQuestionNumberASC.isChecked = true
        }
        radioSortByQuestionNumberASC.setOnClickListener {
            funForButtonsSort(radioSortByQuestionNumberASC.id)
        }
        if (filterModelCopy.sortByNumberDES) {
            radioSortByQuestionNumberDES.isChecked = true
        }
        radioSortByQuestionNumberDES.setOnClickListener {
            funForButtonsSort(radioSortByQuestionNumberDES.id)
        }
        if (filterModelCopy.sortByTimeASC) {
            radioSortByTimeASC.isChecked = true
        }
        radioSortByTimeASC.setOnClickListener {
            funForButtonsSort(radioSortByTimeASC.id)
        }
        if (filterModelCopy.sortByTimeDES) {
            radioSortByTimeDES.isChecked = true
        }
        radioSortByTimeDES.setOnClickListener {
            funForButtonsSort(radioSortByTimeDES.id)
        }
        if (filterModelCopy.sortByPopularityASC) {
            radioSortByPopularityASC.isChecked = true
        }
        radioSortByPopularityASC.setOnClickListener {
            funForButtonsSort(radioSortByPopularityASC.id)
        }
        if (filterModelCopy.sortByPaymentData) {
            radioSortByPaymentData.isChecked = true
        }
        radioSortByPaymentData.setOnClickListener {
            funForButtonsSort(radioSortByPaymentData.id)
        }
        // Exactly one language flag ends up true. Choosing "all" clears the English and Polish
        // flags, and filterList filters only on those two.
        val funForButtonsSortLanguage = { id: Int ->
            filterModelCopy.filterByLanguageAll = id == radioSortByLanguageAll.id
            filterModelCopy.filterByLanguagePolish = id == radioSortByLanguagePolish.id
            filterModelCopy.filterByLanguageEnglish = id == radioSortByLanguageEnglish.id
            funResultFilter()
        }
        textLanguage.visibility = View.VISIBLE
        radioGroupLanguage.visibility = View.VISIBLE
        if (filterModelCopy.filterByLanguageAll) {
            radioSortByLanguageAll.isChecked = true
        }
        radioSortByLanguageAll.setOnClickListener {
            funForButtonsSortLanguage(radioSortByLanguageAll.id)
        }
        if (filterModelCopy.filterByLanguagePolish) {
            radioSortByLanguagePolish.isChecked = true
        }
        radioSortByLanguagePolish.setOnClickListener {
            funForButtonsSortLanguage(
                radioSortByLanguagePolish.id
            )
        }
        if (filterModelCopy.filterByLanguageEnglish) {
            radioSortByLanguageEnglish.isChecked = true
        }
        radioSortByLanguageEnglish.setOnClickListener {
            funForButtonsSortLanguage(radioSortByLanguageEnglish.id)
        }
        // The bar is zero-based while the value is one-based: progress 0..max-1 maps to 1..max.
        // Example: maxQuestions 60 gives bar max 59, and progress 29 shows and stores 30.
        seekBarQuestions.max = filterModelCopy.maxQuestions - 1
        seekBarQuestions.progress = filterModelCopy.filterByQuestions - 1
        textQuestions.text = filterModelCopy.filterByQuestions.toString()

        seekBarQuestions.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                textQuestions.text = (p1 + 1).toString()
                filterModelCopy.filterByQuestions = p1 + 1
                funResultFilter()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        // Uses the same one-based mapping as the question bar. Example: maxTime 90 gives bar max
        // 89, and progress 44 means 45 minutes.
        seekBarTime.max = filterModelCopy.maxTime - 1
        seekBarTime.progress = filterModelCopy.filterByTime - 1
        textTime.text = String.format(getString(R.string._minutes), filterModelCopy.filterByTime)

        seekBarTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                textTime.text = String.format(getString(R.string._minutes), p1 + 1)
                filterModelCopy.filterByTime = p1 + 1
                funResultFilter()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })

        // The dialog's copy becomes the active filter, then the list is rebuilt through the
        // adapter or, before one exists, the debounce.
        btnSave.setOnClickListener {
            filterModel = filterModelCopy
            alertDialog.cancel()
            examsAdapter?.setNewExamList(filterList(examInfoList))
                ?: setAdapterToList(filterList(examInfoList))
        }
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (recyclerViewState != null) {
            recyclerExams.layoutManager?.onRestoreInstanceState(recyclerViewState)
        }
    }

    override fun onPause() {
        super.onPause()
        recyclerViewState = recyclerExams.layoutManager?.onSaveInstanceState()
    }

    override fun onRefresh() {
    }

    // Debounces list updates: the adapter is rebuilt once no update arrived for 200 ms
    private fun setAdapterToList(examInfoList: List<ExamInfo>?) {
        pendingExamList = examInfoList
        // More than 200 ms since the last update starts a waiter thread. A call sooner than that
        // only moves timeUpdate forward, which makes the running waiter wait longer. Example:
        // calls at 0, 150 and 300 ms start one thread that exits near 500 ms and shows the list
        // from the 300 ms call.
        if (timeUpdate + 200 < System.currentTimeMillis()) {
            timeUpdate = System.currentTimeMillis()
            val thisActivity = this
            Thread {
                while (timeUpdate + 200 > System.currentTimeMillis()) {
                    // Polls in 100 ms steps, so the list appears up to about 100 ms after the
                    // quiet period ends.
                    Thread.sleep(100)
                }
                // The adapter and the RecyclerView must be touched on the main thread, so the
                // waiter hands over to it here.
                runOnUiThread {
                    setAdapterToListLambda(thisActivity.pendingExamList, thisActivity)
                }
            }.start()
        } else {
            timeUpdate = System.currentTimeMillis()
        }
    }

    /**
     * The list last given to a new adapter. setAdapterToListLambda compares against it to skip
     * rebuilding when nothing shown has changed.
     */
    var showExamList: MutableList<ExamInfo> = mutableListOf()

    /**
     * Rebuilds the adapter only when the incoming list is null, has a different size, or differs
     * at any index in one of the compared fields. An identical list leaves the screen untouched.
     */
    private fun setAdapterToListLambda(examInfoList: List<ExamInfo>?, thisActivity: ExamListActivity){
        val newExamList = examInfoList?.toMutableList()
        var update = false
        // let runs once whether or not the list is null; the null case is handled inside.
        examInfoList.let {
            if (it == null || thisActivity.showExamList.size != it.size) {
                update = true
            } else {
                for (i in 0 until thisActivity.showExamList.size) {
                    if (thisActivity.showExamList[i].code != it[i].code
                        || thisActivity.showExamList[i].result != it[i].result
                        || thisActivity.showExamList[i].id != it[i].id
                        || thisActivity.showExamList[i].lang != it[i].lang
                        || thisActivity.showExamList[i].name != it[i].name
                        || thisActivity.showExamList[i].niceName != it[i].niceName
                        || thisActivity.showExamList[i].time != it[i].time
                        || thisActivity.showExamList[i].shortDescription != it[i].shortDescription
                        || thisActivity.showExamList[i].numberOfQuestions != it[i].numberOfQuestions
                        || thisActivity.showExamList[i].pass != it[i].pass
                        || thisActivity.showExamList[i].tried != it[i].tried
                        || thisActivity.showExamList[i].isWeb != it[i].isWeb
                        || thisActivity.showExamList[i].webUrl != it[i].webUrl
                        || thisActivity.showExamList[i].skuDetails !=it[i].skuDetails
                    ) {
                        update = true
                        break
                    }
                }
            }
            if (update) {
                if (newExamList != null) {
                    // On null input, showExamList keeps its previous content and the adapter is
                    // built with an empty list.
                    thisActivity.showExamList = newExamList
                }
                val t = thisActivity.recyclerExams.layoutManager
                thisActivity.recyclerViewState = t?.onSaveInstanceState()
                // A fresh LinearLayoutManager is set only when there is no adapter or it has no
                // rows. Otherwise the existing manager is kept so its saved state can be restored
                // after the swap.
                if (thisActivity.examsAdapter == null || thisActivity.examsAdapter!!.itemCount == 0) {
                    thisActivity.recyclerExams.layoutManager =
                        LinearLayoutManager(thisActivity)
                }
                thisActivity.examsAdapter = ExamListAdapter(
                    thisActivity,
                    newExamList ?: mutableListOf(),
                    thisActivity.onExamClickListener,
                    thisActivity.getListOfBoughtProducts
                )
                thisActivity.recyclerExams.adapter = thisActivity.examsAdapter
                thisActivity.recyclerExams.layoutManager?.onRestoreInstanceState(thisActivity.recyclerViewState)
                thisActivity.examsAdapter!!.setNewRatingList(thisActivity.ratingList)
                // Right after restoring the saved position, a smooth scroll to the top starts; a
                // matched linked exam below replaces it with a scroll to that exam.
                thisActivity.scrollTo(0)
                thisActivity.manageEmptyListInfo()
                // Opens the exam whose id equals linkedExam through the normal click path, then
                // scrolls to its index in showExamList.
                if (thisActivity.linkedExam.isNotEmpty()) {
                    thisActivity.showExamList.firstOrNull { exam -> exam.id == thisActivity.linkedExam }
                        ?.let { exam ->
                            thisActivity.onExamClickListener(exam)
                            thisActivity.scrollTo(
                                thisActivity.showExamList.indexOf(exam)
                            )
                        }
                }
            }
        }


    }

    private fun scrollTo(pos: Int) {
        val scroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this) {
            // SNAP_TO_START aligns the target row's top with the list's top instead of scrolling
            // only until it is visible.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = pos
        recyclerExams.layoutManager?.startSmoothScroll(scroller)
    }

    private fun downloadExamDetails(examSlug: String, exam: ExamInfo) {
        // The downloaded details go to ExamDetailsCallback, which gets the exam and this activity.
        val callback = ExamDetailsCallback(exam, this)
        examRepository.downloadExamDetails(
            examSlug,
            callback)
    }

    internal fun showExamDetailsDialog(exam: ExamInfo) {
        // All views, listeners and background loads below are set up only when no details dialog
        // is currently showing.
        if (alertDialog == null || !alertDialog!!.isShowing) {
            val inflater = LayoutInflater.from(this)
            val viewCustom: View =
                inflater.inflate(R.layout.dialog_exam_details, null)
            val fullScreenDialog = FullScreenDialog()
            alertDialog =
                fullScreenDialog.createCustomDialog(this, viewCustom)
            alertDialog?.show()

            val examName: TextView = viewCustom.findViewById(R.id.text_exam_name)
            val examLang: TextView = viewCustom.findViewById(R.id.language_value)
            val examTime: TextView = viewCustom.findViewById(R.id.text_exam_time)
            val examNumberQuestions: TextView =
                viewCustom.findViewById(R.id.text_exam_number_of_questions)
            val examShortDescription: TextView =
                viewCustom.findViewById(R.id.text_exam_short_description)
            val closeAction: ImageView = viewCustom.findViewById(R.id.backArrow)
            val examAllList: TextView = viewCustom.findViewById(R.id.button_attempts_history)
            val ratingView: CustomRatingBox = viewCustom.findViewById(R.id.rating_layout)
            val layoutRateValue: LinearLayout = viewCustom.findViewById(R.id.layout_rate_value)
            val ratingText: TextView = viewCustom.findViewById(R.id.rating_text)
            val layoutRate: LinearLayout = viewCustom.findViewById(R.id.rate_layout)
            val layoutRateAgain: LinearLayout = viewCustom.findViewById(R.id.rate_again_layout)
            val textRate: TextView = viewCustom.findViewById(R.id.text_exam_rate)
            val setRating: TextView = viewCustom.findViewById(R.id.set_rating)
            val setChange: TextView = viewCustom.findViewById(R.id.change)

            val linearPrice: LinearLayout = viewCustom.findViewById(R.id.price_layout)
            val textPrice: TextView = viewCustom.findViewById(R.id.price_value)
            val btnStartExam: TextView = viewCustom.findViewById(R.id.button_start_exam)
            val btnLogin: TextView = viewCustom.findViewById(R.id.log_in_button)
            val btnBuyByGoogle: TextView = viewCustom.findViewById(R.id.google_button)


            // The first non-deleted rating for this exam id. It is a var because the Set button
            // may create one, and the change and dismiss paths read the updated value.
            var ratingOfExam: RatingValue? = ratingList.firstOrNull{
                it.relatedId == exam.id && !it.isDeleted
            }
            ratingView.setRating(0)
            if (ratingOfExam != null) {
                layoutRateValue.visibility = View.VISIBLE
                // Shows total when it is non-zero, otherwise value, rounded up to one decimal
                // since 10.0.pow(1.0) is 10. Example: 3.42 becomes ceil(34.2)/10 = 3.5.
                ratingText.text = if (ratingOfExam!!.total == 0.0) {
                    (Math.ceil(ratingOfExam!!.value * 10.0.pow(1.0)) / 10.0.pow(1.0)).toString()
                } else {
                    (Math.ceil(ratingOfExam!!.total * 10.0.pow(1.0)) / 10.0.pow(1.0)).toString()
                }
                val thisActivity = this
                // The user is loaded off the UI thread. The "rate again" view with the stored
                // stars appears only when the rating has a non-zero value and the user's serverId
                // is not -1; otherwise the plain rate view shows.
                val t = Thread {
                    val user = thisActivity.userViewModel.userNotLive()
                    runOnUiThread {
                        if (ratingOfExam!!.value == 0 || user.serverId == -1L) {
                            layoutRateAgain.visibility = View.GONE
                            layoutRate.visibility = View.VISIBLE
                        } else {
                            layoutRateAgain.visibility = View.VISIBLE
                            layoutRate.visibility = View.GONE
                            ratingView.setRating(ratingOfExam!!.value)
                            textRate.text = ratingOfExam!!.value.toString()
                        }
                    }
                }
                t.start()
            } else {
                layoutRateValue.visibility = View.GONE
                layoutRateAgain.visibility = View.GONE
                layoutRate.visibility = View.VISIBLE
            }
            var changeRate = false
            // Switches back to the rate view with the stars preset to the existing value, or 5
            // when there is none. changeRate makes a later successful Set show the "changed"
            // toast.
            setChange.setOnClickListener {
                changeRate = true
                ratingView.setRating(
                    if (ratingOfExam != null) {
                        ratingOfExam!!.value
                    } else {
                        5
                    }
                )
                layoutRateAgain.visibility = View.GONE
                layoutRate.visibility = View.VISIBLE
            }

            examName.text = exam.name
            // Only "en" and "pl" have their own labels; any other code shows the English label.
            examLang.text = when (exam.lang) {
                "en" -> getString(R.string.english_entry)
                "pl" -> getString(R.string.polish_entry)
                else -> {
                    getString(R.string.english_entry)
                }
            }
            // time and numberOfQuestions are strings here, and filterList calls toInt() on them to
            // compare and sort.
            examTime.text = exam.time + " " + examTime.context.getString(R.string.minutes)
            examNumberQuestions.text = (exam.numberOfQuestions + " ")
            if (exam.shortDescription.isEmpty()) {
                examShortDescription.visibility = View.GONE
            } else {
                examShortDescription.visibility = View.VISIBLE
                examShortDescription.text = exam.shortDescription
            }
            closeAction.setOnClickListener {
                alertDialog?.dismiss()
            }
            btnStartExam.setOnClickListener {
                val clickHelper = ClickHelper(this)
                clickHelper.click(btnStartExam, 3000)
                // Three outcomes: a web exam opens its URL and closes the dialog, an exam without
                // SKU details shows the contact-admin snackbar, and any other exam looks up its
                // bought product before asking for confirmation.
                if (exam.isWeb) {
                    LinkedToMarket(this).goURL(exam.webUrl, true)
                    alertDialog?.dismiss()
                } else if (exam.skuDetails == null) {
                    var clickOk = false
                    var sec = 5
                    var threadId = 0L
                    val snackbar = SnackBar(this, viewCustom ).showTwoButtonSnackBar(
                        { clickOk = true },
                        getString(R.string.failed_to_start_exam_contact_admin),
                        false
                    )
                    // Keeps the snackbar visible for up to five half-second ticks or until confirmed
                    Thread {
                        // threadId, sec and clickOk are locals of this click, so every click gets
                        // its own counter. With sec starting at 5 there are at most five show
                        // calls, about 2.5 s, and hideAllSnackBars is true only while the loop
                        // runs.
                        if (threadId == 0L) {
                            threadId = System.currentTimeMillis()
                            val l = threadId
                            hideAllSnackBars = true
                            while (!clickOk && threadId == l && sec > 0) {
                                sec--
                                runOnUiThread {
                                    snackbar.show()
                                }
                                Thread.sleep(500)
                            }
                            hideAllSnackBars = false
                        }
                    }.start()
                } else {
                    Thread {
                        // The bought product is matched by comparing its relatedId as a string
                        // with the exam id. The result decides on the UI thread between the
                        // confirmation dialog and an error toast.
                        val paymentProduct = listOfBoughtProducts.firstOrNull {
                            it.relatedId.toString() == exam.id
                        }
                        runOnUiThread {
                            if (paymentProduct != null) {
                                // StartExamAction runs only if the user confirms in
                                // dialogAreYouSure.
                                dialogAreYouSure(StartExamAction(this, exam, paymentProduct))
                            } else {
                                ViewUtils(this).showToast(getString(R.string.something_wrong))
                            }
                        }
                    }.start()
                }
            }
            btnLogin.setOnClickListener {
                menuHelper.goToRegistration()
            }

            // Loads the user's history, drops deleted entries and keeps those whose source is 2
            // for web exams or 1 otherwise, with a sourceId equal to the exam id. The Set-rating
            // listener is attached only after this load finishes.
            val t = Thread {
                var historyList: List<ExamHistory> =
                    examRepository.examHistoryDao.getHistoryData(UserHelper(this).userId)
                historyList = historyList.filter { !it.isDeleted }
                historyList = historyList.filter {
                    (if (exam.isWeb) it.source == 2 else it.source == 1) && it.sourceId == exam.id
                }
                runOnUiThread {
                    examAllList.visibility = if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
                    setRating.setOnClickListener {
                        ClickHelper(this).click(setRating, 3000)
                        // Rating requires an attempt or a paid product, and a logged-in user
                        if ((historyList.isNotEmpty() || listOfPaymentsProducts.any { payment ->
                                payment.productId == exam.id.toInt() && payment.token != null
                            }) && UserHelper(this).userId != 0L
                        ) {
                            // A rating of 0 means no stars were chosen, which only shows a toast.
                            // Otherwise the existing rating is updated or a new one with related 8
                            // is created, flagged isChange and inserted on a background thread,
                            // which then stores the returned id.
                            if (ratingView.rating().toDouble() != 0.0) {
                                if (ratingOfExam != null) {
                                    ratingOfExam!!.value = ratingView.rating().toDouble().toInt()
                                } else {
                                    ratingOfExam = RatingValue(
                                        value = ratingView.rating().toDouble().toInt(),
                                        related = 8,
                                        isPrivate = false,
                                        relatedId = exam.id
                                    )
                                }
                                ratingOfExam!!.isChange = true
                                layoutRateAgain.visibility = View.VISIBLE
                                layoutRate.visibility = View.GONE
                                textRate.text = ratingOfExam!!.value.toDouble().toString()
                                Thread {
                                    ratingOfExam!!.id = ratingViewModel.insert(ratingOfExam!!)
                                }.start()
                                if (changeRate) {
                                    ViewUtils(this).showToast(getString(R.string.your_rate_exam_has_changed))
                                }
                            } else {
                                ViewUtils(this).showToast(getString(R.string.set_1_5_stars_exam))
                            }
                        } else if (historyList.isEmpty()) {
                            ViewUtils(this).showToast(getString(R.string.take_part_to_rate_exam))
                        } else if (UserHelper(this).userId == 0L) {
                            ViewUtils(this).showToast(getString(R.string.registrate_to_rate_exam))
                        }
                    }
                }
            }
            t.start()

            // Kept hidden here; ExamDetailsDialogAction decides whether the price appears.
            linearPrice.visibility = View.GONE

            // A mutable flag shared between the buy button's listener and ExamDetailsDialogAction.
            // It lives in an object because locals captured by both sides could not otherwise be
            // changed by one and seen by the other.
            val startPay = Ref.BooleanRef()
            // A user id of 0 gets only the login button; starting and buying are hidden.
            when (UserHelper(this).userId) {
                0L -> {
                    btnStartExam.visibility = View.GONE
                    btnLogin.visibility = View.VISIBLE
                    btnBuyByGoogle.visibility = View.GONE

                }
                else -> {
                    // This action keeps this dialog's exam and views, and the bought-products
                    // observer calls it again. Start is offered when the exam is bought; otherwise
                    // the price and the buy button show, and a pending buy click starts the purchase.
                    checkIfCanStartExam = ExamDetailsDialogAction(
                        exam, this, btnStartExam, btnLogin, linearPrice, btnBuyByGoogle, textPrice, startPay
                    )
                    checkIfCanStartExam()
                    userServer.getListBoughtProducts()
                }
            }
            btnBuyByGoogle.setOnClickListener {
                clickHelper.click(btnBuyByGoogle, 2000)
                // The flag is raised, then a bought-products refresh is requested; the resulting
                // observer call runs checkIfCanStartExam, which sees the flag.
                startPay.element = true
                userServer.getListBoughtProducts()
            }
            examAllList.setOnClickListener {
                // ExamHistoryActivity receives the exam's name, nice name, id, question count,
                // time and language as separate extras.
                val i = Intent(this, ExamHistoryActivity::class.java)
                i.putExtra("examName", exam.name)
                i.putExtra("niceName", exam.niceName)
                i.putExtra("examId", exam.id)
                i.putExtra("questions", exam.numberOfQuestions)
                i.putExtra("time", exam.time)
                i.putExtra("language", exam.lang)
                startActivity(i)
            }
            // Closing the dialog hands over to RatingServer.checkChangeList, after the Set handler
            // may have flagged a rating with isChange.
            alertDialog?.setOnDismissListener {
                RatingServer(this@ExamListActivity).checkChangeList()
            }
        }
    }

    /**
     * Billing callback for the ids requested in showExamFromDatabase. Each exam gets the details
     * whose sku equals "tc_exam." plus its serverId. Errors during matching are swallowed, and the
     * finally block still pushes the refreshed list on the UI thread.
     */
    override fun skuDetailsData(details: List<SkuDetails>, listOfProducts: List<String>) {
        try {
            examInfoList.forEach { info ->
                details.firstOrNull { it.sku == "tc_exam." + info.serverId }?.let {
                    info.skuDetails = it
                }
            }
        } catch (e: Exception) {
            e.message
        } finally {
            runOnUiThread {
                examsAdapter?.setNewExamList(filterList(examInfoList))
                    ?: setAdapterToList(filterList(examInfoList))
            }
        }
    }

    /**
     * Clearing skuDetails changes the shared ExamInfo in examInfoList as well. Until
     * skuDetailsData runs again, filterList treats this non-web exam as having no SKU details.
     */
    internal fun startExam(exam: ExamInfo, examProduct: BoughtProduct) {
        val i = Intent(this, ExamActivity::class.java)
        exam.skuDetails = null
        i.putExtra("examInfo", exam as Serializable)
        i.putExtra("paymentProduct", examProduct as Serializable)
        startActivity(i)
    }

    /**
     * Uses filterModelR when given (the dialog preview) and otherwise the active filterModel.
     * Steps run in order: name search, language, sorting, question and time limits, popularity
     * grouping, then web and SKU grouping. An empty input skips straight to an empty result.
     */
    private fun filterList(
        lista: MutableList<ExamInfo>,
        filterModelR: ExamFilterModel? = null
    ): List<ExamInfo> {
        val filterModelW: ExamFilterModel = filterModelR ?: filterModel
        val filteredList: MutableList<ExamInfo> = mutableListOf()
        if (lista.isNotEmpty()) {
            var filter = StringUtils().deleteDoubleSpaces(search.text.toString())
            // After deleteDoubleSpaces, a lone space counts as empty and one trailing space is
            // dropped, so "java " searches "java". An empty filter keeps every exam, because
            // contains("") is true.
            filter = if (filter == "" || filter == " ") {
                ""
            } else {
                if (filter.last() == ' ') {
                    filter.dropLast(1)
                } else {
                    filter
                }
            }
            var list = lista.filter {
                it.name.lowercase(Locale.ROOT).contains(filter.lowercase(Locale.ROOT))
            }.toMutableList()
            if (filterModelW.filterByLanguageEnglish) {
                list = list.filter {
                    it.lang == "en"
                }.toMutableList()
            }
            if (filterModelW.filterByLanguagePolish) {
                list = list.filter {
                    it.lang == "pl"
                }.toMutableList()
            }
            // Sort flags are checked in turn and each sort rebuilds the list. Only one is set by
            // the dialog, and later sorts would override earlier ones.
            if (filterModelW.sortByNameASC) {
                list = list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
                    it.name
                }).toMutableList()
            }
            if (filterModelW.sortByNameDES) {
                list = list.sortedWith(compareByDescending(String.CASE_INSENSITIVE_ORDER) {
                    it.name
                }).toMutableList()
            }
            if (filterModelW.sortByNumberASC) {
                list = list.sortedWith(compareBy({ it.numberOfQuestions.toInt() },
                    { it.name })).toMutableList()
            }
            // Descending is the ascending order reversed, so ties reverse the name order too.
            // Example: two 40-question exams "A" and "B" come out "B", "A".
            if (filterModelW.sortByNumberDES) {
                list = list.sortedWith(compareBy({ it.numberOfQuestions.toInt() },
                    { it.name })).toMutableList().asReversed()
            }
            if (filterModelW.sortByPaymentData) {
                // Exams with an unpaid exam payment whose request has status -1 come first
                val paymentData =
                    list.filter { listIndexed ->
                        listOfPaymentsProducts.any { payment ->
                            payment.productId == listIndexed.id.toInt()
                                && payment.productTyp == productTypExam
                                && payment.token == null
                                && listOfPayments.any { paymentMethodModel ->
                                    paymentMethodModel.requestId == payment.requestId
                                        && paymentMethodModel.status == -1
                                }
                        }
                    }.sortedWith(
                        compareBy(String.CASE_INSENSITIVE_ORDER) {
                            it.name
                        }
                    ).toMutableList()
                // Every exam not already placed first is appended in case-insensitive name order;
                // contains keeps exams from appearing twice.
                list.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) {
                        it.name
                    }
                ).forEach {
                    if (paymentData.contains(it).not()) {
                        paymentData.add(it)
                    }
                }
                list.clear()
                list.addAll(paymentData)
            }
            if (filterModelW.sortByTimeASC) {
                list = list.sortedWith(compareBy({ it.time.toInt() },
                    { it.name })).toMutableList()
            }
            if (filterModelW.sortByTimeDES) {
                list = list.sortedWith(compareBy({ it.time.toInt() },
                    { it.name })).toMutableList().asReversed()
            }
            // Applied only when the limit is below the maximum, so at the maximum every exam
            // passes. Example: max 60 and limit 30 keep exams with up to 30 questions.
            if (filterModelW.filterByQuestions < filterModelW.maxQuestions) {
                list = list.filter {
                    it.numberOfQuestions.toInt() <= filterModelW.filterByQuestions
                }.toMutableList()
            }
            if (filterModelW.filterByTime < filterModelW.maxTime) {
                list = list.filter {
                    it.time.toInt() <= filterModelW.filterByTime
                }.toMutableList()
            }
            // Names containing "istqb" in any case come first, then the rest, each group keeping
            // the order produced above.
            if (filterModelW.sortByPopularityASC) {
                list.forEach {
                    if (it.name.lowercase(Locale.ROOT)
                            .contains("istqb".lowercase(Locale.ROOT))
                    ) {
                        filteredList.add(it)
                    }
                }
                list.forEach {
                    if (it.name.lowercase(Locale.ROOT)
                            .contains("istqb".lowercase(Locale.ROOT)).not()
                    ) {
                        filteredList.add(it)
                    }
                }
            } else {
                filteredList.addAll(list)
            }
        }
        // Groups the result: web exams first, then non-web exams that have SKU details. Non-web
        // exams without SKU details are not added back into the returned list.
        val withoutSkuDetails =
            filteredList.filter { it.skuDetails == null && !it.isWeb }.toMutableList()
        val hasSkuDetails = filteredList.filter { (it.skuDetails == null && !it.isWeb).not() }.toMutableList()
        val (web, notWeb) =  hasSkuDetails.partition {
            it.isWeb
        }
        filteredList.clear()
        filteredList.addAll(web)
        filteredList.addAll(notWeb)
        return filteredList
    }

    /**
     * A confirmation dialog whose own close icon is hidden. The blue button runs the given action
     * and then closes; the red one only closes.
     */
    private fun dialogAreYouSure(onClickYesAction: () -> Unit) {
        val inflater = LayoutInflater.from(this)
        val viewCustom: View =
            inflater.inflate(R.layout.are_you_sure_layout, null)

        val text = viewCustom.findViewById<TextView>(R.id.title)
        text.text = getString(R.string.are_you_sure_you_want_to_start_the_exam)
        text.gravity = Gravity.CENTER
        val alertDialog = CustomDialog(this, null, viewCustom)
            .showDialog()
        alertDialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE
        val btnOk = viewCustom.findViewById<TextView>(R.id.button_blue)
        btnOk.setOnClickListener {
            onClickYesAction()
            alertDialog.cancel()
        }
        val btnCancel = viewCustom.findViewById<TextView>(R.id.button_red)
        btnCancel.setOnClickListener { alertDialog.cancel() }
        alertDialog.show()
    }

    /**
     * Shows the list only when an adapter exists and has rows; a missing adapter or zero rows
     * shows the empty-list text.
     */
    private fun manageEmptyListInfo() {
        if (examsAdapter == null) {
            recyclerExams.visibility = View.GONE
            textEmptyList.visibility = View.VISIBLE
        } else if (examsAdapter!!.itemCount > 0) {
            recyclerExams.visibility = View.VISIBLE
            textEmptyList.visibility = View.GONE
        } else {
            recyclerExams.visibility = View.GONE
            textEmptyList.visibility = View.VISIBLE
        }
    }

    private fun isConnectedToInternet(): Boolean {
        return Utils.isConnectedToInternet(
                this
            )
    }

    /**
     * Produces a single parameter: the slider's current state under "sliderIsOn", the same name
     * onCreate reads back.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val parameters = ArrayList<BackParameterModel>()
        val parameterSliderOn = BackParameterModel()
        parameterSliderOn.boolValue = slider.sliderIsOn()
        parameterSliderOn.name = "sliderIsOn"
        parameters.add(parameterSliderOn)
        return parameters
    }

    /**
     * Truncates the back stack to its first entry and replaces that entry's parameters with the
     * slider state. Example: a stack of three entries becomes the first entry alone with
     * "sliderIsOn" set.
     */
    private fun setFirstActivityParam() {
        val backModelFirst = backStackModel!!.backModels[0]
        backModelFirst.parameters = setParameters()
        backStackModel!!.backModels.clear()
        backStackModel!!.backModels.add(backModelFirst)
    }

    private fun goFirstActivity() {
        setFirstActivityParam()
        backStackModel?.let { BackActionUtils().goBack(this, it) }
    }

    /**
     * An open collapsing dialog absorbs the back press; only after that does back return to the
     * first back-stack screen.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            goFirstActivity()
        }
    }
}
