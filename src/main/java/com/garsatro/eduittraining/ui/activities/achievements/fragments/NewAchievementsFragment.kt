/*
 * Shows the badges the user earned recently, grouped under category headings in a vertical list.
 * onCreateView sets up the RecyclerView. Each onResume observes the achievements LiveData and
 * turns each emission into a date-sorted list of recent earned badges. setAdapter passes that list
 * through sortAndFilterList, which groups it by category and records in filterModel which
 * categories have badges. Outside code can change the show flags in filterModel and call
 * refreshAdapter to rebuild the list without new data.
 */
package com.garsatro.eduittraining.ui.activities.achievements.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.FilterModelOfBadge
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.ui.activities.achievements.adapter.BadgesListAdapter
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import java.util.Locale

class NewAchievementsFragment : Fragment() {

    /**
     * Assigned in onCreateView; setAdapter relies on it, so the view must exist before any data
     * arrives.
     */
    private lateinit var recyclerBadges: RecyclerView
    /**
     * Recent earned badges, newest first; assigned only inside the LiveData observer, so reading
     * it before the first emission throws.
     */
    private lateinit var listOfAchievements: MutableList<BadgeItem>
    /**
     * Replaced on every setAdapter call, but only the first instance is attached to the
     * RecyclerView.
     */
    private lateinit var adapter: BadgesListAdapter

    /**
     * Sets up the list view only; no data is loaded here, because loading starts in onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val parentView = inflater.inflate(R.layout.fragment_new_achievements, container, false)

        recyclerBadges = parentView.findViewById(R.id.recycler_badges)
        // Vertical, not reversed: the first item in the list is drawn at the top.
        recyclerBadges.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(
            recyclerBadges.context,
            DividerItemDecoration.VERTICAL
        )
        // A drawable set here replaces the default divider from the theme, which
        // DividerItemDecoration would otherwise use.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.horizontal_divider
            )!!
        )
        recyclerBadges.addItemDecoration(dividerItemDecoration)


        return parentView
    }


    /**
     * Each resume fetches the ViewModel again and observes it again, so the list shows current
     * data after the user returns to the screen.
     */
    override fun onResume() {
        super.onResume()
        // A new repository and factory are made on every resume, but ViewModelProvider returns the
        // ViewModel already held for this fragment, so the factory only matters the first time.
        val repository = AchievementsRepository(requireContext())
        val viewModelFactory = AchievementViewModelFactory(repository)

        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(AchievementViewModel::class.java)

        // Clearing earlier observers first stops repeated resumes from stacking observers, which
        // would rebuild the adapter several times per emission.
        viewModel.achievements.removeObservers(this)
        viewModel.achievements.observe(this, Observer {

            // BadgesHelper turns the raw Achievement rows into BadgeItems, covering every badge
            // and not only the earned ones.
            val badgesList =
                BadgesHelper(requireContext(), it as MutableList<Achievement>).getAllBadges()

            // Keeps earned badges with a date whose DateUtils period has zero years, zero months
            // and at most 7 days. For example, a period of 0 years, 0 months and 3 days passes,
            // but one of 0 months and 9 days does not.
            listOfAchievements =
                badgesList
                    .filter { it.isEarned }
                    .filter { it.date != null }
                    .filter { DateUtils().getPeriod(it.date).days <= 7}

                    .filter { DateUtils().getPeriod(it.date).months == 0 }
                    .filter { DateUtils().getPeriod(it.date).years == 0 }

                    .sortedBy {
                        // Dotted dates are changed to dashes so both forms split the same way,
                        // e.g. "2021.03.05" becomes "2021-03-05".
                        val stringFromDatePicker = it.date!!.replace(".", "-")
                        val dateArray = stringFromDatePicker.split("-").toMutableList()

                        // For three parts the stamp is year, month, day, so integer order is date
                        // order, e.g. "2021-03-05" gives "20210305", which is 20210305.
                        val dateStamp: StringBuilder = when (dateArray.size) {
                            // A lone part is taken as a year and padded with "0101", e.g. "2021"
                            // gives "20210101".
                            1 -> {
                                /**Set proper order to the variables for the stamp and return it*/
                                StringBuilder().append(dateArray[0]).append("0101")
                            }
                            // Year and month get a "01" day, e.g. "2021-03" gives "20210301".
                            2 -> {
                                StringBuilder().append(dateArray[0]).append(dateArray[1]).append("01")
                            }
                            3 -> {
                                /**Set proper order to the variables for the stamp and return it*/
                                StringBuilder().append(dateArray[0]).append(dateArray[1]).append(dateArray[2])
                            }
                            else -> {
                                /**Return empty StringBuilder when something goes wrong*/
                                StringBuilder()
                            }
                        }
                        // The stamp is used as an Int sort key, so sortedBy orders the badges from
                        // oldest to newest.
                        dateStamp.toString().toInt() }
                    .toMutableList()

            // Reversing the ascending sort puts the newest badges first; badges with the same
            // stamp also end up in reverse order.
            listOfAchievements.reverse()
            setAdapter()
        })
    }

    /**
     * Shared state that sortAndFilterList reads and writes. It reads the *Show flags, which decide
     * whether each category is shown, and writes the presence flags (experience, rss, ...), which
     * tell whether any badge of that type exists.
     */
    private var filterNotAchieved: FilterModelOfBadge = FilterModelOfBadge()
    /**
     * Lets outside code read which categories have badges and set the show flags; changes take
     * effect on the next setAdapter, for example through refreshAdapter.
     */
    var filterModel: FilterModelOfBadge
        get() = filterNotAchieved
        set(value) {
            filterNotAchieved = value
        }

