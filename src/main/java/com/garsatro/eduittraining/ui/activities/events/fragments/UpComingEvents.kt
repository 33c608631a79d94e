/*
 * Shows the upcoming-event list. It merges the user's own events with events fetched from the
 * server, drops deleted and already-ended ones, and lets the user sort, search and filter them by
 * language and type. Three observers set up in onCreateView feed shared state: listOfEvents from
 * the user database, externalList from the host activity's external-event view model, and the
 * earned badges. Each change in the event data calls setAdapter. setAdapter builds the merged list
 * on the calling thread, hands sorting and filtering to a single background worker, then posts the
 * result back to the UI thread, where the adapter is created once and refreshed after that. Sort
 * order, language and type choices are read from SharedSortList on every call, so a changed
 * setting takes effect at the next setAdapter.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.EventConferenceMeetupsFromGarsatro
import com.garsatro.eduittraining.models.EventFromTestingConferences
import com.garsatro.eduittraining.models.EventTrainingFromGarsatro
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.events.adapters.EventListAdapter
import com.garsatro.eduittraining.ui.activities.events.helper.EventHelper
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.EventsFilter
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.constants.AchievementsConstants

import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Relies on the host Events activity for view models, achievements and ratings. When the fragment
 * is built through the no-argument constructor, eventsClass stays null, and onCreateView only
 * shows the empty-state text and calls getToSplash.
 */
class UpComingEvents() : Fragment() {
    /**
     * Passes the host activity in directly; it is stored only in the field, not in the fragment's
     * arguments.
     */
    constructor(eventsClass: Events) : this() {
        this.eventsClass = eventsClass
    }

