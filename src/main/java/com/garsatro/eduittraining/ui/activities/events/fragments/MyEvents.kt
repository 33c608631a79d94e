/*
 * Lists the user's upcoming, not-deleted events and lets them add one or delete one with a
 * snackbar undo. onCreateView sets up the views and observes getAllEvents from a fragment-scoped
 * UserViewModel. Each emission is ordered by a yyyymmdd date key, stripped of ended and
 * soft-deleted events, stored in listOfEvent and handed to setAdapter. setAdapter rereads the
 * saved sort, language and type filters, builds the visible list on a background thread and
 * installs a new EventListAdapter on the UI thread. eventClass must come through the
 * three-argument constructor; without it the fragment only calls getToSplash on its Events host.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.events.adapters.EventListAdapter
import com.garsatro.eduittraining.ui.activities.events.adapters.PageAdapterEvents
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory

import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The framework recreates fragments through the no-argument primary constructor, which leaves
 * eventClass null, so onCreateView handles that case on its own.
 */
class MyEvents() : Fragment() {

    /**
     * The hosting Events activity. setAdapter asserts it is non-null, and it is passed on to the
     * add/edit dialog.
     */
    private var eventClass: Events? = null
    private var pageAdapterEvents: PageAdapterEvents? = null
    /**
     * When true, onCreateView opens the add-event dialog once and then clears the flag, so a later
     * view of the same fragment does not open it again.
     */
    private var linkedEvent: Boolean = false

    /**
     * The three values are kept only in plain fields and are not put into the fragment arguments,
     * so a recreated fragment loses them.
     */
    constructor(_eventClass: Events?, pageAdapterEventsClass: PageAdapterEvents?, _linkedEvent: Boolean) : this() {
        eventClass = _eventClass
        pageAdapterEvents = pageAdapterEventsClass
        linkedEvent = _linkedEvent
    }

    /**
     * Assigned only in the non-null eventClass branch of onCreateView. setAdapter and
     * listenerDelete throw UninitializedPropertyAccessException if that branch never ran.
     */
    lateinit var listRecycler: RecyclerView

    /**
     * setAdapter toggles these two views: for an empty list it shows the add-new layout and hides
     * the nothing-found text.
     */
    private lateinit var textNothingFound: TextView
    private lateinit var layoutAddNewEvent: LinearLayout


    private var user: User? = null
    /**
     * Created in onCreateView. listenerDelete uses it for the soft delete, the notification
     * removal and the delayed local delete.
     */
    lateinit var userRepositories: UserRepositories
    /**
     * Index of the saved sort order: 0 for name A–Z, 1 for name Z–A, 2 for date ascending, 3 for
     * date descending. It starts at 2, setAdapter refreshes it, and addNewEventDialog passes on
     * the last value read.
     */
    private var positionSort = 2

