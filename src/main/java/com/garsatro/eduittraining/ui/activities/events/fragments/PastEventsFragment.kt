/*
 * Shows the events whose end has already passed as a vertical list fed by UserViewModel's event
 * LiveData. Each getAllEvents emission is reduced to past, non-deleted events in ascending date
 * order, stored in listOfEvent, and handed to setAdapter. setAdapter applies the sort mode,
 * language choice and per-type switches saved through SharedSortList and the default preferences.
 * It then builds an EventListAdapter and registers a rating listener on the Events activity, which
 * must come in through the three-argument constructor.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.events.adapters.EventListAdapter
import com.garsatro.eduittraining.ui.activities.events.adapters.PageAdapterEvents
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import java.util.Calendar

/**
 * The collaborators sit in nullable fields instead of constructor arguments. A fragment made
 * through the no-argument constructor, which the framework uses when it recreates fragments, finds
 * eventsClass null and takes the fallback in onCreateView.
 */
class PastEventsFragment() : Fragment() {
    /**
     * Sort mode: 0 or less is name ascending, 1 name descending, 2 date ascending, 3 date
     * descending. It is reloaded from SharedSortList on each setAdapter call, with 3 as the
     * default.
     */
    private var positionSort = 3

    private lateinit var listRecycler: RecyclerView
    /**
     * Past events in ascending date order; setAdapter sorts and filters copies of it and never
     * changes it.
     */
    private var listOfEvent = mutableListOf<Event>()
    /**
     * Latest ratings from the activity's listener, passed into each new adapter so a rebuilt list
     * keeps them.
     */
    private var ratingList = mutableListOf<RatingValue>()
    private var user: User? = null
    private lateinit var userRepositories: UserRepositories

    private var eventsClass: Events? = null
    private var pageAdapterEvents: PageAdapterEvents? = null
    private var linkedNotificationEventResult: Event? = null

    private lateinit var textNothingFound: TextView

    constructor(
        eventsClass: Events,
        pageAdapterEvents: PageAdapterEvents,
        linkedNotificationEventResult: Event?
    ) : this() {
        this.eventsClass = eventsClass
        this.pageAdapterEvents = pageAdapterEvents
        this.linkedNotificationEventResult = linkedNotificationEventResult
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_show_list, container, false)