    /**
     * Assigned on every onCreateView before the eventsClass check, so the empty-state branch can
     * use it.
     */
    private lateinit var textNothingFound: TextView
    /**
     * Assigned only when eventsClass is set; both show() and the scroll listener use it.
     */
    private lateinit var listRecycler: RecyclerView
    private lateinit var userRepositories: UserRepositories
    private var achievementRepository: AchievementsRepository? = null
    /**
     * Earned badges only, taken again from listOfAllAchievements each time the achievement data
     * changes.
     */
    private var listOfAchievements: MutableList<BadgeItem> = mutableListOf()
    private var listOfAllAchievements: MutableList<BadgeItem> = mutableListOf()
    /**
     * Set to true when no earned badge has the COURSE type; courseClick reads it and clears it
     * after its first run.
     */
    var checkCourseClick = false
    private var init: Long = 0L
    private var user: User? = null
    /**
     * Sort mode: 0 or below sorts by name A to Z, 1 by name Z to A, 2 by date ascending and 3 by
     * date descending. It is reloaded from SharedSortList on every setAdapter, with a default of
     * 2.
     */
    private var positionSort: Int = 2
    /**
     * Latest server events; setExternalList replaces the whole list.
     */
    private var externalList: MutableList<ExternalEvent> = mutableListOf()
    /**
     * Holds ExternalEvent items during the merge in setAdapter and the merged Event items after
     * it, which is why the element type is Any.
     */
    private var listOfEventsToShow: MutableList<Any> = mutableListOf()
    /**
     * User events that have not ended yet, in ascending date order; setAdapter drops the deleted
     * ones itself.
     */
    private var listOfEvents: MutableList<Event> = mutableListOf()
    /**
     * Search text with any trailing space removed; an empty string means no search filter.
     */
    private var findText: String = ""
    /**
     * Latest ratings from the host. They are passed to a new adapter and pushed to an existing one
     * by the listener registered in show().
     */
    var ratingList: List<RatingValue> = listOf()
    var eventsClass: Events? = null
    /**
     * A single worker thread, so queued sort jobs run one at a time, in call order.
     */
    private val sorting = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets jobs already queued finish. Their UI step goes through
        // activity?.runOnUiThread, which does nothing once the activity is gone.
        sorting.shutdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_show_list, container, false)
        textNothingFound = root.findViewById(R.id.text_nothing_found)
        if (eventsClass == null) {
            textNothingFound.visibility = VISIBLE
            (activity as Events).getToSplash()
        } else {

            // Hides the filter and sort bars and the add button; only the button layout stays
            // visible for this list.
            root.findViewById<LinearLayout>(R.id.filter_sort_layout_).visibility = GONE
            root.findViewById<ImageView>(R.id.add_btn).visibility = GONE
            root.findViewById<LinearLayout>(R.id.layout_btn).visibility = VISIBLE
            root.findViewById<LinearLayout>(R.id.filter_sort_layout).visibility = GONE




            root.findViewById<EditText>(R.id.search)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // Null text becomes empty before cleanup, so clearing the field resets the
                        // search.
                        val text = StringUtils().deleteDoubleSpaces(p0?.toString() ?: "")
                        // Empty or single-space text counts as no search. For example, "java "
                        // becomes the findText "java" once the trailing space is dropped.
                        if (text != "" && text != " ") {
                            findText = if (text.last() == ' ') {
                                text.dropLast(1)
                            } else {
                                text
                            }
                            // Every edit rebuilds the list through setAdapter.
                            setAdapter()
                        } else {
                            findText = ""
                            setAdapter()
                        }
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                })
            listRecycler = root.findViewById(R.id.list_recycler)
            // Vertical and not reversed, so index 0 is at the top.
            listRecycler.layoutManager = LinearLayoutManager(context, VERTICAL, false)
            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The adapter cast expects show() to have already set an EventListAdapter.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val adapter = listRecycler.adapter as EventListAdapter
                    // After each scroll, tells the adapter which rows are on screen.
                    adapter.setScrolled(
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition(),
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    )
                }
            }
            listRecycler.addOnScrollListener(onScrollListener)

            val layoutSearch = root.findViewById<LinearLayout>(R.id.layout_search)
            layoutSearch.visibility = VISIBLE
            // The search bar is made visible and handed, together with the list, to
            // CollapsingButton.
            CollapsingButton(layoutSearch, listRecycler, requireActivity())

            val divider =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If context is null the divider keeps its default drawable.
            context?.getDrawable(R.drawable.horizontal_divider)?.let {
                divider.setDrawable(
                    it
                )
            }
            listRecycler.addItemDecoration(divider)

            // Achievements are loaded through a view model scoped to this fragment.
            achievementRepository = AchievementsRepository(requireActivity())
            val factory = AchievementViewModelFactory(achievementRepository!!)
            ViewModelProvider(this, factory)[AchievementViewModel::class.java].achievements.observe(
                viewLifecycleOwner
            ) { it1 ->

                listOfAllAchievements =
                    BadgesHelper(requireContext(), it1 as MutableList<Achievement>).getAllCompletedBadges().toMutableList()
                // On each update, the observer rebuilds all badges from the full achievement list
                // and keeps only the earned ones.
                listOfAchievements = listOfAllAchievements.filter {
                    it.isEarned
                }.toMutableList()

                // With no earned COURSE badge, the next course click may save badge id 48 through
                // courseClick.
                if (listOfAchievements.firstOrNull { it2 -> it2.budgeType == AchievementsConstants.COURSE } == null) {
                    checkCourseClick = true
                }
            }





            // Server events arrive from the host's view model; each update replaces externalList
            // and rebuilds the list. If getAllEvents returns null, nothing is observed.
            eventsClass!!.externalEventViewModel.getAllEvents()?.observe(viewLifecycleOwner) {
                setExternalList(it!!.toMutableList())
            }

            userRepositories = UserRepositories(requireContext())
            // A user view model scoped to this fragment supplies the current user and the stored
            // events.
            ViewModelProvider(this, UserViewModelFactory(userRepositories))[UserViewModel::class.java].also {

                it.user.observe(viewLifecycleOwner) { it1 ->
                    user = it1
                }

                // Each change in the stored events recomputes listOfEvents: they are sorted by
                // date, then filtered to those whose cutoff moment is still in the future.
                it.getAllEvents.observe(viewLifecycleOwner) { it1 ->
                    val currentCalendar = Calendar.getInstance()
                    // The sort key turns "dd.mm.yyyy" into the integer yyyymmdd, so later dates
                    // sort higher. A single part gets the suffix "0101", and two parts become the
                    // second part, then the first, followed by "01".
                    val date = it1!!.sortedByDescending {
                        // Example: "12.03.2024" gives "20240312" and then 20240312, "03.2024"
                        // gives 20240301, and "2024" gives 20240101.
                        val parts = splitDate(it.date_of_event)
                        when (parts.size) {
                            1 -> parts[0] + "0101"
                            2 -> parts[1] + parts[0] + "01"
                            3 -> parts[2] + parts[1] + parts[0]
                            else -> ""
                        }.toInt()
                    }.filter {
                        // When an end date is present, it decides when the event stops being
                        // upcoming; otherwise the start date and start time are used.
                        if (it.date_end_of_event != null && it.date_end_of_event != "") {
                            val endEventCalendar = Calendar.getInstance()
                            // The year is the last part, whatever the number of parts.
                            endEventCalendar[Calendar.YEAR] =
                                splitDate(it.date_end_of_event!!).last().toInt()
                            // The month is the part before the year, minus 1 because Calendar
                            // months start at 0; with only a year, the month is January.
                            endEventCalendar[Calendar.MONTH] =
                                splitDate(it.date_end_of_event!!).let { d -> if (d.size > 1) d[d.size - 2].toInt() - 1 else 0 }
                            // The day comes from the first part only when there are three parts;
                            // otherwise it is the 1st.
                            endEventCalendar[Calendar.DAY_OF_MONTH] =
                                splitDate(it.date_end_of_event!!).let { d -> if (d.size > 2) d[0].toInt() else 1 }

                            // The time is read as "HH:mm"; for example, "18:30" sets hour 18 and
                            // minute 30.
                            if (it.event_end_time != null && it.event_end_time != "") {
                                endEventCalendar[Calendar.HOUR_OF_DAY] =
                                    it.event_end_time!!.split(":")[0].toInt()
                                endEventCalendar[Calendar.MINUTE] =
                                    it.event_end_time!!.split(":")[1].toInt()
                            } else {
                                // Without a time, the cutoff is midnight at the start of the next
                                // day, so an event ending "12.03.2024" stays listed until 13 March
                                // 00:00.
                                endEventCalendar.add(Calendar.DATE, 1) //one day more
                                endEventCalendar[Calendar.HOUR_OF_DAY] = 0
                                endEventCalendar[Calendar.MINUTE] = 0
                            }

                            // The event is kept only while the current moment is before the
                            // cutoff.
                            currentCalendar.timeInMillis < endEventCalendar.timeInMillis

                        } else {
                            val endEventCalendar = Calendar.getInstance()
                            endEventCalendar[Calendar.YEAR] =
                                splitDate(it.date_of_event).last().toInt()
                            endEventCalendar[Calendar.MONTH] =
                                splitDate(it.date_of_event).let { d -> if (d.size > 1) d[d.size - 2].toInt() - 1 else 0 }
                            endEventCalendar[Calendar.DAY_OF_MONTH] =
                                splitDate(it.date_of_event).let { d -> if (d.size > 2) d[0].toInt() else 1 }

                            // With no end date, the cutoff is the start time, so a timed event
                            // leaves the list once it begins.
                            if (it.event_start_time != null && it.event_start_time != "") {
                                endEventCalendar[Calendar.HOUR_OF_DAY] =
                                    it.event_start_time!!.split(":")[0].toInt()
                                endEventCalendar[Calendar.MINUTE] =
                                    it.event_start_time!!.split(":")[1].toInt()
                            } else {
                                // An untimed single-day event stays listed for the whole of its
                                // day.
                                endEventCalendar.add(Calendar.DATE, 1) //one day more
                                endEventCalendar[Calendar.HOUR_OF_DAY] = 0
                                endEventCalendar[Calendar.MINUTE] = 0
                            }

                            currentCalendar.timeInMillis < endEventCalendar.timeInMillis
                        }
                    }

                    listOfEvents = date.toMutableList()

                    init = 0L
                    // Reversing the descending sort gives ascending date order; setAdapter then
                    // sorts again by the saved mode.
                    listOfEvents.reverse()
                    setAdapter()
                }
            }


        }
        // The view is returned in both branches; in the null-host branch only textNothingFound is
        // set up.
        return root
    }

    /**
     * Public entry point for new server events: replaces the list and rebuilds the display.
     */
    fun setExternalList(list: MutableList<ExternalEvent>) {
        externalList = list
        setAdapter()
    }

    /**
     * Dot-separated parts are used when a dot is present. A string with no dot is split on hyphens
     * instead, and a string with neither comes back as a single part.
     */
    private fun splitDate(date: String): List<String> {
        val parts = date.split(".")
        return if (parts.size == 1) date.split("-") else parts
    }

    /**
     * Passed to each new adapter as the course-click callback.
     */
    private val courseClick: () -> Unit = {
        if (checkCourseClick) {
            // The lookup and the save run off the UI thread; the badge is saved only if no stored
            // achievement already has id 48.
            Thread {
                if (eventsClass!!.achievementViewModel.notLiveAchievements()
                        .firstOrNull { it.badgeId == 48L } == null
                ) {
                    eventsClass!!.saveNewAchievement(48L)
                }
            }.start()
            // Cleared at once on the calling thread, so further clicks do nothing until the
            // achievement observer sets the flag again.
            checkCourseClick = false
        }
    }

    /**
     * Rebuilds the displayed list from listOfEvents and externalList. It is called by the search
     * box, by both event observers and by setExternalList, and it does nothing while the fragment
     * has no context.
     */
    fun setAdapter() {
        context?.let { it ->
            positionSort =
                SharedSortList().getSort(
                    it,
                    "shared_upcoming_event",
                    2
                )
            // Result of sorting and filtering in the worker; it stays empty if the merged list is
            // empty.
            var tt: List<Event> = listOf()
            listOfEventsToShow.clear()

            // Language mode: 0 shows both languages, 1 Polish only and 2 English only. An app
            // language of "pl" defaults to both; any other language defaults to English only.
            var language = if (PreferenceManager.getDefaultSharedPreferences(it)
                    .getString("language", "en") == "pl"
            ) {
                0
            } else {
                2
            }
            // Only a stored value above -1 counts as a saved choice and overrides the default.
            val helpL = SharedSortList().getSort(
                it,
                "shared_upcoming_event_language"
            )
            if (helpL > -1) {
                language = helpL
            }


            var resultList = mutableListOf<Event>()


            // English events are added before Polish ones, and deleted user events are skipped in
            // both groups.
            if (language == 0 || language == 2) {
                listOfEventsToShow.addAll(externalList.filter {
                    it.language == "en"
                })
                resultList.addAll(listOfEvents
                    .filter {
                        it.isDelete == false
                    }
                    .filter {
                        it.language == "en"
                    })
            }
            if (language == 0 || language == 1) {
                listOfEventsToShow.addAll(externalList.filter {
                    it.language == "pl"
                })
                resultList.addAll(listOfEvents.filter {
                    it.isDelete == false
                }.filter {
                    it.language == "pl"
                })
            }

            // Each server event is converted and matched to a non-deleted user event by sourceId
            // and type. With no match, it is added. With a match whose name, type, dates, online
            // flag, place, URL or Twitter URL differ, the user event is flagged
            // isDifferentFromServer and kept in place of the server copy.
            listOfEventsToShow.forEach { it1 ->
                val event = EventHelper(requireContext()).convertEventFromServer(it1 as ExternalEvent)
                // A server event whose conversion returns null is dropped.
                event?.let {it2 ->
                    val l =
                        resultList.filter { it.isDelete == false }.firstOrNull { it.sourceId == it2.sourceId && it.type_of_event == it2.type_of_event  }
                    if (l == null) {
                        resultList.add(it2)
                    } else {
                        if (!(l.name_of_event == it2.name_of_event
                                    && l.type_of_event == it2.type_of_event
                                    && l.date_of_event == it2.date_of_event
                                    && l.date_end_of_event == it2.date_end_of_event
                                    && l.is_online == it2.is_online
                                    && l.localization == it2.localization
                                    && l.url_of_event == it2.url_of_event
                                    && l.url_twitter == it2.url_twitter
                                    )
                        ) {
                            // Flags the first entry of resultList that equals l.
                            resultList.firstOrNull {
                                it == l
                            }?.isDifferentFromServer = true
                        }
                    }
                }
            }

            // listOfEventsToShow now holds the merged Events, including any flagged ones.
            listOfEventsToShow.clear()
            listOfEventsToShow.addAll(resultList)
            // Runs on the UI thread after the worker. It reads resultList at that moment, by which
            // time the worker has replaced it with the sorted and filtered list.
            val show = {
                if (resultList.isEmpty()) {
                    textNothingFound.visibility = VISIBLE
                    listRecycler.visibility = GONE
                } else {
                    textNothingFound.visibility = GONE
                    listRecycler.visibility = VISIBLE

                    // The first display creates the adapter with the courseClick callback and the
                    // current ratings; later displays swap in the new list and refresh.
                    if (listRecycler.adapter != null) {
                        val adapter = (listRecycler.adapter as EventListAdapter)
                        adapter.setListOfEvents(resultList).refresh()
                    } else {
                        listRecycler.adapter = EventListAdapter(
                            it, resultList,
                            eventsClass!!,
                            true,
                            courseClick
                            ,
                            ratingList
                        )
                    }



                    // The ratings listener is registered again on every non-empty display; it
                    // stores the ratings and pushes them to the current adapter.
                    eventsClass!!.setNewListenerRatingListForUpComingEvents {
                        ratingList = it
                        (listRecycler.adapter as EventListAdapter).setRatings(it)

                    }
                }
            }
            // If the merged list is empty, tt stays empty and the sort, search and type filters
            // are skipped. One worker serves every call, so a list built earlier is never shown
            // after a later one.
            sorting.execute {
                if (resultList.isNotEmpty()) {
                    // The sorts are lambdas, so only the one chosen by positionSort is computed.
                    val tt1 = {
                        resultList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name_of_event })
                    }
                    val tt2 = {
                        resultList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name_of_event }).asReversed()
                    }

                    // The first selector returns the same value for every event, so the order
                    // comes from the date key, which is built as in the observer's sort.
                    val tt3 = {
                        resultList.sortedWith(
                            compareBy<Event>({ Long.MAX_VALUE }, {
                                var splitDate = it.date_of_event.split(".")
                                if (splitDate.size == 1) {
                                    splitDate = it.date_of_event.split("-").toMutableList()
                                }
                                when (splitDate.size) {
                                    1 -> "${splitDate[0]}0101"
                                    2 -> "${splitDate[1]}${splitDate[0]}01"
                                    3 -> "${splitDate[2]}${splitDate[1]}${splitDate[0]}"
                                    else -> ""
                                }.toInt()
                            }))
                    }

                    // Date descending is the ascending date sort reversed.
                    val tt4 = {
                        tt3().asReversed()
                    }

                    // positionSort is read when the job runs. A value above 3 matches no branch
                    // and leaves tt empty, so nothing is listed.
                    if (positionSort <= 0) {
                        tt = tt1()
                    }

                    if (positionSort == 1) {
                        tt = tt2()
                    }
                    if (positionSort == 2) {
                        tt = tt3()
                    }
                    if (positionSort == 3) {
                        tt = tt4()
                    }

                    // Search is a case-insensitive substring match on the name, with ® removed
                    // from both sides; for example, "agile" matches "Agile® Day".
                    if (findText.isNotEmpty()) {
                        tt = tt.filter {
                            it.name_of_event.replace("®", "").lowercase().contains(
                                findText.replace("®", "").lowercase()
                            )
                        }
                    }


                    // Each type is hidden when its saved flag is false; the six checks narrow tt
                    // in turn.
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_training"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.TRAINING_TYPE
                        }
                    }
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_conference"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.CONFERENCE_TYPE
                        }
                    }
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_exam"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.EXAM_TYPE
                        }
                    }
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_meetup"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.MEETUP_TYPE
                        }
                    }
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_job_interview"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.JOB_INTERVIEW_TYPE
                        }
                    }
                    if (!SharedSortList().getSharedBoolean(
                            it,
                            "shared_upcoming_event_type_other"
                        )
                    ) {
                        tt = tt.filter { it2 ->
                            it2.type_of_event != Event.OTHER_TYPE
                        }
                    }
                }
                // Replaces the captured resultList, so show() displays the sorted and filtered
                // result.
                resultList = tt.toMutableList()

                // The result is posted only while the fragment is attached to an activity.
                activity?.runOnUiThread {
                    show()
                }
            }
        }
    }

    /**
     * Returns listOfEventsToShow without the EventFromTestingConferences entries whose name equals
     * any eventName in EventsFilter.List.listOfFilter; every other item passes.
     */
    private fun filterList(): MutableList<Any> {
        return listOfEventsToShow.filter {
            if (it is EventFromTestingConferences) {
                var value = true
                for (filter in EventsFilter.List.listOfFilter) {
                    if (it.name == filter.eventName) {
                        value = false
                    }
                }
                value
            } else if (it is EventTrainingFromGarsatro) {
                true
            } else if (it is EventConferenceMeetupsFromGarsatro) {
                true
            } else {
                true
            }
        }.toMutableList()
    }
}
