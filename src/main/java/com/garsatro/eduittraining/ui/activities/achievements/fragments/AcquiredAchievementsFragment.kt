/*
 * Shows the user's earned badges as a vertical list grouped under uppercase category headings.
 * Each resume gets a view model over an achievements repository and observes its achievements.
 * Each emission is turned into badge items, filtered to earned ones and ordered newest first.
 * setAdapter then groups that list by badge type into a mix of heading strings and badges, and
 * either attaches a new adapter or gives the list to the existing one. filterModel is the shared
 * state: grouping reads its show flags and writes which categories have any badges, and
 * refreshAdapter regroups the current list without reloading data.
 */
package com.garsatro.eduittraining.ui.activities.achievements.fragments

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
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.Achievement
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.FilterModelOfBadge
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.ui.activities.achievements.adapter.BadgesListAdapter
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import java.util.Locale

class AcquiredAchievementsFragment : Fragment() {

    private lateinit var recyclerBadges: RecyclerView
    /**
     * Assigned only inside the achievements observer, so calling refreshAdapter or setAdapter
     * before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var listOfAchievements: MutableList<BadgeItem>
    private lateinit var adapter: BadgesListAdapter
    /**
     * Public so other code can set the show flags; sortAndFilterList also overwrites its presence
     * flags on every grouping.
     */
    var filterModel: FilterModelOfBadge = FilterModelOfBadge()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val view = inflater.inflate(R.layout.fragment_acquired_achievements, container, false)
        recyclerBadges = view.findViewById(R.id.recycler_badges)
        recyclerBadges.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(
            recyclerBadges.context,
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        recyclerBadges.addItemDecoration(dividerItemDecoration)
        return view
    }
    override fun onResume() {
        super.onResume()

        // A new repository and factory are built on every resume, but ViewModelProvider scoped to
        // this fragment returns the already created view model after the first time, so the
        // factory is only used once.
        val repository = AchievementsRepository(requireContext())
        val viewModelFactory = AchievementViewModelFactory(repository)
        val viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[AchievementViewModel::class.java]

        // Each resume registers the observer again, so clearing the old ones first keeps one
        // observer per fragment instead of one per resume, which would rebuild the adapter several
        // times per emission.
        viewModel.achievements.removeObservers(this)
        viewModel.achievements.observe(this){ listOfAchievements ->
            val helper = BadgesHelper(
                requireContext(),
                listOfAchievements as MutableList<com.garsatro.eduittraining.database.achivdb.Achievement>
            )
                // sortedBy puts the smallest date key first, and the reverse below turns that into
                // newest first.
                this.listOfAchievements = helper.getAllBadgesShow()
                .filter { it.isEarned }
                .sortedBy {
                    // year-month-day dates are compared as yyyyMMdd numbers
                    val data = if (it.date != null && it.date != ""){
                        val x = it.date
                        // Dots are turned into dashes so "2021.03.05" splits the same way as
                        // "2021-03-05".
                        val data = x!!.replace(".", "-")
                        val list = data.split("-")
                        // Joins year-month-day into yyyyMMdd, so "2021-03-05" becomes
                        // "20210305" and compares as the number 20210305. A date with fewer than
                        // three parts throws IndexOutOfBoundsException, and one with non-digits
                        // throws NumberFormatException.
                        val dataStr = "${list[0]}${list[1]}${list[2]}"
                        dataStr.toInt()
                    } else {
                        // A missing or empty date gets a key above every eight-digit yyyyMMdd
                        // value, so it sorts last here and ends up at the top after the reverse.
                        99999999
                    }
                    data
                }
                .toMutableList()
            // sortedBy keeps equal keys in their original order, so reversing also flips the order
            // of badges that share a date.
            this.listOfAchievements.reverse()

            setAdapter()
        }

    }
    fun refreshAdapter(){
        setAdapter()
    }

    /**
     * A new adapter is built with a grouped list on every call but is only attached the first
     * time. When an adapter is already present, a second grouped list goes to its setNewList and
     * the new instance is not used.
     */
    private fun setAdapter() {
        adapter = BadgesListAdapter(
            requireContext(),
            sortAndFilterList(listOfAchievements),
            null,
            null,
            false,
            showBadgeDetails
        )
        if(recyclerBadges.adapter == null){
            recyclerBadges.adapter = adapter
        } else {
            (recyclerBadges.adapter as BadgesListAdapter)
                .setNewList(sortAndFilterList(listOfAchievements))
        }
    }

    /**
     * Categories are emitted in a fixed order, from experience through profile. Each category's
     * presence flag is set whether or not it is shown, and a heading is added only when the
     * category has badges and its show flag is true. For example, two EXAM badges with examShow
     * true add the uppercased exam string, then both badges. filter keeps the newest-first order
     * within each group, and badges whose type matches none of these constants are left out.
     */
    private fun sortAndFilterList(listOfAchievements: MutableList<BadgeItem>): List<Any> {
        val list = mutableListOf<Any>()

        listOfAchievements.filter { it.budgeType == AchievementsConstants.EXPERIENCE }.also {
            filterModel.experience = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.experienceShow){
                // The heading is the localized string uppercased with the device's default locale,
                // and the adapter receives it as a plain String among the BadgeItem entries.
                list.add(getString(R.string.experience).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.RSS }.also {
            filterModel.rss = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.rssShow){
                list.add(getString(R.string.rss).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.EXAM }.also {
            filterModel.exam = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.examShow){
                list.add(getString(R.string.exam).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.MR_BUGGY }.also {
            filterModel.mrBuggy = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.mrBuggyShow){
                list.add(getString(R.string.mr_buggy).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.COURSE }.also {
            filterModel.courses = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.coursesShow){
                list.add(getString(R.string.courses).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.CERTIFICATE }.also {
            filterModel.certificates = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.certificatesShow){
                list.add(getString(R.string.certificates).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.SPEECH }.also {
            filterModel.speeches = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.speechesShow){
                list.add(getString(R.string.speeches).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.PUBLICATION }.also {
            filterModel.publications = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.publicationsShow){
                list.add(getString(R.string.publications).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.EDUCATION }.also {
            filterModel.education = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.educationShow){
                list.add(getString(R.string.educations).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.EVENT }.also {
            filterModel.events = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.eventsShow){
                list.add(getString(R.string.events).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        listOfAchievements.filter { it.budgeType == AchievementsConstants.PROFILE }.also {
            filterModel.profile = it.isNotEmpty()
            if(it.isNotEmpty() && filterModel.profileShow){
                // The profile category is headed with the user string, not a profile-named one.
                list.add(getString(R.string.user).uppercase(Locale.getDefault()))
                list.addAll(it)
            }
        }
        return list
    }

    /**
     * Passed to each adapter as the badge click handler. Nothing happens for a badge with no name
     * resource.
     */
    val showBadgeDetails: (BadgeItem) -> Unit = { badgeItem: BadgeItem ->
        badgeItem.nameRedId?.let { nameResId ->
            val name = requireContext().getString(nameResId)
            // The dialog gets an Achievement built from the resolved name, the badge's drawable
            // and the badge item itself, with null for the third argument.
            CustomDialog(
                requireContext(),
                Achievement(
                    name,
                    badgeItem.drawableResId,
                    null,
                    badgeItem
                )
            ).showDialog(true)
        }
    }

}
