/*
 * shows the badges the user has not earned yet, grouped by badge type under upper-cased headers in
 * a vertical RecyclerView. onCreateView only prepares the list (layout manager and divider), and
 * onResume observes the achievements from AchievementViewModel, turns each emission into badges
 * through BadgesHelper, keeps the unearned ones and calls setAdapter. setAdapter runs
 * sortAndFilterList, which reads the "show" flags of the shared FilterModelOfBadge and writes back
 * which badge types are present. Callers can swap the filter model with setFilterModel and then
 * call refreshAdapter to rebuild the list.
 */
package com.garsatro.eduittraining.ui.activities.achievements.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.FilterModelOfBadge
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.activities.achievements.adapter.BadgesListAdapter
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import java.util.Locale

/**
 * the empty constructor is the one Android uses when it recreates the fragment, so in that case
 * backStackModel and slider stay null and onCreateView takes the splash branch.
 */
class NotAchievedFragment() : Fragment() {

    private var backStackModel: BackStackModel? = null
    private var slider: Slider? = null

    /**
     * the model and optional slider are stored only to be handed to every BadgesListAdapter this
     * fragment builds.
     */
    constructor(backStackModel: BackStackModel, slider: Slider? = null) : this() {
        this.backStackModel = backStackModel
        this.slider = slider
    }

    private lateinit var recyclerBadges: RecyclerView
    private lateinit var adapter: BadgesListAdapter

    // badges not earned yet, refreshed from the achievements live data
    private lateinit var listOfAchievements: List<BadgeItem>

    /**
     * the *Show flags decide which groups appear, while the presence flags (experience, rss, exam
     * and so on) are overwritten on every rebuild by sortAndFilterList.
     */
    private var filterNotAchieved = FilterModelOfBadge()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_not_achieved, container, false)

        // with no backStackModel the host AchievementActivity is asked to go to the splash screen
        // and recyclerBadges is never assigned, so setAdapter must not run for this view.
        when (backStackModel) {
            null -> {
                (activity as AchievementActivity).getToSplash()
            }

            else -> {
                recyclerBadges = root.findViewById(R.id.recycler_badges)

                val linearLayoutManager =
                    LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                recyclerBadges.layoutManager = linearLayoutManager

                val dividerItemDecoration = DividerItemDecoration(
                    recyclerBadges.context,
                    linearLayoutManager.orientation
                )
                val drawable: Drawable? =
                    ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider)

                // the divider drawable is asserted non-null, so a missing
                // R.drawable.horizontal_divider throws here.
                dividerItemDecoration.setDrawable(drawable!!)

                recyclerBadges.addItemDecoration(dividerItemDecoration)
            }
        }

        return root
    }

    /**
     * rebuilds the list from the last received badges with the current filter model, so it may
     * only be called after the first observer emission has set listOfAchievements.
     */
    fun refreshAdapter() {
        setAdapter()
    }

    private fun setAdapter() {
        val context = requireContext()

        // a fresh adapter is built on every call, but it is attached only when the RecyclerView
        // has none yet.
        adapter = BadgesListAdapter(
            context,
            sortAndFilterList(listOfAchievements),
            backStackModel,
            slider,
            isNotAchieved = true
        )

        // the first emission attaches the adapter; later emissions or filter changes keep the
        // attached adapter and only replace its list through setNewList.
        when (recyclerBadges.adapter) {
            null -> recyclerBadges.adapter = adapter
            else -> {
                val myAdapter = recyclerBadges.adapter as BadgesListAdapter
                myAdapter.setNewList(sortAndFilterList(listOfAchievements))
            }
        }
    }

    // groups badges by type (1..11), each group preceded by its upper-cased header
    private fun sortAndFilterList(achievementsNotEarned: List<BadgeItem>): List<Any> {
        val newList = mutableListOf<Any>()
        // example: two EXAM badges and one RSS badge with rssShow and examShow set give ["RSS",
        // rss badge, "EXAM", exam 1, exam 2], with experience=false, rss=true, exam=true; the
        // group order is fixed by these blocks, not by input order.
        var filteredList: List<BadgeItem>

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.EXPERIENCE }
        // the presence flag is set even when the group is hidden, so the filter model reports
        // every type that has unearned badges.
        filterNotAchieved.experience = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.experienceShow) {
            newList.add(getString(R.string.experience).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.RSS }
        filterNotAchieved.rss = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.rssShow) {
            newList.add(getString(R.string.rss).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.EXAM }
        filterNotAchieved.exam = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.examShow) {
            newList.add(getString(R.string.exam).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.MR_BUGGY }
        filterNotAchieved.mrBuggy = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.mrBuggyShow) {
            newList.add(getString(R.string.mr_buggy).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.COURSE }
        filterNotAchieved.courses = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.coursesShow) {
            newList.add(getString(R.string.courses).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.CERTIFICATE }
        filterNotAchieved.certificates = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.certificatesShow) {
            newList.add(getString(R.string.certificates).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.SPEECH }
        filterNotAchieved.speeches = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.speechesShow) {
            newList.add(getString(R.string.speeches).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.PUBLICATION }
        filterNotAchieved.publications = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.publicationsShow) {
            newList.add(getString(R.string.publications).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.EDUCATION }
        filterNotAchieved.education = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.educationShow) {
            newList.add(getString(R.string.educations).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.EVENT }
        filterNotAchieved.events = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.eventsShow) {
            newList.add(getString(R.string.events).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        filteredList = achievementsNotEarned.filter { it.budgeType == AchievementsConstants.PROFILE }
        filterNotAchieved.profile = filteredList.isNotEmpty()
        if (filteredList.isNotEmpty() && filterNotAchieved.profileShow) {
            // the profile group is headed by the R.string.user text.
            newList.add(getString(R.string.user).uppercase(Locale.getDefault()))
            newList.addAll(filteredList)
        }

        // the result mixes String headers and BadgeItem rows; an empty input gives an empty list
        // and sets every presence flag to false.
        return newList
    }

    /**
     * the new model is only used on the next rebuild, and its presence flags get overwritten by
     * sortAndFilterList.
     */
    fun setFilterModel(filterModelOfBadge: FilterModelOfBadge) {
        this.filterNotAchieved = filterModelOfBadge
    }

    fun getFilterModel(): FilterModelOfBadge {
        return filterNotAchieved
    }

    override fun onResume() {
        super.onResume()
        // a new repository is built on each resume, but ViewModelProvider only uses the factory
        // when this fragment has no AchievementViewModel stored yet.
        val repository = AchievementsRepository(requireContext())
        AchievementViewModelFactory(repository).let { factory ->
            ViewModelProvider(this, factory)[AchievementViewModel::class.java]
        }.let { viewModel ->
            viewModel.achievements.removeObservers(viewLifecycleOwner)
            // each emission replaces the whole badge list: all badges are derived from the
            // achievements, earned ones are dropped, and the adapter is rebuilt or updated.
            viewModel.achievements.observe(viewLifecycleOwner) { achieved ->
                this.listOfAchievements =
                    BadgesHelper(
                        requireContext(),
                        achieved as MutableList<Achievement>
                    ).getAllBadges().filter { !it.isEarned }
                setAdapter()
            }
        }
    }

}
