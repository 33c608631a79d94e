/*
 * Shows the user's exam history results as a sortable list and lets rows be removed with an undo
 * option. The activity's examHistoryViewModel supplies the data: each emission is stored in
 * reverse order, then setAdapter sorts it by positionSort and installs a new adapter. The sort
 * popup changes positionSort, saves it under "shared_exam_results" so the choice persists, and
 * rebuilds the list. The adapter reports removals to listenerDelete, which flags the record in
 * UserRepositories, hides the row, offers undo, and later asks the server to delete it. The
 * examResultDeleted override created in onCreateView removes the local record when it receives a
 * true result.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.models.ExamHistoryExamInfo
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.ExamHistoryExamInfoAdapter
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.ViewUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultsFragment : Fragment() {
    private lateinit var resultListRecycler: RecyclerView
    /**
     * Holds the latest LiveData emission in reversed order; name sorting reorders this same list
     * in place.
     */
    private var listOfExamHistoryExamInfo: MutableList<ExamHistoryExamInfo> = mutableListOf()
    private lateinit var textNothingFound: TextView
    /**
     * Sort mode from 0 to 3, used both as an index into sortList and to pick the comparator; a
     * negative value is treated as 0.
     */
    private var positionSort: Int = 0
    /**
     * Holds the entries of sort_by_name followed by those of sort_by_date, so the labels for modes
     * 0 to 3 need at least four entries in total.
     */
    private val sortList = ArrayList<String>()
    private lateinit var userRetrofit: UserRetrofit
    private var returnCertificate = 0L


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_show_list, container, false)
        val fragmentBody = view.findViewById<LinearLayout>(R.id.fragment_body)
        ViewUtils(requireActivity()).apply { setupUI(fragmentBody) }
        textNothingFound = view.findViewById(R.id.text_nothing_found)
        resultListRecycler = view.findViewById(R.id.list_recycler)
        resultListRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<LinearLayout>(R.id.layout_btn).visibility = View.VISIBLE
        val filterSortLayout: LinearLayout = view.findViewById(R.id.filter_sort_layout)
        val sortTextValue: TextView = view.findViewById(R.id.sort_text_value)
        filterSortLayout.setOnClickListener { popupMenu(filterSortLayout, sortTextValue) }
        val sortByName = resources.getStringArray(R.array.sort_by_name)
        val sortByDate = resources.getStringArray(R.array.sort_by_date)
        // The field outlives the view, so onCreateView can run again on the same instance; without
        // clear() the labels would be appended twice.
        sortList.clear()
        sortList.addAll(sortByName)
        sortList.addAll(sortByDate)
        val s = SharedSortList()
        // A negative stored value falls back to the first label below.
        positionSort = s.getSort(requireContext(), "shared_exam_results")
        sortTextValue.text = if (positionSort < 0) sortList[0] else sortList[positionSort]
        view.findViewById<RelativeLayout>(R.id.filter_relative_layout).visibility = View.GONE
        view.findViewById<View>(R.id.add_btn).visibility = View.GONE
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.getDrawable(R.drawable.vertical_divider_7dp)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        resultListRecycler.addItemDecoration(dividerItemDecoration)
        // Local record deletion runs on a plain background thread, and only when the server
        // reports success.
        userRetrofit = object : UserRetrofit(requireContext()) {
            override fun examResultDeleted(examHistory: ExamHistory, deleted: Boolean) {
                if (deleted) {
                    Thread { baseActivity.examHistoryViewModel.deleteExamHistory(examHistory.id) }.start()
                }
            }
        }

        (context as BaseActivity).examHistoryViewModel.getExamHistoryExamInfoList.observe(viewLifecycleOwner) { list ->
            listOfExamHistoryExamInfo = list.reversed().toMutableList()
            // Rebuilds the adapter on every emission, so any sort order applied earlier is redone
            // on the fresh list.
            setAdapter()
        }
        return view
    }

    /**
     * Each menu item maps to a fixed index, 0 to 3. Picking the mode that is already active skips
     * both saving and rebuilding.
     */
    private fun popupMenu(view: View, sortTextValue: TextView) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_sort_4_items, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_exam_results", 0)
                        positionSort = 0
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }

                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_exam_results", 1)
                        positionSort = 1
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }

                R.id.sort_by_date_ascending -> {
                    if (positionSort != 2) {
                        SharedSortList().saveSort(requireContext(), "shared_exam_results", 2)
                        positionSort = 2
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }

                R.id.sort_by_date_descending -> {
                    if (positionSort != 3) {
                        SharedSortList().saveSort(requireContext(), "shared_exam_results", 3)
                        positionSort = 3
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }
            }
            // The click counts as consumed for every item, including the ones that change nothing.
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * An empty source leaves array empty and shows textNothingFound. Otherwise the comparator is
     * chosen by positionSort and a fresh adapter replaces the old one.
     */
    private fun setAdapter() {
        var array: MutableList<ExamHistoryExamInfo> = mutableListOf()
        // Returns the field itself after sorting it, so the adapter and listOfExamHistoryExamInfo
        // share one list. A null examName sorts as the not_found_exam_name string.
        val sortByNameASC: () -> MutableList<ExamHistoryExamInfo> = {
            listOfExamHistoryExamInfo.apply {
                sortWith { o1, o2 ->
                    val name1 = o1.examName ?: getString(R.string.not_found_exam_name)
                    val name2 = o2.examName ?: getString(R.string.not_found_exam_name)
                    StringUtils().sortString(name1, name2)
                }
            }
        }
        // asReversed gives a reversed view of the sorted field, not a copy.
        val sortByNameDES: () -> MutableList<ExamHistoryExamInfo> = { sortByNameASC().asReversed() }
        // Dates are compared as numbers built from the day part, padding missing parts with "01"
        val sortByDateASC: () -> MutableList<ExamHistoryExamInfo> = {
            listOfExamHistoryExamInfo.sortedWith(
                compareBy(
                    { Int.MAX_VALUE },
                    {
                        // Example: a date of "05.03.2021 10:00" gives the day part "05.03.2021",
                        // then the parts "05", "03" and "2021", then the key 5032021. A lone
                        // "2021" gives 20210101.
                        val split = it.date.split(" ")[0].split(".").toMutableList()
                        when (split.size) {
                            1 -> split[0] + "0101"
                            2 -> split[0] + split[1] + "01"
                            3 -> split[0] + split[1] + split[2]
                            else -> ""
                        }.toInt()
                    }
                )
            ).toMutableList()
        }
        // Uses the same key as ascending order, then returns a reversed view of a sorted copy, so
        // the field keeps its order.
        val sortByDateDES: () -> MutableList<ExamHistoryExamInfo> = {
            listOfExamHistoryExamInfo.sortedWith(
                compareBy(
                    { Int.MAX_VALUE },
                    {
                        val split = it.date.split(" ")[0].split(".").toMutableList()
                        when (split.size) {
                            1 -> split[0] + "0101"
                            2 -> split[0] + split[1] + "01"
                            3 -> split[0] + split[1] + split[2]
                            else -> ""
                        }.toInt()
                    }
                )
            ).toMutableList().asReversed()
        }
        if (listOfExamHistoryExamInfo.isNotEmpty()) {
            // Negative modes share the name-ascending branch.
            if (positionSort <= 0) array = sortByNameASC()
            if (positionSort == 1) array = sortByNameDES()
            if (positionSort == 2) array = sortByDateASC()
            if (positionSort == 3) array = sortByDateDES()
            textNothingFound.visibility = View.GONE
        } else {
            textNothingFound.visibility = View.VISIBLE
        }
        // listenerDelete receives the adapter position of the row to remove.
        resultListRecycler.adapter = ExamHistoryExamInfoAdapter(requireContext(), array, listenerDelete)
    }

    // Listen deleted item
    val listenerDelete: (Int) -> Unit = { position ->
        if ((resultListRecycler.adapter as ExamHistoryExamInfoAdapter).getData().size > position) {
            // Captured before removal so that undo can put the same item back at the same
            // position.
            val deletedItem = (resultListRecycler.adapter as ExamHistoryExamInfoAdapter).getData()[position]
            var itemDeleted = true
            // Keeps the earlier flag value so that undo can restore it exactly.
            val examResultDeleted = (requireActivity() as BaseActivity).preferenceManager.getBoolean("exam_result_edited", false)
            // Marks the record as deleted in the repository at once, on GlobalScope, so the work
            // is not tied to the fragment's lifecycle.
            GlobalScope.launch { UserRepositories(requireContext()).changeExamHistory(deletedItem.id, true) }
            (context as BaseActivity).preferenceManager.edit().putBoolean("exam_result_edited", true).apply()
            (resultListRecycler.adapter as ExamHistoryExamInfoAdapter).removeItem(position)
            // Every removal gets its own snackbar and its own itemDeleted flag, so several pending
            // deletes don't interfere with each other.
            val snackbar = Snackbar.make(
                resultListRecycler,
                getString(R.string.item_has_been_removed_from_the_list), Snackbar.LENGTH_LONG
            )
            // Undo reverses both the preference and the repository mark, then reinserts the row
            // locally.
            snackbar.setAction(getString(R.string.undo)) {
                returnCertificate = System.currentTimeMillis()
                GlobalScope.launch {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("exam_result_edited", examResultDeleted).apply()
                    UserRepositories(requireContext()).changeExamHistory(deletedItem.id, false)
                }
                (resultListRecycler.adapter as ExamHistoryExamInfoAdapter).restoreItem(deletedItem, position)
                itemDeleted = false
            }
            Thread {
                // Wait four seconds before deleting on the server. An undo tapped within that
                // window clears itemDeleted and cancels the call. An undo tapped later only
                // restores the local record. Items with idServer -1 are never sent.
                Thread.sleep(4 * 1000)
                if (itemDeleted && deletedItem.idServer != -1L) {
                    // The record is fetched again by its local id. If it is missing, !! throws,
                    // and the catch prints the exception instead of crashing the thread.
                    try { userRetrofit.deleteExamResult(UserRepositories(requireContext()).getExamHistory(deletedItem.id)!!) }
                    catch (e: Exception) { e.printStackTrace() }
                }
            }.start()
            // The snackbar is shown only after the timer thread has started, so the four-second
            // window runs alongside the snackbar's long display.
            snackbar.show()
        }
    }
}