    /**
     * Builds a flat list for the adapter: an uppercase heading String followed by that category's
     * BadgeItems, in a fixed order from experience through profile. A category's presence flag is
     * set true when it has badges, even if it is hidden. Its heading and items are added only if
     * it also has its show flag set. Badges whose type matches none of these constants are left
     * out, and empty input gives an empty list with every presence flag false.
     */
    private fun sortAndFilterList(listOfAchievements: List<BadgeItem>): List<Any> {
        val listOfHeadAndItems = mutableListOf<Any>()

        val gottenAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.EXPERIENCE }

        if (gottenAchievements.isNotEmpty()) {
            filterNotAchieved.experience = true
            if (filterNotAchieved.experienceShow)
            {
                // Headings use the default locale, so the uppercase form follows the device
                // language.
                listOfHeadAndItems.add(getString(R.string.experience).uppercase(Locale.getDefault()))
                listOfHeadAndItems.addAll(gottenAchievements)
            }
        } else {
            filterNotAchieved.experience = false
        }
        // The remaining categories follow the same pattern as experience, and the order of these
        // blocks is the order the groups appear on screen.
        val rssAchievement = listOfAchievements.filter { it.budgeType == AchievementsConstants.RSS }

        if (rssAchievement.isNotEmpty()) {
            filterNotAchieved.rss = true
            if (filterNotAchieved.rssShow)
            {
                listOfHeadAndItems.add(getString(R.string.rss).uppercase(Locale.getDefault()))
                listOfHeadAndItems.addAll(rssAchievement)
            }
        } else {
            filterNotAchieved.rss = false
        }
        val examAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.EXAM }

        if (examAchievements.isNotEmpty()) {
            filterNotAchieved.exam = true
            if (filterNotAchieved.examShow)
            {
                listOfHeadAndItems.add(getString(R.string.exam).uppercase(Locale.getDefault()))
                listOfHeadAndItems.addAll(examAchievements)
            }
        } else {
            filterNotAchieved.exam = false
        }
        val mrBuggyAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.MR_BUGGY }

        if (mrBuggyAchievements.isNotEmpty()) {
            filterNotAchieved.mrBuggy = true
            if (filterNotAchieved.mrBuggyShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.mr_buggy).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(mrBuggyAchievements)
            }
        } else {
            filterNotAchieved.mrBuggy = false
        }
        val coursesAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.COURSE }

        if (coursesAchievements.isNotEmpty()) {
            filterNotAchieved.courses = true
            if (filterNotAchieved.coursesShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.courses).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(coursesAchievements)
            }
        } else {
            filterNotAchieved.courses = false
        }
        val certificatesAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.CERTIFICATE }

        if (certificatesAchievements.isNotEmpty()) {
            filterNotAchieved.certificates = true
            if (filterNotAchieved.certificatesShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.certificates).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(certificatesAchievements)
            }
        } else {
            filterNotAchieved.certificates = false
        }
        val speachesAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.SPEECH }

        if (speachesAchievements.isNotEmpty()) {
            filterNotAchieved.speeches = true
            if (filterNotAchieved.speechesShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.speeches).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(speachesAchievements)
            }
        } else {
            filterNotAchieved.speeches = false
        }
        val publicationsAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.PUBLICATION }

        if (publicationsAchievements.isNotEmpty()) {
            filterNotAchieved.publications = true
            if (filterNotAchieved.publicationsShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.publications).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(publicationsAchievements)
            }
        } else {
            filterNotAchieved.publications = false
        }
        val educationAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.EDUCATION }

        if (educationAchievements.isNotEmpty()) {
            filterNotAchieved.education = true
            if (filterNotAchieved.educationShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.educations).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(educationAchievements)
            }
        } else {
            filterNotAchieved.education = false
        }
        val eventsAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.EVENT }

        if (eventsAchievements.isNotEmpty()) {
            filterNotAchieved.events = true
            if (filterNotAchieved.eventsShow)
            {
                listOfHeadAndItems.add(
                    getString(R.string.events).uppercase(
                        Locale.getDefault()
                    )
                )
                listOfHeadAndItems.addAll(eventsAchievements)
            }
        } else {
            filterNotAchieved.events = false
        }
        val profileAchievements = listOfAchievements.filter { it.budgeType == AchievementsConstants.PROFILE }

        if (profileAchievements.isNotEmpty()) {
            filterNotAchieved.profile = true
            if (filterNotAchieved.profileShow)
            {
                // The profile group's heading comes from the user string, not a profile string.
                listOfHeadAndItems.add(getString(R.string.user).uppercase(Locale.getDefault()))
                listOfHeadAndItems.addAll(profileAchievements)
            }
        } else {
            filterNotAchieved.profile = false
        }
        // The result mixes String headings and BadgeItem entries, so the adapter must tell the two
        // apart by type.
        return listOfHeadAndItems
    }

    /**
     * Rebuilds the list from the badges already loaded so that changed filterModel flags take
     * effect. It must only be called after the observer has run once, because listOfAchievements
     * is lateinit.
     */
    fun refreshAdapter() {
        setAdapter()
    }

    /**
     * The first call attaches a new adapter. Later calls keep the attached adapter and give it a
     * freshly grouped list through setNewList, which keeps the existing adapter on the
     * RecyclerView.
     */
    private fun setAdapter() {
        adapter = BadgesListAdapter(
            requireContext(),
            sortAndFilterList(listOfAchievements)
        )

        if (recyclerBadges.adapter == null) {
            recyclerBadges.adapter = adapter
        } else {
            // The cast assumes that only this class set the RecyclerView's adapter.
            val adapter = recyclerBadges.adapter as BadgesListAdapter
            adapter.setNewList(sortAndFilterList(listOfAchievements))
        }
    }
}