    /**
     * Upcoming events from the latest getAllEvents emission, in ascending date-key order.
     * setAdapter sorts and filters copies of it.
     */
    var listOfEvent: MutableList<Event> = mutableListOf()
    /**
     * Latest ratings from the eventClass rating listener. Each new EventListAdapter receives them,
     * so a rebuilt adapter starts with current ratings.
     */
    var ratingList: List<RatingValue> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_show_list, container, false)
        textNothingFound = view.findViewById(R.id.text_nothing_found)
        // A null host means the fragment was not built through the three-argument constructor. The
        // list is not set up, and the cast throws ClassCastException if the host is not Events.
        if (eventClass == null) {
            textNothingFound.visibility = View.VISIBLE
            (activity as Events).getToSplash()
        } else {

            val addBtn = view.findViewById<ImageView>(R.id.add_btn)

            // This screen shows the add button but hides the filter/sort row and the button row of
            // the shared list layout.
            addBtn.visibility = View.VISIBLE
            val filterSortLayout = view.findViewById<LinearLayout>(R.id.filter_sort_layout)
            filterSortLayout.visibility = View.GONE
            val layoutBtn = view.findViewById<LinearLayout>(R.id.layout_btn)
            layoutBtn.visibility = View.GONE

            listRecycler = view.findViewById<RecyclerView>(R.id.list_recycler)
            listRecycler.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            val decoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
            // The custom divider is used only when a context exists and the drawable resolves;
            // otherwise DividerItemDecoration keeps its default drawable.
            context?.getDrawable(R.drawable.horizontal_divider)
                ?.let { it -> decoration.setDrawable(it) }
            listRecycler.addItemDecoration(decoration)
            layoutAddNewEvent = view.findViewById(R.id.layout_add_new_event)
            val buttonAddNeWEvent = view.findViewById<TextView>(R.id.button_add_new_event)
            // Both this text button and addBtn go through the activity's clickHelper and then open
            // the empty add dialog.
            buttonAddNeWEvent.setOnClickListener {
                (context as BaseActivity).clickHelper.click(buttonAddNeWEvent)
                addNewEventDialog()
            }
            userRepositories = UserRepositories(requireContext())
            val repository = userRepositories
            val viewModelUser = ViewModelProvider(
                this,
                UserViewModelFactory(repository)
            )[UserViewModel::class.java]
            // Both observers use the fragment's view as lifecycle owner, not the activity.
            viewModelUser.user.observe(viewLifecycleOwner) {
                this.user = it
            }
            viewModelUser.getAllEvents.observe(viewLifecycleOwner) {
                // One "now" is taken per emission and shared by every event's cutoff check in the
                // filter below.
                val calendar = Calendar.getInstance()
                // Sort key for "dd.mm.yyyy": "05.03.2024" becomes 20240305. Two parts, "03.2024",
                // become 20240301. One part, "2024", becomes 20240101. Any
                // other part count leaves the string empty, and parseInt throws
                // NumberFormatException.
                val listChoice = it.sortedByDescending { event ->
                    val dateList = event.date_of_event.split(".").toMutableList()
                    var dateLong = ""
                    when (dateList.size) {
                        1 -> {
                            dateLong = "${dateList[0]}0101"
                        }

                        2 -> {
                            dateLong = "${dateList[1]}${dateList[0]}01"
                        }

                        3 -> {
                            dateLong = "${dateList[2]}${dateList[1]}${dateList[0]}"
                        }
                    }
                    Integer.parseInt(dateLong)
                }.filter { event ->
                    // Keep only events that have not ended yet
                    var isToday = true
                    // With an end date, the event stays listed until one minute past its end time,
                    // or until the start of the next day when no end time is given. Example: end
                    // 10.05.2024 at 14:30 keeps it until 14:31 that day; end 10.05.2024 with no
                    // time keeps it until the start of 11 May.
                    if (event.date_end_of_event != null && event.date_end_of_event != "") {
                        val calendar2 = Calendar.getInstance()
                        // Expects exactly dd.mm.yyyy. With fewer parts, dataEnd[2] throws
                        // IndexOutOfBoundsException.
                        val dataEnd = event.date_end_of_event!!.split(".").toMutableList()

                        // calendar2 starts at the current instant, so its seconds and milliseconds
                        // keep their current values; only the date, hour and minute are replaced.
                        calendar2.set(Calendar.YEAR, Integer.parseInt(dataEnd[2]))
                        calendar2.set(Calendar.MONTH, Integer.parseInt(dataEnd[1]) - 1)
                        calendar2.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataEnd[0]))
                        if (event.event_end_time != null) {
                            if (event.event_end_time != "") {
                                val timeEnd = event.event_end_time!!.split(":").toMutableList()
                                calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeEnd[0]))
                                // Calendar is lenient by default, so 14:59 plus one minute gives
                                // minute 60, which rolls into 15:00.
                                calendar2.set(Calendar.MINUTE, Integer.parseInt(timeEnd[1]) + 1)
                            } else {
                                // The day is added after the date is set, so 31.12.2024 rolls over
                                // to 1 January 2025.
                                calendar2.add(Calendar.DATE, 1)
                                calendar2.set(Calendar.HOUR_OF_DAY, 0)
                                calendar2.set(Calendar.MINUTE, 0)
                            }
                        } else {
                            calendar2.add(Calendar.DATE, 1)
                            calendar2.set(Calendar.HOUR_OF_DAY, 0)
                            calendar2.set(Calendar.MINUTE, 0)
                        }
                        // The comparison is strict, so an event whose cutoff equals now is
                        // dropped.
                        isToday = calendar.timeInMillis < calendar2.timeInMillis
                    } else {
                        // Without an end date, the start date and start time decide the cutoff the
                        // same way: one minute after the start, or the start of the next day.
                        val calendar2 = Calendar.getInstance()
                        val date = event.date_of_event.split(".").toMutableList()

                        calendar2.set(Calendar.YEAR, Integer.parseInt(date[2]))
                        calendar2.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1)
                        calendar2.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]))
                        if (event.event_start_time != null) {
                            if (event.event_start_time != "") {
                                val time = event.event_start_time!!.split(":").toMutableList()
                                calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]))
                                calendar2.set(Calendar.MINUTE, Integer.parseInt(time[1]) + 1)
                            } else {
                                calendar2.add(Calendar.DATE, 1)
                                calendar2.set(Calendar.HOUR_OF_DAY, 0)
                                calendar2.set(Calendar.MINUTE, 0)
                            }
                        } else {
                            calendar2.add(Calendar.DATE, 1)
                            calendar2.set(Calendar.HOUR_OF_DAY, 0)
                            calendar2.set(Calendar.MINUTE, 0)
                        }
                        isToday = calendar.timeInMillis < calendar2.timeInMillis
                    }
                    isToday
                }.filter {
                    // Events flagged by listenerDelete stay in the database until the delayed
                    // delete runs, but they are not listed.
                    !it.isDelete
                }.toMutableList()
                listOfEvent = listChoice
                // Reversing the descending sort gives ascending date order. Because
                // sortedByDescending is stable, events with equal keys end up in the reverse of
                // their source order.
                listOfEvent.reverse()
                // Runs on every emission, so each database change rebuilds the adapter.
                setAdapter()
            }
            addBtn.setOnClickListener {
                (context as BaseActivity).clickHelper.click(addBtn)
                addNewEventDialog()
            }

            if (linkedEvent) {
                addNewEventDialog()
                linkedEvent = false

            }


        }
        return view
    }

    /**
     * Opens AddEditEvent for a new event (eventForEdit null) or for an edit, forwarding the flags
     * unchanged together with positionSort and eventClass. requireActivity throws if the fragment
     * is not attached.
     */
    fun addNewEventDialog(eventForEdit: Event? = null, isFromDialog: Boolean = false, isFromPastEvent: Boolean = false) {
        AddEditEvent(requireActivity()).addNewEventDialog(eventForEdit, isFromDialog, isFromPastEvent, positionSort,
            eventClass)
    }

    /**
     * The adapter position is read before anything changes, so removal and undo use the same slot.
     * The coroutine soft-deletes the event and drops its notifications, then records and sets the
     * type's edited preference. It then starts the delayed final delete and finally removes the
     * row and shows the snackbar on the UI thread.
     */
    val listenerDelete: (Event) -> Unit = { event ->
        val position = (listRecycler.adapter as EventListAdapter).getPosition(event)

        GlobalScope.launch {
            // This view model is scoped to the activity, unlike the fragment-scoped one in
            // onCreateView. It is used only for the one-off notification query.
            val repository = UserRepositories(requireContext())
            val viewModelUser = ViewModelProvider(
                requireActivity(),
                UserViewModelFactory(repository)
            )[UserViewModel::class.java]
            // The event's notifications are kept in list so that undo can insert them again.
            val list: List<Notification> =
                viewModelUser.getAllNotLiveNotifications().filter { it.eventId == event.id }
            // Mark the event as deleted locally; the final removal happens after the undo period
            event.isDelete = true
            this@MyEvents.userRepositories.insertEvent(event)
            for (notification in list) {
                this@MyEvents.userRepositories.deleteNotification(notification)
            }
            // Each listed type reads its edited preference into deleteEdited before setting it to
            // true, so undo can write the earlier value back. A type not listed leaves
            // deleteEdited false and changes no preference.
            var deleteEdited = false
            when (event.type_of_event) {
                Event.EXAM_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_exam_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_exam_type_edited", true)
                        .apply()
                }

                Event.TRAINING_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_training_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_training_type_edited", true)
                        .apply()
                }

                Event.CONFERENCE_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_conference_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_conference_type_edited", true)
                        .apply()
                }

                Event.MEETUP_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_meetup_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_meetup_type_edited", true)
                        .apply()
                }

                Event.JOB_INTERVIEW_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_job_interview_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_job_interview_type_edited", true)
                        .apply()
                }

                Event.OTHER_TYPE -> {
                    deleteEdited =
                        (context as BaseActivity).preferenceManager.getBoolean("event_other_type_edited", false)
                    (context as BaseActivity).preferenceManager
                        .edit()
                        .putBoolean("event_other_type_edited", true)
                        .apply()
                }

                else -> {}
            }

            val item = event
            // itemDeleted is shared by thread2 and the undo action. It is read once, after the
            // sleep, so the final delete is skipped only if undo's coroutine has cleared it by
            // then.
            var itemDeleted = true
            // Removes the event for good unless the deletion was undone within 4 seconds
            val baseActivity = context as BaseActivity
            // baseActivity is captured before the thread starts, because the fragment's context
            // property may be null 4000 ms later.
            val thread2 = Thread {
                Thread.sleep(4000)
                if (itemDeleted) {
                    // Events with idServer 0 or above go through userServer.deleteEvent; any other
                    // event is deleted only through the local repository.
                    if (item.idServer > -1) {
                        baseActivity.userServer.deleteEvent(item)
                    } else {
                        this@MyEvents.userRepositories.deleteEvent(item)
                    }
                }
            }
            thread2.start()
            // GlobalScope.launch runs on a background dispatcher, so the adapter change and the
            // snackbar are posted to the main thread.
            this@MyEvents.requireActivity().runOnUiThread {
            (listRecycler.adapter as EventListAdapter).removeItem(position)

                val snackbar = Snackbar.make(
                    listRecycler,
                    getString(R.string.item_has_been_removed_from_the_list),
                    Snackbar.LENGTH_LONG
                )
                // Undo first puts the row back at its old position. A coroutine then clears
                // itemDeleted and isDelete, writes the event again, resets the type's edited flag
                // to deleteEdited and reinserts each saved notification.
                snackbar.setAction(getString(R.string.undo)) {
                                    returnCertificate = System.currentTimeMillis()
                                    (listRecycler.adapter as EventListAdapter).restoreItem(event, position)
                                    GlobalScope.launch {
                                        itemDeleted = false
                                        event.isDelete = false
                                        UserRepositories(requireContext()).insertEvent(event)
                                        // Restore the "edited" flag of this event's type
                                        val editedKey = when (event.type_of_event) {
                                            Event.TRAINING_TYPE -> "event_training_type_edited"
                                            Event.CONFERENCE_TYPE -> "event_conference_type_edited"
                                            Event.MEETUP_TYPE -> "event_meetup_type_edited"
                                            Event.JOB_INTERVIEW_TYPE -> "event_job_interview_type_edited"
                                            Event.OTHER_TYPE -> "event_other_type_edited"
                                            else -> "event_exam_type_edited"
                                        }
                                        (context as BaseActivity).preferenceManager
                                            .edit()
                                            .putBoolean(editedKey, deleteEdited)
                                            .apply()
                                        list.forEach { item ->
                                            UserRepositories(requireContext()).insertNotification(item)
                                        }


                                    }
                                }




                // LENGTH_LONG sets how long the undo action stays on screen. The 4000 ms delay in
                // thread2 is timed separately.
                snackbar.show()




            }
        }
    }

    /**
     * Time in milliseconds of the most recent undo, written by the snackbar action.
     */
    var returnCertificate = 0L

    /**
     * Rebuilds the visible list from listOfEvent using the saved sort, language and type filters.
     * The preference reads and list work run on thread1, and the adapter is installed on the UI
     * thread.
     */
    fun setAdapter() {

        // The try guards only the code that runs before thread1.start(). An exception inside
        // thread1 is raised on that thread and is not caught here.
        try {
            // A negative saved value falls back to 2, date ascending.
            positionSort = SharedSortList().getSort(requireContext(), "shared_my_event", 2)
            if (positionSort < 0) {
                positionSort = 2
            }
            // Shared by the filter lambdas and thread1. It stays empty when listOfEvent is empty,
            // which makes setListToAdapter show the add-new layout.
            var listToAdapter = listOf<Event>()
            // Runs on the UI thread. Each call installs a new adapter and registers another rating
            // listener on eventClass. Any exception, including a null eventClass, falls back to
            // the add-new layout with the nothing-found text hidden.
            val setListToAdapter: () -> Unit = {
                try {
                    listRecycler.adapter = EventListAdapter(requireContext(), listToAdapter, eventClass!!, false, null, ratingList)
                    if (listToAdapter.isEmpty()) {
                        layoutAddNewEvent.visibility = View.VISIBLE
                        textNothingFound.visibility = View.GONE

                    }
                    // The listener updates both the stored ratingList and the current adapter, so
                    // adapters built later also start with the newest ratings.
                    eventClass!!.setNewListenerRatingListForMyEvents { ratingList ->
                        this@MyEvents.ratingList = ratingList
                        (listRecycler.adapter as EventListAdapter).setRatings(ratingList)
                    }
                } catch (e: Exception) {

                    textNothingFound.visibility = View.GONE
                    layoutAddNewEvent.visibility = View.VISIBLE
                }
            }
            // The context is taken on the calling thread, because requireContext would throw on
            // thread1 if the fragment detached in the meantime.
            val eventsContext = requireContext()
            val thread1 = Thread {
                if (listOfEvent.isNotEmpty()) {
                    // activity is null once the fragment is detached, and in that case the UI
                    // updates are skipped.
                    activity?.runOnUiThread {
                        textNothingFound.visibility = View.GONE
                        layoutAddNewEvent.visibility = View.GONE
                    }
                    // The default language choice is 0 (no language filter) when the app language
                    // is "pl", and 2 (English only) otherwise. A saved choice of 0 or more
                    // overrides it.
                    var positionLanguage = if (PreferenceManager.getDefaultSharedPreferences(eventsContext).getString("language", "en") == "pl") 0 else 2
                    val savedLanguage = SharedSortList().getSort(eventsContext, "shared_my_event_language")
                    if (savedLanguage > -1) {
                        positionLanguage = savedLanguage
                    }

                    // These lambdas read listToAdapter when they are called, so they filter
                    // whichever sorted list was chosen below.
                    val filterEnglishEvent = {
                        listToAdapter.filter {
                            (it.language == "en")
                        }
                    }
                    val filterPolishEvent = {
                        listToAdapter.filter {
                            (it.language == "pl")
                        }
                    }
                    val sortByNameASC = {
                        listOfEvent.sortedWith(Comparator { event1: Event, event2: Event ->
                            String.CASE_INSENSITIVE_ORDER.compare(event1.name_of_event, event2.name_of_event)
                        })
                    }
                    val sortByNameDES = {
                        listOfEvent.sortedWith(Comparator { event1: Event, event2: Event ->
                            String.CASE_INSENSITIVE_ORDER.compare(event1.name_of_event, event2.name_of_event)
                        }).asReversed()
                    }
                    // The first selector returns the same constant for every event, so the order
                    // comes from the date key alone. Example: 01.02.2024 becomes 20240201 and
                    // sorts before 15.03.2024, which becomes 20240315.
                    val sortByDateASC = {
                        listOfEvent.sortedWith(compareBy<Event>({
                            Integer.MAX_VALUE
                        }, {
                            val dateList = it.date_of_event.split(".").toMutableList()
                            var dateLong = ""
                            when (dateList.size) {
                                1 -> {
                                    dateLong = "${dateList[0]}0101"
                                }

                                2 -> {
                                    dateLong = "${dateList[1]}${dateList[0]}01"
                                }

                                3 -> {
                                    dateLong = "${dateList[2]}${dateList[1]}${dateList[0]}"
                                }
                            }
                            Integer.parseInt(dateLong)
                        }))
                    }
                    // Uses the same key as sortByDateASC, returned as a reversed view of the
                    // sorted list.
                    val sortByDateDES = {
                        listOfEvent.sortedWith(compareBy<Event>({
                            Integer.MAX_VALUE
                        }, {
                            val dateList = it.date_of_event.split(".").toMutableList()
                            var dateLong = ""
                            when (dateList.size) {
                                1 -> {
                                    dateLong = "${dateList[0]}0101"
                                }

                                2 -> {
                                    dateLong = "${dateList[1]}${dateList[0]}01"
                                }

                                3 -> {
                                    dateLong = "${dateList[2]}${dateList[1]}${dateList[0]}"
                                }
                            }
                            Integer.parseInt(dateLong)
                        })).asReversed()
                    }
                    // Values above 3 match no branch and leave listToAdapter empty.
                    if (positionSort <= 0) {
                        listToAdapter = sortByNameASC()
                    }
                    if (positionSort == 1) {
                        listToAdapter = sortByNameDES()
                    }
                    if (positionSort == 2) {
                        listToAdapter = sortByDateASC()
                    }
                    if (positionSort == 3) {
                        listToAdapter = sortByDateDES()
                    }

                    // 1 keeps only Polish events and 2 keeps only English ones; any other value
                    // keeps all languages.
                    if (positionLanguage == 1) {
                        listToAdapter = filterPolishEvent()
                    }
                    if (positionLanguage == 2) {
                        listToAdapter = filterEnglishEvent()
                    }
                    // Each event type is dropped when its shared boolean is false. The checks run
                    // in turn on the already sorted and language-filtered list.
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_exam")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.EXAM_TYPE}
                    }
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_training")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.TRAINING_TYPE}
                    }
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_conference")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.CONFERENCE_TYPE}
                    }
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_meetup")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.MEETUP_TYPE}
                    }
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_job_interview")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.JOB_INTERVIEW_TYPE}
                    }
                    if (!SharedSortList().getSharedBoolean(eventsContext, "shared_my_event_type_other")) {
                        listToAdapter = listToAdapter.filter{it.type_of_event != Event.OTHER_TYPE}
                    }
                }
                    // Copies the result into a mutable list. This also runs when listOfEvent was
                    // empty.
                    listToAdapter = listToAdapter.toMutableList()

                activity?.runOnUiThread {
                    setListToAdapter()
                }



            }
            thread1.start()
        }catch (e: Exception) {
            Log.e("Some wrong: ", e.message.toString())
        }
    }


    /**
     * Uses the window token of the fragment's root view, so it must be called while that view
     * exists; requireView throws otherwise.
     */
    fun hideKeyboard() {
        // Hides the soft keyboard for this fragment's view
        val inputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}
