/*
 * Shows the saved attempts of one exam, identified by intent extras, as a list the user can
 * re-sort. onCreate inflates the screen into the base activity's content area, fills the header
 * from the extras and, when an exam id or nice name is given, starts observing
 * examHistoryViewModel. Each emission is filtered to that exam's non-deleted entries, cached in
 * examHistoryList and passed to setAdapterToList. That method sorts by filterBy, creates or
 * refreshes the adapter and switches between the list and the empty-list message. The filter
 * dialog changes filterBy and re-sorts the cached list without waiting for new data.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.exam.adapters.ExamHistoryListAdapter
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.slider.Slider

class ExamHistoryActivity : BaseActivity() {

    private lateinit var recyclerExamHistory: RecyclerView
    private lateinit var textEmptyList: TextView
    private lateinit var examsRepository: ExamsRepository
    /**
     * Stays null until the first list reaches setAdapterToList.
     */
    private var historyAdapter: ExamHistoryListAdapter? = null
    // 0: date descending, 1: date ascending, 2: result descending, other: result ascending
    private var filterBy = 0
    /**
     * Filtered copy of the latest emission, kept so the filter dialog can re-sort without new
     * data.
     */
    private var examHistoryList: MutableList<ExamHistory>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        val content: LinearLayout = findViewById(R.id.content)
        content.addView(inflater.inflate(R.layout.activity_exam_history, content, false) as ConstraintLayout)
        findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE

        val arrowBack: ImageView = findViewById(R.id.arrowBack)
        arrowBack.setOnClickListener {
            clickHelper.click(it)
            finish()
        }

        val filter: ImageView = findViewById(R.id.filter)
        filter.setOnClickListener {
            clickHelper.click(it)
            openFilterDialog()
        }

        // Each extra is read as a String, so a missing key yields null.
        val examName = intent.extras?.getString("examName")
        val niceName = intent.extras?.getString("niceName")
        val examId = intent.extras?.getString("examId")
        val questions = intent.extras?.getString("questions")
        val time = intent.extras?.getString("time")
        val language = intent.extras?.getString("language")

        // The activity finishes only when both values are empty. finish() does not return from
        // onCreate, so the header code below still runs.
        if (niceName.isNullOrEmpty() && examId.isNullOrEmpty()) {
            this.finish()
        } else {
            val textExamName: TextView = findViewById(R.id.text_exam_name)
            textExamName.text = examName

            // Observing starts before recyclerExamHistory and textEmptyList are assigned further
            // down. This works because LiveData delivers values only once the activity is started,
            // after onCreate has finished.
            setViewModel(examId)
        }

        val textQuestionCount: TextView = findViewById(R.id.text_exam_number_of_questions)
        textQuestionCount.text = questions

        val textTime: TextView = findViewById(R.id.text_exam_time)
        textTime.text = "$time ${getString(R.string.minutes)}"

        val languageValue: TextView = findViewById(R.id.language_value)
        // A missing or unrecognised language code falls back to the English label.
        when (language) {
            "en" -> languageValue.text = getString(R.string.english_entry)
            "pl" -> languageValue.text = getString(R.string.polish_entry)
            else -> languageValue.text = getString(R.string.english_entry)
        }

        recyclerExamHistory = findViewById(R.id.recycler_exam_history)
        textEmptyList = findViewById(R.id.text_empty_list)

        Slider(this).closeSlider()
    }

    private fun setViewModel(examId: String?) {
        // Each emission replaces the cached list with a new mutable copy. Entries whose sourceId
        // differs from examId are dropped, and so are deleted ones. A null emission throws on the
        // non-null assertion.
        examHistoryViewModel.examHistoryList.observe(this) { examHistoryList ->
            this.examHistoryList = examHistoryList!!.filter { it.sourceId == examId && !it.isDeleted }.toMutableList()
            setAdapterToList(this.examHistoryList)
        }
    }

    private fun setAdapterToList(examHistory: List<ExamHistory>?) {
        // sortedWith returns a new list and leaves the cache unsorted. Results are parsed after a
        // comma-to-dot swap, so "85,5" compares as 85.5. A non-numeric result throws
        // NumberFormatException. In mode 0, two attempts on the same date put the higher result
        // first. A null input leaves sortedHistoryList null.
        val sortedHistoryList = examHistory?.let {
            when (filterBy) {
                1 -> examHistory.sortedWith(compareBy<ExamHistory> { it.date }
                        .thenBy { it.result.replace(',', '.').toFloat() })
                0 -> examHistory.sortedWith(compareByDescending<ExamHistory> { it.date }
                        .thenByDescending { it.result.replace(',', '.').toFloat() })
                2 -> examHistory.sortedWith(compareByDescending<ExamHistory> { it.result.replace(',', '.').toFloat() }
                        .thenByDescending { it.date })
                else -> examHistory.sortedWith(compareBy<ExamHistory> { it.result.replace(',', '.').toFloat() }
                        .thenBy { it.date })
            }
        }

        // A fresh adapter and layout manager are set up both on first use and whenever the
        // current adapter holds no items; the divider is added only once. Otherwise the existing
        // adapter just gets the new list.
        if (historyAdapter == null || historyAdapter?.itemCount == 0) {
            recyclerExamHistory.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            historyAdapter = ExamHistoryListAdapter(this, sortedHistoryList)
            recyclerExamHistory.adapter = historyAdapter
            // The new adapter has just been attached, so this refresh adds nothing beyond the
            // attach.
            historyAdapter?.notifyDataSetChanged()
            val divider = DividerItemDecoration(
                    recyclerExamHistory.context,
                    DividerItemDecoration.VERTICAL
            )
            val drawable = ContextCompat.getDrawable(
                    baseContext,
                    R.drawable.horizontal_divider
            )
            // A missing drawable resource would throw here on the non-null assertion.
            divider.setDrawable(drawable!!)
            // The adapter is rebuilt each time the previous one was empty, so this check stops a
            // second divider being stacked onto the list.
            if (recyclerExamHistory.itemDecorationCount == 0) {
                recyclerExamHistory.addItemDecoration(divider)
            }
        } else {
            // Mode changes from the dialog take this path when the list already has items.
            historyAdapter?.changeDataSet(sortedHistoryList)
            historyAdapter?.notifyDataSetChanged()
        }
        manageEmptyListInfo()
    }

    /**
     * With an adapter present, the choice between the list and the empty-list text depends only on
     * its item count.
     */
    private fun manageEmptyListInfo() {
        if (historyAdapter == null) {
            recyclerExamHistory.visibility = View.GONE
            textEmptyList.visibility = View.VISIBLE
        } else {
            if (historyAdapter!!.itemCount > 0) {
                recyclerExamHistory.visibility = View.VISIBLE
                textEmptyList.visibility = View.GONE
            } else {
                recyclerExamHistory.visibility = View.GONE
                textEmptyList.visibility = View.VISIBLE
            }
        }
    }

    private fun openFilterDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_results_history_filters, null)
        val dialog = FullScreenDialog().createCustomDialog(this, view)
        val radioGroup: RadioGroup = view.findViewById(R.id.radio_group_filters)

        // Codes 1, 0 and 2 map to the same orders as the branches in setAdapterToList. Any other
        // value, including the 3 written below, selects result ascending, matching that method's
        // else branch.
        when (filterBy) {
            1 -> radioGroup.check(R.id.radio_filter_date_ascending)
            0 -> radioGroup.check(R.id.radio_filter_date_descending)
            2 -> radioGroup.check(R.id.radio_filter_result_descending)
            else -> radioGroup.check(R.id.radio_filter_result_ascending)
        }

        val save: TextView = view.findViewById(R.id.button_save)
        save.setOnClickListener {
            clickHelper.click(it)
            // If no radio button is checked, filterBy keeps its previous value.
            when (radioGroup.checkedRadioButtonId) {
                R.id.radio_filter_date_ascending -> filterBy = 1
                R.id.radio_filter_date_descending -> filterBy = 0
                R.id.radio_filter_result_ascending -> filterBy = 3
                R.id.radio_filter_result_descending -> filterBy = 2
            }
            // Re-sorts the cached list. Before the first emission this passes null, which leads to
            // an empty adapter and the empty-list text.
            setAdapterToList(examHistoryList)
            dialog.cancel()
        }

        // Closing through the arrow discards the radio selection and leaves filterBy unchanged.
        val arrowBack: ImageView = view.findViewById(R.id.backArrow)
        arrowBack.setOnClickListener {
            clickHelper.click(it)
            dialog.cancel()
        }

        dialog.show()
    }
}