        textNothingFound = view.findViewById(R.id.text_nothing_found)
        // eventsClass is null only after the no-argument constructor. In that case listRecycler
        // stays uninitialized, so setAdapter must not run, and the activity is cast to Events to
        // call getToSplash.
        if (eventsClass == null) {
            textNothingFound.visibility = View.VISIBLE
            (activity as Events).getToSplash()
        } else {
            view.findViewById<LinearLayout>(R.id.layout_btn).visibility = View.GONE

            listRecycler = view.findViewById(R.id.list_recycler)
            listRecycler.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The horizontal_divider drawable is used when the context supplies it; otherwise the
            // decoration keeps its default divider.
            context?.getDrawable(R.drawable.horizontal_divider)?.let{dividerItemDecoration.setDrawable(it)}
            listRecycler.addItemDecoration(dividerItemDecoration)

            userRepositories = UserRepositories(requireContext())
            val userViewModelFactory = UserViewModelFactory(userRepositories)
            val userViewModel = ViewModelProvider(
                this,
                userViewModelFactory
            ).get(UserViewModel::class.java)

            // The view is the lifecycle owner here, so these observers keep receiving updates
            // for as long as the fragment's view exists.
            userViewModel.user.observe(viewLifecycleOwner) {
                user = it
            }
            userViewModel.getAllEvents.observe(viewLifecycleOwner) { listIt ->
                val currentDate = Calendar.getInstance()

                // The sort key turns dd.MM.yyyy into a yyyyMMdd integer: 15.03.2024 gives
                // 20240315, 03.2024 gives 20240301 and 2024 gives 20240101. More than three parts
                // yield an empty string, which toInt rejects with NumberFormatException.
                val listEndOfEventDate = listIt.sortedByDescending {
                    val date = it.date_of_event.split(".").toMutableList()
                    val dateOfEvent = when (date.size) {
                        1 -> "${date[0]}0101"
                        2 -> "${date[1]}${date[0]}01"
                        3 -> "${date[2]}${date[1]}${date[0]}"
                        else -> ""
                    }.toInt()
                    dateOfEvent
                }.filter { event ->
                    // tylko eventy, ktorych koniec juz minal
                    if (!event.date_end_of_event.isNullOrEmpty()) {
                        // With an end date, the cutoff is that date at event_end_time, or 00:00 of
                        // the next day when no end time is set. Seconds and milliseconds stay
                        // those of the current moment. The date needs three dot-separated parts,
                        // since date[2] is read directly.
                        val specDate = Calendar.getInstance()
                        val date = event.date_end_of_event!!.split(".").toMutableList()
                        specDate.set(Calendar.YEAR, date[2].toInt())
                        specDate.set(Calendar.MONTH, date[1].toInt() - 1)
                        specDate.set(Calendar.DAY_OF_MONTH, date[0].toInt())
                        if (!event.event_end_time.isNullOrEmpty()) {
                            val time = event.event_end_time!!.split(":").toMutableList()
                            specDate.set(Calendar.HOUR_OF_DAY, time[0].toInt())
                            specDate.set(Calendar.MINUTE, time[1].toInt())
                        } else {
                            // Example: end date 10.05.2024 without a time gives a cutoff of
                            // 11.05.2024 00:00, so the event counts as past only after that whole
                            // day.
                            specDate.add(Calendar.DAY_OF_MONTH, 1)
                            specDate.set(Calendar.HOUR_OF_DAY, 0)
                            specDate.set(Calendar.MINUTE, 0)
                        }
                        currentDate.timeInMillis > specDate.timeInMillis
                    } else {
                        // Without an end date, the start date and event_start_time set the cutoff,
                        // with the same next-midnight rule when no start time exists.
                        val specDate = Calendar.getInstance()
                        val date = event.date_of_event.split(".").toMutableList()
                        specDate.set(Calendar.YEAR, date[2].toInt())
                        specDate.set(Calendar.MONTH, date[1].toInt() - 1)
                        specDate.set(Calendar.DAY_OF_MONTH, date[0].toInt())
                        if (!event.event_start_time.isNullOrEmpty()) {
                            val time = event.event_start_time!!.split(":").toMutableList()
                            specDate.set(Calendar.HOUR_OF_DAY, time[0].toInt())
                            specDate.set(Calendar.MINUTE, time[1].toInt())
                        } else {
                            specDate.add(Calendar.DAY_OF_MONTH, 1)
                            specDate.set(Calendar.HOUR_OF_DAY, 0)
                            specDate.set(Calendar.MINUTE, 0)
                        }
                        currentDate.timeInMillis > specDate.timeInMillis
                    }
                }.filter { !it.isDelete }.toMutableList().asReversed()

                // The descending sort followed by asReversed leaves listOfEvent in ascending date
                // order, as a reversed view over the filtered list.
                listOfEvent = listEndOfEventDate

                setAdapter()
            }

            //jesli jest event z powiadomienia to wywola dialog z eventem
            if (linkedNotificationEventResult != null) {
                // An event passed in from a notification opens its details dialog the first time
                // the view is created.
                eventsClass!!.dialogEventDetails(linkedNotificationEventResult!!)
                linkedNotificationEventResult = null
            }
        }
        return view
    }

    /**
     * Rebuilds the adapter from listOfEvent and the saved settings. It needs an attached fragment
     * for requireContext and a non-null eventsClass.
     */
    fun setAdapter() {
        // Name sorts compare name_of_event ignoring case; the descending variant is a reversed
        // view of the ascending result.
        val funSortByNameASC = {
            listOfEvent.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name_of_event })
                .toMutableList()
        }
        val funSortByNameDES = {
            listOfEvent.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name_of_event })
                .toMutableList().asReversed()
        }

        // The first selector gives every event the same Int.MAX_VALUE, so it never decides the
        // order and the date key settles it. For example, 01.02.2024 (20240201) comes before
        // 15.03.2024 (20240315).
        val funSortByDateASC = {
            listOfEvent.sortedWith(compareBy({ Int.MAX_VALUE }, {
                val date = it.date_of_event.split(".").toMutableList()
                val dateOfEvent = when (date.size) {
                    1 -> "${date[0]}0101"
                    2 -> "${date[1]}${date[0]}01"
                    3 -> "${date[2]}${date[1]}${date[0]}"
                    else -> ""
                }.toInt()
                dateOfEvent
            })).toMutableList()
        }
        val funSortByDateDES = {
            listOfEvent.sortedWith(compareBy({ Int.MAX_VALUE }, {
                val date = it.date_of_event.split(".").toMutableList()
                val dateOfEvent = when (date.size) {
                    1 -> "${date[0]}0101"
                    2 -> "${date[1]}${date[0]}01"
                    3 -> "${date[2]}${date[1]}${date[0]}"
                    else -> ""
                }.toInt()
                dateOfEvent
            })).toMutableList().asReversed()
        }

        if (listOfEvent.isNotEmpty()) {
            var list = mutableListOf<Event>()
            positionSort = SharedSortList().getSort(requireContext(), "shared_past_event", 3)
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Language filter: 0 shows all, 1 only pl, 2 only en. The app language sets the
            // default, with pl mapping to 0 and anything else to 2. A saved value of 0 or more
            // under shared_past_event_language overrides it.
            var positionSortLanguage =
                if (preferences.getString("language", "en") == "pl") 0 else 2
            val posLanguage = SharedSortList().getSort(requireContext(), "shared_past_event_language")
            if (posLanguage > -1) positionSortLanguage = posLanguage

            val funSelectEventLanguageEN = { list.filter { it.language == "en" }.toMutableList() }
            val funSelectEventLanguagePL = { list.filter { it.language == "pl" }.toMutableList() }

            // Sorting runs before the language and type filters, so the filters keep the sorted
            // order.
            if (positionSort <= 0) list = funSortByNameASC()
            if (positionSort == 1) list = funSortByNameDES()
            if (positionSort == 2) list = funSortByDateASC()
            if (positionSort == 3) list = funSortByDateDES()
            if (positionSortLanguage == 1) list = funSelectEventLanguagePL()
            if (positionSortLanguage == 2) list = funSelectEventLanguageEN()
            // Each type switch that reads false removes that event type, and the six checks are
            // independent.
            if (!SharedSortList().getSharedBoolean(requireContext(), "shared_past_event_type_exam"))
                list = list.filter { it.type_of_event != Event.EXAM_TYPE } as MutableList<Event>
            if (!SharedSortList().getSharedBoolean(requireContext(), "shared_past_event_type_training"))
                list = list.filter { it.type_of_event != Event.TRAINING_TYPE } as MutableList<Event>
            if (!SharedSortList().getSharedBoolean(requireContext(), "shared_past_event_type_conference"))
                list = list.filter { it.type_of_event != Event.CONFERENCE_TYPE } as MutableList<Event>
            if (!SharedSortList().getSharedBoolean(requireContext(), "shared_past_event_type_meetup"))
                list = list.filter { it.type_of_event != Event.MEETUP_TYPE } as MutableList<Event>
            if (!SharedSortList().getSharedBoolean(
                    requireContext(),
                    "shared_past_event_type_job_interview"
                )
            )
                list = list.filter { it.type_of_event != Event.JOB_INTERVIEW_TYPE } as MutableList<Event>
            if (!SharedSortList().getSharedBoolean(requireContext(), "shared_past_event_type_other"))
                list = list.filter { it.type_of_event != Event.OTHER_TYPE } as MutableList<Event>

            val adapter = EventListAdapter(requireContext(), list, eventsClass!!, ratingList = ratingList)
            listRecycler.adapter = adapter
            // The empty message follows the filtered list, so it can show even when listOfEvent
            // has events.
            textNothingFound.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

            // Later rating lists from the activity are kept in ratingList and pushed into whatever
            // adapter the RecyclerView holds at that time.
            eventsClass!!.setNewListenerRatingListForPastEvents { listRating: List<RatingValue> ->
                ratingList = listRating.toMutableList()
                (listRecycler.adapter as EventListAdapter).setRatings(listRating)
            }
        } else {
            // With no past events the list is cleared, the empty message shows, and no rating
            // listener is registered.
            val adapter = EventListAdapter(requireContext(),
                mutableListOf(),
                eventsClass!!,
                ratingList = ratingList)
            listRecycler.adapter = adapter
            textNothingFound.visibility = View.VISIBLE
        }
    }
}
