/*
 * Shows events on three tabbed list pages and opens full-screen dialogs for an event's details, a
 * notification's details, entering a result and filtering a page. onCreate inflates the screen
 * into the base layout's content container and restores slider and page options from the last
 * back-stack entry. It then sets up the pager and starts two background loads: the current user,
 * and the ratings LiveData, whose list each page fragment receives once it has registered its
 * listener. dialogEventDetails reads both loaded values and keeps a local event reference that
 * follows the stored copy through the events LiveData. It writes changes back with
 * userViewModel.updateEvent and uploads edited server events when the dialog is cancelled. The
 * filter dialog and the notification checklist hand their save buttons to listener objects, which
 * reach the companion functions that store the choices in SharedSortList and then refresh the page
 * or save the notification.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.SpecialNotificationNameHelper
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.EssentialConditionsModel
import com.garsatro.eduittraining.networking.write.RatingServer
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.dialogNotificationInfo as showNotificationInfo
import com.garsatro.eduittraining.ui.activities.events.adapters.NotificationsListAdapter
import com.garsatro.eduittraining.ui.activities.events.adapters.PageAdapterEvents
import com.garsatro.eduittraining.ui.activities.events.fragments.MyEvents
import com.garsatro.eduittraining.ui.activities.events.fragments.PastEventsFragment
import com.garsatro.eduittraining.ui.activities.events.fragments.UpComingEvents
import com.garsatro.eduittraining.ui.activities.events.helper.MaterialsHelper
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.helper.ClickHelper
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import kotlin.math.pow
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Members such as userServer, userRepositories, userViewModel, ratingViewModel, clickHelper and
 * preferenceManager are used here without being declared in this class, so they come from
 * BaseActivity or its scope. The fields below are shared by onCreate and by the dialogs opened
 * from it.
 */
class Events : BaseActivity() {

    /**
     * Time in milliseconds of the last back press that only showed the exit toast. onBackPressed
     * finishes the activity when the next press comes less than 2000 ms later; the starting value
     * 0 makes the first press always show the toast.
     */
    private var backPressed: Long = 0
    /**
     * Navigation history received in the backStack extra, or a fresh one-entry stack built in
     * onCreate. It is handed to MenuHelper, and its last entry supplies the startup parameters.
     */
    private var backStackModel: BackStackModel? = null
    /**
     * Defaults to true. A sliderIsOn parameter on the last back-stack entry can turn it off, in
     * which case onCreate closes the slider right after creating it.
     */
    private var sliderIsOn = true
    /**
     * Set from the back-stack parameter named event and passed unchanged to PageAdapterEvents.
     */
    private var linkedEvent: Boolean = false
    private var content: LinearLayout? = null
    /**
     * Built in onCreate; being lateinit, it must not be read before then. setParameters reads its
     * current open state.
     */
    private lateinit var slider: Slider
    /**
     * Root view of activity_events after it is added to the base layout's content container; the
     * cast in onCreate requires that layout's root to be a RelativeLayout.
     */
    private lateinit var body: RelativeLayout
    private lateinit var viewUtils: ViewUtils
    private lateinit var viewPager: ViewPager
    /**
     * Pager adapter. The add button and the edit button of the details dialog take getItem(0) and
     * act only when it is a MyEvents page, while showFilterDialog takes the item at the current
     * position.
     */
    private lateinit var fragmentAdapter: PageAdapterEvents
    /**
     * Menu dialog built by MenuHelper. When it is open, onBackPressed closes it instead of
     * counting the press toward exit.
     */
    private lateinit var collapsing: CollapsingBottomDialog
    /**
     * Set from the show_course back-stack parameter. When true, onCreate selects page 1, unless an
     * event result extra later moves the pager to page 2.
     */
    private var showCourse = false
    /**
     * Replaced, not appended to, on every notifications emission observed by
     * dialogNotificationList. It then holds only the notifications of the shown event, sorted by
     * date, and is handed to a new list adapter.
     */
    private var listOfNotifications: MutableList<Notification> = mutableListOf()
    /**
     * Latest ratings from the ratings LiveData with related code 8 removed. dialogEventDetails
     * searches it for the event's previous rating when the dialog opens, so a dialog opened before
     * the first emission finds none.
     */
    private var ratingList: MutableList<RatingValue> = mutableListOf()
    /**
     * Callbacks registered by the three page fragments through the setNewListenerRatingList
     * functions. Each stays null until its fragment registers, and the rating observer in onCreate
     * waits for that registration.
     */
    private var setRatingEventsListForMyEvents: ((List<RatingValue>) -> Unit)? = null
    private var setRatingEventsListForPastEvents: ((List<RatingValue>) -> Unit)? = null
    private var setRatingEventsListForUpComingEvents: ((List<RatingValue>) -> Unit)? = null
    /**
     * Assigned on a worker thread at the end of onCreate. The rating code in dialogEventDetails
     * reads its serverId and idUser, so it relies on that load having finished.
     */
    private lateinit var user: User

    /**
     * The stored copy of the notification is looked up off the main thread and marked as shown;
     * its dialog is then built on the main thread, whatever thread the adapter calls this from.
     */
    val dialogNotificationInfo: (Notification) -> Unit = { notification ->
        GlobalScope.launch {
            // The alias names the package-level function, so this call reaches that function
            // rather than this property of the same name. The launch lets its lookup run off the
            // main thread.
            showNotificationInfo(notification)
        }
    }

    /**
     * Function-typed wrapper so the details dialog can be passed as a value. Inside the lambda,
     * the call with an Event argument resolves to the member function of the same name, because
     * Kotlin prefers a member function over invoking a property.
     */
    val dialogEventDetails: (Event) -> Unit = { event ->
        dialogEventDetails(event)
    }

    /**
     * Runs on a new thread. An event with idServer greater than -1 is deleted through userServer,
     * and its notifications, matched by local id, are removed as well. With idServer -1 or lower,
     * only userRepositories.deleteEvent runs.
     */
    val deleteEventFun: (Event) -> Unit = { event ->
        Thread {
            if (event.idServer > -1L) {
                userServer.deleteEvent(event)
                UserRepositories(this).deleteAllNotificationFromEvent(event.id)
            } else {
                userRepositories.deleteEvent(event)
            }
        }.start()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNextListeners()

        // -1 stays when the read throws, because the empty catch keeps the initial value. The
        // branch below treats -1 as having no stored upcoming-language filter.
        var sort = -1
        try {
            sort = SharedSortList().getSort(this, "shared_upcoming_event_language")
        } catch (_: Exception) {
        }
        // With no stored value, the filter is seeded from the app language preference. A missing
        // or null preference falls back to en, so saveFilterFromEvent never receives null.
        if (sort == -1) {
            Utils.saveFilterFromEvent(
                this,
                preferenceManager.getString("language", "en") ?: "en"
            )
        }

        // The screen layout is inflated with the content container as parent only for its layout
        // parameters (attachToRoot false). It is then appended to that container by hand, after
        // whatever the base layout already holds there.
        val vi = LayoutInflater.from(this)
        val contentMain: LinearLayout = findViewById(R.id.content)
        val v: View = vi.inflate(R.layout.activity_events, contentMain, false)
        body = v as RelativeLayout
        contentMain.addView(body)

        viewUtils = ViewUtils(this)


        // The backStack extra is read once to test and once to cast; a serializable value of any
        // other type would fail the cast.
        if (intent != null && intent.getSerializableExtra("backStack") != null) {
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }
        // Without an incoming stack, a new one is started whose single entry names this activity's
        // class as package name plus localClassName.
        if (backStackModel == null) {
            backStackModel = BackStackModel()
            val listOfClasses = arrayListOf<BackModel>()
            val item = BackModel()
            item.backClass = packageName + "." + localClassName
            listOfClasses.add(item)
            backStackModel?.backModels = listOfClasses
        } else {
            // An incoming stack is expected to hold at least one entry. Only the last entry, which
            // describes this screen, supplies parameters.
            val backModel =
                backStackModel!!.backModels[backStackModel!!.backModels.size - 1]
            val params = backModel.parameters
            if (params != null) {
                if (params.isNotEmpty()) {
                    // The recognised names are sliderIsOn, event and show_course, each read as
                    // boolValue. Unknown names are ignored, and a repeated name keeps the value of
                    // its last occurrence.
                    for (bp in params) {
                        if (bp.name == "sliderIsOn") {
                            sliderIsOn = bp.boolValue
                        }
                        if (bp.name == "event") {
                            linkedEvent = bp.boolValue
                        }
                        if (bp.name == "show_course") {
                            showCourse = bp.boolValue
                        }
                    }
                }
            }
        }

        // Both extras are read once here. A Notification extra later opens the event details and
        // notification info dialogs, and an Event result is passed to the pager adapter and
        // selects page 2.
        val notificationRemove = intent.getSerializableExtra("notification")
        val eventResult = intent.getSerializableExtra("event_result")

        // The terms and privacy-policy request is made only when the screen is opened with
        // is_after_splash set to true.
        if (intent.getBooleanExtra("is_after_splash", false)) {
            userServer.getTermsAndConditionsPrivacyPolicyForUser()
        }

        slider = Slider(this)
        slider.getSlider()


        // The slider is always created first and is closed straight away when the restored state
        // says it was closed.
        if (!sliderIsOn) {
            slider.closeSlider()
        }

        viewPager = findViewById(R.id.view_pager_edit)
        val tabs: TabLayout = findViewById(R.id.tabs_event_types)


        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentAdapter =
            PageAdapterEvents(
                this,
                fragmentManager,
                linkedEvent,
                if (eventResult is Event) eventResult else null
            )
        viewPager.adapter = fragmentAdapter
        // An offscreenPageLimit of 3 keeps up to three pages on each side of the current one alive
        // instead of destroying them when the user swipes away.
        viewPager.offscreenPageLimit = 3
        tabs.setupWithViewPager(viewPager)
        // Page 1 is the default start page. showCourse keeps it, an Event result moves to page 2,
        // and the last assignment wins.
        viewPager.currentItem = 1

        if (showCourse) viewPager.currentItem = 1

        if (eventResult is Event) {
            viewPager.currentItem = 2
        }

        // MenuHelper builds the menu from the back stack and the slider, and returns the
        // collapsing dialog that onBackPressed checks.
        collapsing = MenuHelper(this, backStackModel, slider).setDataMenu()

        val add: ImageView = findViewById(R.id.add_btn)
        // Adding always happens on page 0. When another page is shown, the pager switches first
        // and the dialog opens 300 ms later on the UI thread, after the page change has had time
        // to run; on page 0 it opens at once. Nothing happens if item 0 is not a MyEvents
        // fragment.
        add.setOnClickListener {
            clickHelper.click(add)
            val fragment = fragmentAdapter.getItem(0)
            if (fragment is MyEvents) {
                if (viewPager.currentItem != 0) {
                    viewPager.currentItem = 0
                    Thread {
                        Thread.sleep(300)
                        runOnUiThread { fragment.addNewEventDialog() }
                    }.start()
                } else {
                    fragment.addNewEventDialog()
                }
            }
        }

        val filter: ImageView = findViewById(R.id.filter)
        filter.visibility = View.VISIBLE
        // Opens the filter dialog for whichever page is current when the button is tapped.
        filter.setOnClickListener {
            clickHelper.click(filter)
            showFilterDialog(viewPager)
        }


        // The event is decoded from the notification's serialized payload rather than loaded from
        // the database. dialogNotificationInfo finishes only after a background lookup, so its
        // dialog is shown after the event details dialog created just before it.
        if (notificationRemove != null && notificationRemove is Notification) {
            val event = StringUtils().eventStringToClass(notificationRemove.objectFromNotification)
            dialogEventDetails(event)
            dialogNotificationInfo(notificationRemove)
        }

        // The fragments register their listeners later, so each thread waits up to 200 ms for one
        ratingViewModel.getAllRatings.observe(this) {
            // Ratings with related code 8 are dropped before being shared, and the lookup in
            // dialogEventDetails never asks for code 8 either.
            ratingList = it.filter { r -> r.related != 8 }.toMutableList()
            // If this listener is still null when the counter reaches 0, this emission never
            // reaches that page, and the next LiveData emission is the next chance. The callback
            // receives ratingList as it is when the UI-thread block runs, which may already hold a
            // newer emission.
            Thread {
                var size = 20
                while (setRatingEventsListForMyEvents == null && size > 0) {
                    Thread.sleep(10)
                    size--
                }
                if (setRatingEventsListForMyEvents != null)
                    runOnUiThread {
                        setRatingEventsListForMyEvents?.invoke(ratingList)
                    }
            }.start()
            // Same wait-and-deliver pattern for the past-events listener.
            Thread {
                var size = 20
                while (setRatingEventsListForPastEvents == null && size > 0) {
                    Thread.sleep(10)
                    size--
                }
                if (setRatingEventsListForPastEvents != null)
                    runOnUiThread {
                        setRatingEventsListForPastEvents?.invoke(ratingList)
                    }
            }.start()
            // Same wait-and-deliver pattern for the upcoming-events listener.
            Thread {
                var size = 20
                while (setRatingEventsListForUpComingEvents == null && size > 0) {
                    Thread.sleep(10)
                    size--
                }
                if (setRatingEventsListForUpComingEvents != null)
                    runOnUiThread {
                        setRatingEventsListForUpComingEvents?.invoke(ratingList)
                    }
            }.start()
        }
        // The user is read synchronously on a worker thread, and the as cast requires a non-null
        // User. The rating code of dialogEventDetails depends on this field being set.
        Thread {
            user = userViewModel.userNotLive() as User
        }.start()

    }

    /**
     * Full-screen dialog for one notification. The header comes from the stored event found by
     * notification.eventId, while the title, checklist, links and materials come from the event
     * serialized inside the notification. Those are chosen first by typeOfNotification and then by
     * the event type, and the footer shows notification.date.
     */
    @SuppressLint("InflateParams")
    fun dialogNotificationDetails(notification: Notification) {
        val vi = LayoutInflater.from(this)
        val dialogView = vi.inflate(R.layout.notification_details_dialog, null)
        val dialog = FullScreenDialog().createCustomDialog(this, dialogView)

        val btnClose: View = dialogView.findViewById(R.id.imageBack)
        btnClose.setOnClickListener {
            clickHelper.click(btnClose)
            dialog.cancel()
        }
        val titleOfNotification: TextView = dialogView.findViewById(R.id.title_of_notification)
        val materialsUrls: LinearLayout = dialogView.findViewById(R.id.materials_urls)
        val engUrls: LinearLayout = dialogView.findViewById(R.id.eng_urls)
        val enUrls1: LinearLayout = dialogView.findViewById(R.id.eng_urls_1)
        val enUrls2: LinearLayout = dialogView.findViewById(R.id.eng_urls_2)
        val plUrls1: LinearLayout = dialogView.findViewById(R.id.pl_urls_1)
        val plUrls2: LinearLayout = dialogView.findViewById(R.id.pl_urls_2)
        val plUrls: LinearLayout = dialogView.findViewById(R.id.pl_urls)
        val materialUrlEn: TextView = dialogView.findViewById(R.id.material_url_en)
        val downloadUrlEn: TextView = dialogView.findViewById(R.id.download_url_en)
        val materialUrlPl: TextView = dialogView.findViewById(R.id.material_url_pl)
        val downloadUrlPl: TextView = dialogView.findViewById(R.id.download_url_pl)
        val configurationOfEquipment: LinearLayout =
            dialogView.findViewById(R.id.configuration_of_equipment)
        val reminderLayout: RelativeLayout = dialogView.findViewById(R.id.relative_remind)
        val notificationSwitch: SwitchCompat = dialogView.findViewById(R.id.notification_switch)
        val cheek1: CheckBox = dialogView.findViewById(R.id.chek_1)
        val cheek2: CheckBox = dialogView.findViewById(R.id.chek_2)
        val cheek3: CheckBox = dialogView.findViewById(R.id.chek_3)
        val cheek4: CheckBox = dialogView.findViewById(R.id.chek_4)
        val askProvider: TextView = dialogView.findViewById(R.id.ask_provider)
        val layoutSaveBtn: LinearLayout = dialogView.findViewById(R.id.layout_btn_save)
        val saveBtn: TextView = dialogView.findViewById(R.id.save_button)

        val name: TextView = dialogView.findViewById(R.id.name)
        val typeColor: ImageView = dialogView.findViewById(R.id.color_of_type)
        val type: TextView = dialogView.findViewById(R.id.event_type)
        // The header event is looked up on a worker thread, and nothing is filled when no stored
        // event has that id. The type constant is used directly as an index into event_types, so
        // that array's order must follow the type constants.
        Thread {
            val nEvent = userViewModel.getNotLiveEventById(notification.eventId)
            if (nEvent != null) {
                name.text = nEvent.name_of_event
                val typesOfEvent = arrayListOf(*resources.getStringArray(R.array.event_types))
                when (nEvent.type_of_event) {
                    Event.EXAM_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(ContextCompat.getColor(this, R.color.blue_medium))
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    Event.TRAINING_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen))
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    Event.CONFERENCE_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.colorDarkPurple
                            )
                        )
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    Event.MEETUP_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.orange_vibrant
                            )
                        )
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    Event.JOB_INTERVIEW_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(ContextCompat.getColor(this, R.color.blue))
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    Event.OTHER_TYPE -> {
                        typeColor.visibility = View.VISIBLE
                        typeColor.setColorFilter(ContextCompat.getColor(this, R.color.colorYellow))
                        type.text = typesOfEvent[nEvent.type_of_event]
                    }
                    else -> {
                        typeColor.visibility = View.GONE
                        type.visibility = View.GONE
                    }
                }
            }
        }.start()



        val typeNotification: Int = notification.typeOfNotification
        when (typeNotification) {
            // A new-event notification sets no title and shows no extra section.
            Notification.TYPE_NEW_EVENT -> {

            }
            Notification.TYPE_7_DAYS -> {
                // The event is decoded from the notification payload, not read from the database.
                val event = StringUtils().eventStringToClass(notification.objectFromNotification)
                val eventCal: Calendar = DateUtils().getCalendarFromString(event.date_of_event)
                val date = Calendar.getInstance()
                date.time = Date(notification.lastShow)
                DateUtils().getHowManyDays(date, eventCal)

                // Conference, meetup and job-interview reminders get only a title and an unchecked
                // reminder switch; special notifications take their title from
                // SpecialNotificationNameHelper. Every other type falls through to the equipment
                // checklist below.
                when (event.type_of_event) {
                    Event.CONFERENCE_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            String.format(
                                getString(R.string.one_week_to_conference),
                                event.name_of_event
                            )
                        }
                        notificationSwitch.isChecked = false
                    }
                    Event.MEETUP_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            String.format(
                                getString(R.string.one_week_to_meetup),
                                event.name_of_event
                            )
                        }
                        notificationSwitch.isChecked = false
                    }
                    Event.JOB_INTERVIEW_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            getString(R.string.one_week_to_your_job_interview)
                        }
                        notificationSwitch.isChecked = false
                    }
                    else -> {
                        // Exams show three items with the fourth box hidden; any other type shows
                        // four equipment items. Each comes with the matching contact hint.
                        configurationOfEquipment.visibility = View.VISIBLE
                        if (event.type_of_event == Event.EXAM_TYPE) {
                            cheek1.visibility = View.VISIBLE
                            cheek1.text =
                                getString(R.string.preparation_and_configuration_of_equipment)
                            cheek2.visibility = View.VISIBLE
                            cheek2.text = getString(R.string.stable_wi_fi_connection)
                            cheek3.visibility = View.VISIBLE
                            cheek3.text = getString(R.string.prepared_necessary_documents)
                            cheek4.visibility = View.GONE
                            askProvider.text =
                                getString(R.string.if_you_are_not_sure_contact_the_exam_organizer)
                        } else {
                            cheek1.visibility = View.VISIBLE
                            cheek1.text = getString(R.string.laptop_pc)
                            cheek2.visibility = View.VISIBLE
                            cheek2.text = getString(R.string.microphone)
                            cheek3.visibility = View.VISIBLE
                            cheek3.text = getString(R.string.headphones)
                            cheek4.visibility = View.VISIBLE
                            cheek4.text = getString(R.string.camera)
                            askProvider.text =
                                getString(R.string.do_you_have_questions_contact_the_organizer)
                        }
                        // A checklist saved earlier is stored as a string in additionalObject by
                        // onNotificationChecklistSaveClick. It restores the boxes and the switch,
                        // with a null flag treated as unchecked; without it, every box keeps its
                        // default state.
                        notification.additionalObject?.let { essentialConditionsStringToModel ->
                            val essentialConditions =
                                StringUtils().essentialConditionsModelStringToClass(
                                    essentialConditionsStringToModel
                                )
                            if (event.type_of_event == Event.EXAM_TYPE) {
                                cheek1.isChecked = essentialConditions.chek_1 == true
                                cheek2.isChecked = essentialConditions.chek_2 == true
                                cheek3.isChecked = essentialConditions.chek_3 == true
                            } else {
                                cheek1.isChecked = essentialConditions.chek_1 == true
                                cheek2.isChecked = essentialConditions.chek_2 == true
                                cheek3.isChecked = essentialConditions.chek_3 == true
                                cheek4.isChecked = essentialConditions.chek_4 == true
                            }
                            notificationSwitch.isChecked = essentialConditions.remind

                            // With isFromNotification set, only the boxes already ticked are
                            // locked, so the rest can still be completed. Otherwise the whole
                            // checklist, the switch and the save button are disabled. Locked
                            // controls are dimmed to half alpha.
                            if (essentialConditions.isFromNotification) {
                                if (essentialConditions.chek_1 == true) {
                                    cheek1.isClickable = false
                                    cheek1.alpha = 0.5f
                                }
                                if (essentialConditions.chek_2 == true) {
                                    cheek2.isClickable = false
                                    cheek2.alpha = 0.5f
                                }
                                if (essentialConditions.chek_3 == true) {
                                    cheek3.isClickable = false
                                    cheek3.alpha = 0.5f
                                }
                                if (essentialConditions.chek_4 == true) {
                                    cheek4.isClickable = false
                                    cheek4.alpha = 0.5f
                                }
                            } else {
                                cheek1.isClickable = false
                                cheek1.alpha = 0.5f
                                cheek2.isClickable = false
                                cheek2.alpha = 0.5f
                                cheek3.isClickable = false
                                cheek3.alpha = 0.5f
                                cheek4.isClickable = false
                                cheek4.alpha = 0.5f
                                notificationSwitch.isClickable = false
                                notificationSwitch.alpha = 0.5f
                                saveBtn.visibility = View.GONE
                            }
                        }
                        // The reminder row appears only for events whose remind flag is set.
                        reminderLayout.visibility = if (event.remind) View.VISIBLE else View.GONE
                        // The save button goes to a listener object that carries every control
                        // needed to store the checklist on the notification.
                        saveBtn.setOnClickListener(
                            NotificationChecklistSaveClickListener(
                                this, saveBtn, cheek1, cheek2, cheek3, cheek4, notificationSwitch, event, notification
                            )
                        )

                        // date is reused: from here on it holds notification.date instead of
                        // lastShow, and the day counts below start from it.
                        date.timeInMillis = notification.date

                        // Locks the same controls as the non-notification case above; it is
                        // invoked when the checklist may no longer be changed.
                        val setNotActiveButtons: () -> Unit = {
                            cheek1.isClickable = false
                            cheek1.alpha = 0.5f
                            cheek2.isClickable = false
                            cheek2.alpha = 0.5f
                            cheek3.isClickable = false
                            cheek3.alpha = 0.5f
                            cheek4.isClickable = false
                            cheek4.alpha = 0.5f
                            notificationSwitch.isClickable = false
                            notificationSwitch.alpha = 0.5f
                            saveBtn.visibility = View.GONE
                        }

                        // Start of the event day at 09:00, parsed from the dd.MM.yyyy date in the
                        // payload together with an HH:mm time.
                        val calendarS = Calendar.getInstance()
                        calendarS.time = DateUtils().getDateFromString(
                            StringUtils().eventStringToClass(notification.objectFromNotification).date_of_event,
                            "dd.MM.yyyy",
                            "09:00",
                            "HH:mm"
                        )

                        // With the reminder on, the checklist locks when the day count between the
                        // notification date and now is not 0, or when the event day's 09:00 has
                        // passed. With the reminder off, only the 09:00 check applies. For
                        // example, with the reminder off and that 09:00 already behind the current
                        // time, every control is locked.
                        if (event.remind) {
                            val eventCalendar = Calendar.getInstance()
                            if (DateUtils().getHowManyDays(date, eventCalendar) != 0) {
                                setNotActiveButtons.invoke()
                            } else if (calendarS.timeInMillis < Calendar.getInstance().timeInMillis) {
                                setNotActiveButtons.invoke()
                            }
                        } else if (calendarS.timeInMillis < Calendar.getInstance().timeInMillis) {
                            setNotActiveButtons.invoke()
                        }

                        // Days from the notification date to 09:00 on the event day. Any count of
                        // 1 or less, including 0, uses the singular word, so 3 prints with days
                        // and 1 with day.
                        val diff2 = DateUtils().getHowManyDays(date, calendarS)
                        val day = if (diff2 > 1) {
                            getString(R.string.days)
                        } else {
                            getString(R.string.day)
                        }
                        // Only exam and training events get a title in this branch; an event of
                        // another type keeps the title text from the layout.
                        when (event.type_of_event) {
                            Event.EXAM_TYPE -> {
                                titleOfNotification.text = if (notification.isSpecialNotification) {
                                    SpecialNotificationNameHelper(
                                        this,
                                        notification,
                                        event
                                    ).getTitleOfSpecialNotification()
                                } else {
                                    String.format(
                                        getString(R.string.remind_days_exam_type_seven_days),
                                        diff2,
                                        day
                                    )
                                }
                            }
                            Event.TRAINING_TYPE -> {
                                titleOfNotification.text = if (notification.isSpecialNotification) {
                                    SpecialNotificationNameHelper(
                                        this,
                                        notification,
                                        event
                                    ).getTitleOfSpecialNotification()
                                } else {
                                    String.format(
                                        getString(R.string._are_you_ready_to_training),
                                        diff2,
                                        day
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The five-day reminder shows the agenda block, with the event link and social account
            // when present, and a title per type.
            Notification.TYPE_5_DAYS -> {
                val event = StringUtils().eventStringToClass(notification.objectFromNotification)

                val agendaUrlLayout: LinearLayout =
                    dialogView.findViewById(R.id.agenda_urls)
                agendaUrlLayout.visibility = View.VISIBLE
                val urlEvent: TextView = dialogView.findViewById(R.id.url_value)
                val urlText: TextView = dialogView.findViewById(R.id.url_text)
                val twitterLayout: LinearLayout = dialogView.findViewById(R.id.twitter_layout)
                val urlAccountText: TextView = dialogView.findViewById(R.id.url_social_media)
                val urlTwitter: ImageView = dialogView.findViewById(R.id.twitter)

                if (event.url_of_event != null && event.url_of_event != "") {

                    urlEvent.text = event.url_of_event

                    urlEvent.setOnClickListener {
                        clickHelper.click(urlEvent)
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "https://${
                                            event.url_of_event!!.split("://").let { list ->
                                                if (list.size > 1) {
                                                    list[1]
                                                } else {
                                                    list[0]
                                                }
                                            }
                                        }"
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            ViewUtils(this).showToast(getString(R.string.can_t_open_this_url))
                        }
                    }

                    urlText.visibility = View.VISIBLE
                    urlEvent.visibility = View.VISIBLE
                } else {
                    urlText.visibility = View.GONE
                    urlEvent.visibility = View.GONE
                }

                if (event.url_twitter != null && event.url_twitter != "") {
                    urlAccountText.visibility = View.VISIBLE
                    urlTwitter.visibility = View.VISIBLE
                    urlTwitter.setOnClickListener {
                        clickHelper.click(urlTwitter)
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("twitter://user?screen_name=${event.url_twitter}")
                                )
                            )
                        } catch (e: Exception) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://twitter.com/#!/${event.url_twitter}")
                                )
                            )
                        }

                    }
                    twitterLayout.visibility = View.VISIBLE
                } else {
                    twitterLayout.visibility = View.GONE
                }

                // Training and other events get no five-day title and keep the layout text.
                when (event.type_of_event) {
                    Event.EXAM_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            getString(R.string.remind_days_exam_type_five_days)
                        }
                    }
                    Event.CONFERENCE_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            String.format(getString(R.string.the_conference_is_coming), event.name_of_event)
                        }
                    }
                    Event.MEETUP_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            String.format(getString(R.string.the_meetup_is_coming), event.name_of_event)
                        }
                    }
                    Event.JOB_INTERVIEW_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            getString(R.string.the_interview_is_coming)
                        }
                    }
                }
            }
            // Counts days from lastShow to the event date for the title, and shows learning
            // material found by the event's name.
            Notification.TYPE_2_DAYS_AFTER_CREATE -> {
                val event = StringUtils().eventStringToClass(notification.objectFromNotification)

                val eventCal: Calendar = DateUtils().getCalendarFromString(event.date_of_event)
                val date = Calendar.getInstance().also { c -> c.time = Date(notification.lastShow) }
                val diff = DateUtils().getHowManyDays(date, eventCal)

                // With no material for this name, the whole materials block is hidden.
                val currentMaterial = MaterialsHelper().findMaterialByName(event.name_of_event)

                if (currentMaterial != null) {
                    materialsUrls.visibility = View.VISIBLE
                    val language =
                        PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("language", "en")
                    // Polish links are shown only when the app language preference is pl; English
                    // links do not depend on the language. Each of the four links appears only
                    // when its URL is non-null, and opens it with ACTION_VIEW.
                    if (language == "pl") plUrls.visibility = View.VISIBLE else plUrls.visibility =
                        View.GONE
                    if (currentMaterial.urpEN_1 != null) {
                        enUrls1.visibility = View.VISIBLE
                        materialUrlEn.text = currentMaterial.urpEN_1
                        materialUrlEn.setOnClickListener {
                            clickHelper.click(materialUrlEn)
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(currentMaterial.urpEN_1)
                                )
                            )
                        }
                    } else enUrls1.visibility = View.GONE
                    if (currentMaterial.urpEN_2 != null) {
                        enUrls2.visibility = View.VISIBLE
                        downloadUrlEn.text = currentMaterial.urpEN_2
                        downloadUrlEn.setOnClickListener {
                            clickHelper.click(downloadUrlEn)
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(currentMaterial.urpEN_2)
                                )
                            )
                        }
                    } else enUrls2.visibility = View.GONE
                    if (currentMaterial.urpPL_1 != null) {
                        plUrls1.visibility = View.VISIBLE
                        materialUrlPl.text = currentMaterial.urpPL_1
                        materialUrlPl.setOnClickListener {
                            clickHelper.click(materialUrlPl)
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(currentMaterial.urpPL_1)
                                )
                            )
                        }
                    } else plUrls1.visibility = View.GONE
                    if (currentMaterial.urpPL_2 != null) {
                        plUrls2.visibility = View.VISIBLE
                        downloadUrlPl.text = currentMaterial.urpPL_2
                        downloadUrlPl.setOnClickListener {
                            clickHelper.click(downloadUrlPl)
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(currentMaterial.urpPL_2)
                                )
                            )
                        }
                    } else plUrls2.visibility = View.GONE
                } else {
                    materialsUrls.visibility = View.GONE
                }
                titleOfNotification.text = if (notification.isSpecialNotification) {
                    SpecialNotificationNameHelper(
                        this,
                        notification,
                        event
                    ).getTitleOfSpecialNotification()
                } else {
                    // For example, a diff of 3 fills the title with 3 and the plural word, while 1
                    // or less uses the singular.
                    String.format(
                        getString(R.string.remind_days_exam_type_after_two_days),
                        diff,
                        if (diff > 1) getString(R.string.days) else getString(R.string.day)
                    )
                }
            }
            // One-day reminders: training titles differ for online events, and conference titles
            // ignore the special-notification flag.
            Notification.TYPE_1_DAY -> {
                val event = StringUtils().eventStringToClass(notification.objectFromNotification)
                when (event.type_of_event) {
                    Event.EXAM_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            getString(R.string.remind_days_exam_type_one_days_online)
                        }
                    }
                    Event.TRAINING_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            if (event.is_online) getString(R.string.one_days_remain_until_your_training_online) else getString(
                                R.string.one_days_remain_until_your_training
                            )
                        }
                    }
                    Event.CONFERENCE_TYPE -> {
                        titleOfNotification.text = String.format(
                            getString(R.string.conference_is_tomorrow),
                            event.name_of_event
                        )
                    }
                    Event.MEETUP_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            String.format(getString(R.string.meetup_is_tomorrow), event.name_of_event)
                        }
                    }
                    Event.JOB_INTERVIEW_TYPE -> {
                        titleOfNotification.text = if (notification.isSpecialNotification) {
                            SpecialNotificationNameHelper(
                                this,
                                notification,
                                event
                            ).getTitleOfSpecialNotification()
                        } else {
                            getString(R.string.your_interview_is_tomorrow)
                        }
                    }
                }
            }
            // Event-day notifications have no special-title handling, and training and other
            // events get no title.
            Notification.TYPE_FINGERS_CROSSED -> {
                val event = StringUtils().eventStringToClass(notification.objectFromNotification)
                when (event.type_of_event) {
                    Event.EXAM_TYPE -> {
                        titleOfNotification.text = getString(R.string.fingers_crossed_today)
                    }
                    Event.CONFERENCE_TYPE -> {
                        titleOfNotification.text = String.format(
                            getString(R.string.conference_is_today),
                            event.name_of_event
                        )
                    }
                    Event.MEETUP_TYPE -> {
                        titleOfNotification.text = String.format(
                            getString(R.string.meetup_is_today),
                            event.name_of_event
                        )
                    }
                    Event.JOB_INTERVIEW_TYPE -> {
                        titleOfNotification.text = getString(R.string.job_interview_is_today)
                    }
                }
            }
            // End-of-event notifications show a fixed title for every event type.
            Notification.TYPE_END_EVENT -> {
                titleOfNotification.text = getString(R.string.event_end)
            }
        }



        // The footer date and time come from notification.date. Calendar.MONTH is zero-based,
        // hence the +1, and every field below 10 gets a leading zero. So month index 2 prints as
        // 03 and minute 7 as 07, giving dd-MM-yyyy and HH:mm.
        val date = Calendar.getInstance()
        date.time = Date(notification.date)


        val dateTextView: TextView = dialogView.findViewById(R.id.date)
        val timeTextView: TextView = dialogView.findViewById(R.id.time)

        dateTextView.text =
            "${if (date.get(Calendar.DATE) < 10) "0${date.get(Calendar.DATE)}" else "${
                date.get(Calendar.DATE)
            }"}-${if (date.get(Calendar.MONTH) + 1 < 10) "0${date.get(Calendar.MONTH) + 1}" else "${
                date.get(
                    Calendar.MONTH
                ) + 1
            }"}-${date.get(Calendar.YEAR)}"
        timeTextView.text =
            "${if (date.get(Calendar.HOUR_OF_DAY) < 10) "0${date.get(Calendar.HOUR_OF_DAY)}" else "${
                date.get(
                    Calendar.HOUR_OF_DAY
                )
            }"}:${if (date.get(Calendar.MINUTE) < 10) "0${date.get(Calendar.MINUTE)}" else "${
                date.get(
                    Calendar.MINUTE
                )
            }"}"


        dialog.show()
    }

    /**
     * Full-screen details dialog for an event. The local event starts as the given object and is
     * replaced by the stored copy on each events emission, so the handlers defined below act on
     * the latest stored version. eventToShow keeps the original object and is what the rating
     * button checks. Watching, deleting, notes, results, notifications and ratings are all handled
     * inside this dialog.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun dialogEventDetails(eventToShow: Event) {
        var event = eventToShow
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_server_event, null)
        val dialog = FullScreenDialog().createCustomDialog(this, dialogView)

        ViewUtils(this).setupUI(dialogView)

        val btnClose: View = dialogView.findViewById(R.id.imageBack)
        btnClose.setOnClickListener {
            clickHelper.click(btnClose)
            dialog.cancel()
        }

        val editBtn: TextView = dialogView.findViewById(R.id.edit_btn)
        val name: TextView = dialogView.findViewById(R.id.name)
        val jobPositionLayout: LinearLayout = dialogView.findViewById(R.id.job_position_layout)
        val jobPosition: TextView = dialogView.findViewById(R.id.job_position_value)
        val jobOfferLayout: LinearLayout = dialogView.findViewById(R.id.job_offer_layout)
        val jobOffer: TextView = dialogView.findViewById(R.id.job_offer_value)
        val dateOfStart: TextView = dialogView.findViewById(R.id.date_of_start)
        val timeOfStart: TextView = dialogView.findViewById(R.id.time_of_start)
        val dateOfEnd: TextView = dialogView.findViewById(R.id.date_of_end)
        val timeOfEnd: TextView = dialogView.findViewById(R.id.time_of_end)
        val endOfEventLayout: RelativeLayout = dialogView.findViewById(R.id.end_layout)
        val localizationLayout: LinearLayout = dialogView.findViewById(R.id.localization_layout)
        val localization: TextView = dialogView.findViewById(R.id.localization_value)
        val notesLayout: LinearLayout = dialogView.findViewById(R.id.notes_layout)
        val notes: EditText = dialogView.findViewById(R.id.notes_edittext)
        val urlOfAgendaLayout: RelativeLayout = dialogView.findViewById(R.id.url_layout)
        val urlEvent: TextView = dialogView.findViewById(R.id.url_value)
        val urlAccountText: TextView = dialogView.findViewById(R.id.url_social_media)
        val urlTwitter: ImageView = dialogView.findViewById(R.id.twitter)
        val startWatching: TextView = dialogView.findViewById(R.id.start_watching)
        val endWatching: TextView = dialogView.findViewById(R.id.end_watching)
        val delete: TextView = dialogView.findViewById(R.id.delete_event)
        val sentMessageBtn: ImageView = dialogView.findViewById(R.id.sent_btn)
        val deleted: TextView = dialogView.findViewById(R.id.deleted_event)
        val notificationLayout: LinearLayout = dialogView.findViewById(R.id.notification_layout)
        val listOfNotification: RecyclerView = dialogView.findViewById(R.id.recycler_list)
        val listOfNotificationLayout: LinearLayout =
            dialogView.findViewById(R.id.layout_list_notifications)
        val colorType: ImageView = dialogView.findViewById(R.id.color_of_type)
        val type: TextView = dialogView.findViewById(R.id.event_type)
        val numberOfNotification: TextView =
            dialogView.findViewById(R.id.number_of_notifications)
        val arrowNotification: ImageView = dialogView.findViewById(R.id.arrow)
        val resultLayout: RelativeLayout = dialogView.findViewById(R.id.result_layout)
        val result: TextView = dialogView.findViewById(R.id.results_value)
        val addResultBtn: TextView = dialogView.findViewById(R.id.add_result_btn)
        val resultEdit: TextView = dialogView.findViewById(R.id.results_edit_btn)
        val resultPassed: TextView = dialogView.findViewById(R.id.passed)
        val resultNotPassed: TextView = dialogView.findViewById(R.id.not_passed)
        val deleteResult: TextView = dialogView.findViewById(R.id.delete_result)
        val events: TextView = dialogView.findViewById(R.id.dialog_notification_end_line)
        val rating: CustomRatingBox = dialogView.findViewById(R.id.rating_layout)
        val ratingLayout: LinearLayout = dialogView.findViewById(R.id.layout_rate_value)
        val ratingText: TextView = dialogView.findViewById(R.id.rating_text)
        val rateLayout: LinearLayout = dialogView.findViewById(R.id.rate_layout)
        val rateAgainLayout: LinearLayout = dialogView.findViewById(R.id.rate_again_layout)
        val yourRating: TextView = dialogView.findViewById(R.id.text_exam_rate)
        val setRating: TextView = rateLayout.findViewById(R.id.set_rating)
        val edit: TextView = dialogView.findViewById(R.id.change)


        // isRemoved becomes true once deletion is confirmed; on later emissions it keeps the start
        // button hidden and the deleted label shown. isChangedRate is set by the change link, so
        // the next rating save shows a changed-rating toast.
        var isRemoved = false
        var isChangedRate = false
        // Events taken from a source are rated with their own related codes
        var oldRating: RatingValue? = ratingList.firstOrNull { r ->
            if (event.sourceId == null) {
                // Own events match by server id as text, with related codes 1 to 6 by type. Any
                // other type uses -1, a code the new-rating builder below never assigns.
                r.relatedId == event.idServer.toString() && r.related == when (event.type_of_event) {
                    Event.EXAM_TYPE -> 1
                    Event.TRAINING_TYPE -> 2
                    Event.CONFERENCE_TYPE -> 3
                    Event.MEETUP_TYPE -> 4
                    Event.JOB_INTERVIEW_TYPE -> 5
                    Event.OTHER_TYPE -> 6
                    else -> -1
                }
            } else {
                // Sourced events match by sourceId, with training 10, conference 7 and meetup 9. A
                // sourced exam falls to -1 here, and its code 8 ratings are already removed from
                // ratingList; other sourced types also use -1.
                r.relatedId == event.sourceId && r.related == when (event.type_of_event) {
                    Event.TRAINING_TYPE -> 10
                    Event.CONFERENCE_TYPE -> 7
                    Event.MEETUP_TYPE -> 9
                    else -> -1
                }
            }
        }

        //region ratingLayout

        rating.setTouchListener()
        // Stars start at 0 and are set to the user's own value only in the rate-again case below.
        rating.setRating(0)
        if (oldRating != null) {
            ratingLayout.visibility = View.VISIBLE
            // Shown score, rounded up to one decimal because 10.0.pow(1.0) is 10. It is the user's
            // own value when total is 0.0, otherwise the total. For example, a total of 3.42 gives
            // ceil(34.2) / 10 = 3.5.
            ratingText.text =
                (ceil(oldRating!!.value * 10.0.pow(1.0)) / 10.0.pow(1.0)).let {
                    if (oldRating!!.total == 0.0) it else ceil(
                        oldRating!!.total * 10.0.pow(1.0)
                    ) / 10.0.pow(1.0)
                }.toString()

            // A non-zero personal value shows the rate-again view with the stars and text preset,
            // but only when both the user and the event have server ids. Otherwise the plain rate
            // view stays.
            if (oldRating!!.value != 0) {
                if (user.serverId != -1L && event.idServer != -1L) {
                    rateAgainLayout.visibility = View.VISIBLE
                    rateLayout.visibility = View.GONE
                    rating.setRating(oldRating!!.value)
                    yourRating.text = oldRating!!.value.toString()
                } else {
                    rateAgainLayout.visibility = View.GONE
                    rateLayout.visibility = View.VISIBLE
                }

            } else {
                rateAgainLayout.visibility = View.GONE
                rateLayout.visibility = View.VISIBLE
            }

        } else {
            ratingLayout.visibility = View.GONE
            rateAgainLayout.visibility = View.GONE
            rateLayout.visibility = View.VISIBLE
        }

        // Saves a rating. On a worker thread the local id is re-read from the stored event, then
        // the checks run on the UI thread. A star value of zero shows the 1-5 stars hint. An
        // existing rating only gets its value replaced; a new one is created only for events with
        // a server id, and otherwise a toast ends the handler.
        setRating.setOnClickListener {
            ClickHelper(this@Events).click(setRating, 2000)
            Thread {
                if (eventToShow.id != 0L) eventToShow.id =
                    userViewModel.getNotLiveEventById(eventToShow.id)!!.id
                runOnUiThread {
                    // Both the event and the user need non-zero local ids before a rating can be
                    // saved.
                    if (eventToShow.id != 0L && user.idUser != 0L) {

                        if (rating.rating.invoke() != 0.0) {
                            if (oldRating != null) {
                                oldRating!!.value = rating.rating.invoke().toInt()
                            } else {
                                if (eventToShow.idServer != -1L) {
                                    // Related code per type, own versus sourced: exam 1 or 8,
                                    // training 2 or 10, conference 3 or 7, meetup 4 or 9, job
                                    // interview 5, other 6, anything else 0. Own ratings are
                                    // private and keyed by the server id as text; sourced ones are
                                    // keyed by sourceId.
                                    oldRating = RatingValue(
                                        value = rating.rating.invoke().toInt(),
                                        related = when (eventToShow.type_of_event) {
                                            Event.EXAM_TYPE -> if (eventToShow.sourceId == null) 1 else 8
                                            Event.TRAINING_TYPE -> if (eventToShow.sourceId == null) 2 else 10
                                            Event.CONFERENCE_TYPE -> if (eventToShow.sourceId == null) 3 else 7
                                            Event.MEETUP_TYPE -> if (eventToShow.sourceId == null) 4 else 9
                                            Event.JOB_INTERVIEW_TYPE -> 5
                                            Event.OTHER_TYPE -> 6
                                            else -> 0
                                        },
                                        isPrivate = eventToShow.sourceId == null,
                                        relatedId = if (eventToShow.sourceId == null) event.idServer.toString() else eventToShow.sourceId!!
                                    )

                                } else {
                                    ViewUtils(this).showToast(getString(R.string.something_wrong))
                                    return@runOnUiThread
                                }
                            }
                            // isChange marks the rating as modified, and the dialog's dismiss
                            // listener later calls RatingServer.checkChangeList. The insert runs
                            // on a worker thread, and its returned id is written back onto the
                            // same object.
                            oldRating!!.isChange = true
                            rateAgainLayout.visibility = View.VISIBLE
                            rateLayout.visibility = View.GONE
                            yourRating.text = oldRating!!.value.toDouble().toString()
                            oldRating!!.isPrivate = oldRating!!.isPrivate
                            Thread {
                                oldRating!!.id = ratingViewModel.insert(oldRating!!)
                            }.start()

                            // The changed-rate toast appears only after the change link was used
                            // in this dialog.
                            if (isChangedRate) ViewUtils(this).showToast(
                                getString(R.string.your_rate_event_has_changed)
                            )
                        } else {
                            ViewUtils(this).showToast(getString(R.string.set_1_5_stars_exam))
                        }
                    } else {
                        // Explains the refusal: a local-only event needs taking part first, and an
                        // unregistered user needs to register. When neither condition holds, for
                        // example a zero local id on a server event with a registered user, no
                        // toast appears.
                        if (eventToShow.idServer == -1L) ViewUtils(this).showToast(getString(R.string.take_part_to_rate_event)) else if (user.idUser == 0L) ViewUtils(this).showToast(
                            getString(
                                R.string.registrate_to_rate_event
                            )
                        )
                    }
                }
            }.start()
        }
        // Reopens the star picker preset to the previous value, or 5 when there is none, and flags
        // the next save as a change.
        edit.setOnClickListener {
            clickHelper.click(edit)
            isChangedRate = true
            rating.setRating(oldRating?.value ?: 5)
            rateAgainLayout.visibility = View.GONE
            rateLayout.visibility = View.VISIBLE
        }

        //endregion

        var isNotesSet = false
        var isNotesChanged = false
        var isWatched = false
        // Every events emission re-runs this whole block, re-binding the views and click handlers
        // to the current stored copy. A local id of 0 never matches, so an event not yet stored is
        // shown as not watched.
        userViewModel.getAllEvents.observe(this) { list ->
            val savedEvent = list.firstOrNull { e -> event.id != 0L && e.id == event.id }
            if (savedEvent != null) event = savedEvent
            isWatched = savedEvent != null && !isRemoved

            // Watched events show end-watching, delete, edit, the message button and notes.
            // Unwatched events show start-watching, unless they were deleted in this dialog, which
            // shows the deleted label instead.
            startWatching.visibility = if (isWatched || isRemoved) View.GONE else View.VISIBLE
            endWatching.visibility = if (isWatched) View.VISIBLE else View.GONE
            delete.visibility = if (isWatched) View.VISIBLE else View.GONE
            editBtn.visibility = if (isWatched) View.VISIBLE else View.GONE
            sentMessageBtn.visibility = if (isWatched) View.VISIBLE else View.GONE
            deleted.visibility = if (isRemoved) View.VISIBLE else View.GONE
            notesLayout.visibility = if (isWatched) View.VISIBLE else View.GONE

            // Text set from here must not be treated as a user edit
            if (!isNotesChanged) {
                isNotesSet = false
                notes.setText(event.notes)
                isNotesSet = true
            }
            name.text = event.name_of_event

            // Here the event_types index is fixed per case from 1 to 6, unlike the notification
            // dialog, which indexes by the type constant.
            when (event.type_of_event) {
                Event.EXAM_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.blue_medium
                        )
                    )
                    type.text = resources.getStringArray(R.array.event_types)[1]
                }
                Event.TRAINING_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen))
                    type.text = resources.getStringArray(R.array.event_types)[2]
                }
                Event.CONFERENCE_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.colorDarkPurple
                        )
                    )
                    type.text = resources.getStringArray(R.array.event_types)[3]
                }
                Event.MEETUP_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.orange_vibrant
                        )
                    )
                    type.text = resources.getStringArray(R.array.event_types)[4]
                }
                Event.JOB_INTERVIEW_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(ContextCompat.getColor(this, R.color.blue))
                    type.text = resources.getStringArray(R.array.event_types)[5]
                }
                Event.OTHER_TYPE -> {
                    colorType.visibility = View.VISIBLE
                    colorType.setColorFilter(ContextCompat.getColor(this, R.color.colorYellow))
                    type.text = resources.getStringArray(R.array.event_types)[6]
                }
                else -> {
                    colorType.visibility = View.GONE
                    type.visibility = View.GONE
                }
            }

            // Optional text fields are hidden when null or empty.
            if (event.job_position != null && event.job_position != "") {
                jobPositionLayout.visibility = View.VISIBLE
                jobPosition.text = event.job_position
            } else {
                jobPositionLayout.visibility = View.GONE
            }

            if (event.job_offer != null && event.job_offer != "") {
                jobOfferLayout.visibility = View.VISIBLE
                jobOffer.text = event.job_offer
            } else {
                jobOfferLayout.visibility = View.GONE
            }

            dateOfStart.text = event.date_of_event
            timeOfStart.text = event.event_start_time

            // The end block appears only when an end date exists, and the end time is shown with
            // it as stored.
            if (event.date_end_of_event.isNullOrEmpty()) {
                endOfEventLayout.visibility = View.GONE
            } else {
                endOfEventLayout.visibility = View.VISIBLE
                dateOfEnd.text = event.date_end_of_event
                timeOfEnd.text = event.event_end_time
            }

            if (event.localization != null && event.localization != "") {
                localizationLayout.visibility = View.VISIBLE
                localization.text = event.localization
            } else {
                localizationLayout.visibility = View.GONE
            }

            // Same https rewrite as in the notification dialog. The handler reads the event
            // variable when tapped, so it uses the copy current at that moment.
            if (event.url_of_event != null && event.url_of_event != "") {

                urlEvent.text = event.url_of_event

                urlEvent.setOnClickListener {
                    clickHelper.click(urlEvent)
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://${
                                        event.url_of_event!!
                                            .split("://").let { list ->
                                                if (list.size > 1) {
                                                    list[1]
                                                } else {
                                                    list[0]
                                                }
                                            }
                                    }"
                                )
                            )
                        )
                    } catch (e: Exception) {
                        ViewUtils(this).showToast(getString(R.string.can_t_open_this_url))
                    }
                }

                urlOfAgendaLayout.visibility = View.VISIBLE
            } else {
                urlOfAgendaLayout.visibility = View.GONE
            }

            if (event.url_twitter != null && event.url_twitter != "") {
                urlAccountText.visibility = View.VISIBLE
                urlTwitter.visibility = View.VISIBLE
                urlTwitter.setOnClickListener {
                    clickHelper.click(urlTwitter)
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("twitter://user?screen_name=${event.url_twitter}")
                            )
                        )
                    } catch (e: Exception) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://twitter.com/#!/${event.url_twitter}")
                            )
                        )
                    }
                }
            } else {
                urlAccountText.visibility = View.GONE
                urlTwitter.visibility = View.GONE
            }

            // Results are shown only for watched events. An actual_result of 0.0 with a null
            // completed flag means no result, which leaves only the add button.
            if (!isWatched) {
                resultLayout.visibility = View.GONE
            } else {
                resultLayout.visibility = View.VISIBLE
                if (event.actual_result == 0.0 && event.actual_result_completed == null) {
                    resultNotPassed.visibility = View.GONE
                    resultPassed.visibility = View.GONE
                    result.visibility = View.GONE
                    resultEdit.visibility = View.GONE
                    addResultBtn.visibility = View.VISIBLE
                    deleteResult.visibility = View.GONE
                } else {
                    // The percentage needs a non-zero maximum: 45 of 60 gives 75.00 %, green when
                    // completed is true and red otherwise. String.format uses the default locale,
                    // so the decimal separator may be a comma. The passed or not-passed label is
                    // shown whenever a result is recorded.
                    if (event.result_max_val != 0.0) {
                        result.visibility = View.VISIBLE
                        val resultOfExam =
                            String.format("%.2f", event.actual_result / event.result_max_val * 100)
                        result.text = "$resultOfExam %"
                        if (event.actual_result_completed == true) {
                            result.setTextColor(getColor(R.color.colorGreen))
                        } else {
                            result.setTextColor(getColor(R.color.red_vibrant))
                        }
                    } else {
                        result.visibility = View.GONE
                    }
                    if (event.actual_result_completed == true) {
                        resultNotPassed.visibility = View.GONE
                        resultPassed.visibility = View.VISIBLE
                    } else {
                        resultNotPassed.visibility = View.VISIBLE
                        resultPassed.visibility = View.GONE
                    }
                    resultEdit.visibility = View.VISIBLE
                    addResultBtn.visibility = View.GONE
                    deleteResult.visibility = View.VISIBLE
                }
            }

            // Hidden for unwatched events; otherwise its visibility is left to the notifications
            // observer below.
            if (!isWatched) notificationLayout.visibility = View.GONE
        }
        // Counts the notifications for the event's current local id. The block appears only for
        // watched events with at least one notification, using whatever isWatched the last events
        // emission set.
        userViewModel.getAllNotifications.observe(this) {
            val editedList = it.filter { n -> n.eventId == event.id }
            numberOfNotification.text = editedList.size.toString()
            notificationLayout.visibility =
                if (isWatched && editedList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // The notification list starts collapsed.
        listOfNotificationLayout.visibility = View.GONE

        // The list is filled now but revealed only when the notification row is tapped.
        dialogNotificationList(listOfNotification, event)
        notificationLayout.setOnClickListener {
            clickHelper.click(notificationLayout)
            // Blocks repeated taps while the list is being toggled
            Thread {
                runOnUiThread { notificationLayout.isClickable = false }
                Thread.sleep(300)
                runOnUiThread { notificationLayout.isClickable = true }
            }.start()
            // The open state is read from the list's visibility. Opening rotates the arrow to 90
            // degrees and hides the end-line text; closing reverses both.
            if (listOfNotificationLayout.visibility == View.VISIBLE) {
                listOfNotificationLayout.visibility = View.GONE
                arrowNotification.animate().rotation(0f)
                events.visibility = View.VISIBLE
            } else {
                listOfNotificationLayout.visibility = View.VISIBLE
                arrowNotification.animate().rotation(90f)
                events.visibility = View.GONE
            }
        }

        notes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each user change writes the notes straight into the current event, marks it edited
            // and updates the database in a coroutine. The edited flag later makes the cancel
            // listener upload server events.
            override fun afterTextChanged(s: Editable?) {
                if (isNotesSet) {
                    isNotesChanged = true
                    event.notes = s?.toString()
                    event.isEdited = true
                    GlobalScope.launch {
                        userViewModel.updateEvent(event)
                    }
                }
            }
        })

        sentMessageBtn.setOnClickListener {
            clickHelper.click(sentMessageBtn)
            StringUtils().sendMessage(this, event)
        }

        // Editing goes through the MyEvents page's add dialog with the current event; nothing
        // happens if item 0 is not MyEvents.
        editBtn.setOnClickListener {
            clickHelper.click(editBtn)
            val recyclerFragment = fragmentAdapter.getItem(0)
            if (recyclerFragment is MyEvents) {
                recyclerFragment.addNewEventDialog(event, false)
            }
        }

        // The button is disabled so a second tap cannot insert twice. addEvent stores the event in
        // the background, and the callback writes the new local id onto the event. That id lets
        // the events observer match the stored copy and switch the dialog to watched.
        startWatching.setOnClickListener {
            clickHelper.click(startWatching)
            startWatching.isClickable = false
            val setId: (Long) -> Unit = { id -> event.id = id }
            addEvent(event, setId)
        }

        // The confirmation uses the delete button's text as its message. On OK, the event is
        // deleted on a background thread and the watched-only controls are hidden at once, before
        // the events observer reports the change. The rating controls fall back to the plain rate
        // view.
        val areYouSureDialogDelete: () -> Unit = {
            AlertDialog.Builder(this)
                .setMessage(delete.text)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    isRemoved = true
                    deleteEventFun(event)
                    endWatching.visibility = View.GONE
                    delete.visibility = View.GONE
                    resultLayout.visibility = View.GONE
                    edit.visibility = View.GONE
                    rateAgainLayout.visibility = View.GONE
                    rateLayout.visibility = View.VISIBLE
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // Ending a watch and deleting are the same action behind the same confirmation.
        endWatching.setOnClickListener {
            clickHelper.click(endWatching)
            areYouSureDialogDelete()
        }
        delete.setOnClickListener {
            clickHelper.click(delete)
            areYouSureDialogDelete()
        }
        resultEdit.setOnClickListener {
            clickHelper.click(resultEdit)
            addResult(event)
        }
        addResultBtn.setOnClickListener {
            clickHelper.click(addResultBtn)
            addResult(event)
        }
        // Resets to the no-result state, 0.0 values with a null flag, which the events observer
        // turns back into the add button once the update is stored.
        deleteResult.setOnClickListener {
            clickHelper.click(deleteResult)
            event.actual_result = 0.0
            event.result_max_val = 0.0
            event.actual_result_completed = null
            event.isEdited = true
            GlobalScope.launch {
                userViewModel.updateEvent(event)
            }

        }

        // Runs only on cancel, which the close button uses. An event with a server id and local
        // edits is sent to the server; a dismiss without cancel does not upload.
        dialog.setOnCancelListener {
            if (event.idServer > -1L && event.isEdited) {
                GlobalScope.launch {
                    userServer.addEvent(event)
                }
            }
        }

        // Android calls the dismiss listener after a cancel as well, so the rating change check
        // also runs when the dialog is cancelled.
        dialog.setOnDismissListener {
            RatingServer(this).checkChangeList()
        }

        dialog.show()
    }

    /**
     * Full-screen form for a result and a maximum, with a completed switch. Valid input opens a
     * confirmation dialog that previews the result; its blue button stores the values on the event
     * and closes both dialogs.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun addResult(event: Event) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_result, null)
        ViewUtils(this).setupUI(dialogView)

        val dialog = FullScreenDialog().createCustomDialog(this, dialogView)

        val btnClose: View = dialogView.findViewById(R.id.imageBack)

        val maxResultEdit: EditText = dialogView.findViewById(R.id.event_max_result_edittext)
        val yourResultEdit: EditText = dialogView.findViewById(R.id.event_your_result_edittext)
        val completedSwitch: SwitchCompat = dialogView.findViewById(R.id.completed_switch)
        val save: TextView = dialogView.findViewById(R.id.save_result_button)

        // Prefill happens only when a maximum exists. Kotlin's split with an empty delimiter
        // yields an empty first element and then one element per character. So 100.0 has the dot
        // at index 4 and prints as 100, while 50.0 prints as 50.0 and 12.345 as 12.3; at most four
        // characters of the number are kept.
        if (event.result_max_val != 0.0) {
            val list = event.result_max_val.toString().split("").toMutableList()
            maxResultEdit.setText(if (list.size >= 4 && list[4] == "."){
                "${list[0]}${list[1]}${list[2]}${list[3]}"
            }else{
                "${list[0]}${list[1]}${list[2]}${list[3]}${list[4]}"
            })
            // The own result is prefilled the same way whenever it is not negative, including 0.0.
            if (event.actual_result>=0.0){
                val list1 = event.actual_result.toString().split("").toMutableList()
                yourResultEdit.setText(if (list1.size >= 4 && list1[4] == "."){
                    "${list1[0]}${list1[1]}${list1[2]}${list1[3]}"
                }else{
                    "${list1[0]}${list1[1]}${list1[2]}${list1[3]}${list1[4]}"
                })
            }
        }
        // The switch is on only when completed is true; null counts as off.
        completedSwitch.isChecked = event.actual_result_completed == true

        save.setOnClickListener {
            clickHelper.click(save)
            var ok: Boolean

            // Each validator marks the field with an error, focuses it and returns false on
            // failure. notDot rejects a lone dot.
            fun notDot(editText: EditText): Boolean {
                if (editText.text.toString() == ".") {
                    editText.error = getText(R.string.wrong_field_error)
                    editText.requestFocus()
                    return false
                }
                return true
            }

            // The first character must be a digit, which rejects a leading minus sign or dot.
            // Callers reach it only with non-empty text, because empty fields are handled earlier.
            fun digits(editText: EditText): Boolean {
                val listOfDigits = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
                if (listOfDigits.any { d -> d == editText.text[0].toString() }) return true
                editText.error = getText(R.string.wrong_field_error)
                editText.requestFocus()
                return false
            }

            // Rejects negative values.
            fun correctVal(editText: EditText): Boolean {
                if (editText.text.toString().toDouble() < 0.0) {
                    editText.error = getText(R.string.wrong_field_error)
                    editText.requestFocus()
                    return false
                }
                return true
            }

            // Rejects a maximum of zero, since it is the divisor of the percentage.
            fun notNull(editText: EditText): Boolean {
                if (editText.text.toString().toDouble() == 0.0) {
                    editText.error = getText(R.string.wrong_field_error)
                    editText.requestFocus()
                    return false
                }
                return true
            }

            // Flags the maximum field when the own result exceeds it, for example 70 against 60;
            // an empty result passes.
            fun overMax(over: EditText, maxVal: EditText): Boolean {
                if (over.text.isNotEmpty()) {
                    if (over.text.toString().toDouble() > maxVal.text.toString().toDouble()) {
                        maxVal.error = getText(R.string.the_maximum_possible_result_error)
                        maxVal.requestFocus()
                        return false
                    }
                }
                return true
            }

            // Both fields left empty means the result is saved without values
            if (yourResultEdit.text.isEmpty() && maxResultEdit.text.isEmpty()) {
                ok = true
            } else {
                // An own result missing while the maximum is filled is an error. Otherwise the own
                // field is checked for a lone dot, a leading digit and a negative value, stopping
                // at the first failure.
                if (yourResultEdit.text.isEmpty() && maxResultEdit.text.isNotEmpty()) {
                    yourResultEdit.error = getText(R.string.error_empty_field)
                    yourResultEdit.requestFocus()
                    ok = false
                } else {
                    ok = notDot(yourResultEdit)
                    if (ok) ok = digits(yourResultEdit)
                    if (ok) ok = correctVal(yourResultEdit)
                }
                // The maximum field is checked the same way. A failure already found in the own
                // field keeps ok false, so the maximum checks after the dot check are skipped.
                if (maxResultEdit.text.isEmpty() && yourResultEdit.text.isNotEmpty()) {
                    maxResultEdit.error = getText(R.string.error_empty_field)
                    maxResultEdit.requestFocus()
                    ok = false
                } else {
                    if (!notDot(maxResultEdit)) ok = false
                    if (ok) ok = digits(maxResultEdit)
                    if (ok) ok = notNull(maxResultEdit)
                    if (ok) ok = overMax(yourResultEdit, maxResultEdit)
                }
            }

            // The confirmation reuses save_event_layout, hiding its close icon and its delete, add
            // and line views, and showing only the result row.
            if (ok) {
                val vi = LayoutInflater.from(this)
                val view: View = vi.inflate(R.layout.save_event_layout, null)
                val saveDialog = CustomDialog(this, null, view).showDialog()
                saveDialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE

                val cancel = view.findViewById<TextView>(R.id.delete_result)
                cancel?.visibility = View.GONE

                view.findViewById<TextView>(R.id.add_result_btn)?.visibility = View.GONE
                view.findViewById<TextView>(R.id.line)?.visibility = View.GONE

                view.findViewById<RelativeLayout>(R.id.result_layout)?.visibility = View.VISIBLE
                val result: TextView = view.findViewById(R.id.results_value)
                view.findViewById<TextView>(R.id.results_edit_btn)?.visibility = View.GONE
                val resultPassed =
                    view.findViewById<TextView>(R.id.passed)
                val resultNotPassed =
                    view.findViewById<TextView>(R.id.not_passed)
                val isPassed = completedSwitch.isChecked
                // Empty fields become null, so the preview can tell a missing value from zero.
                val maxResult: Double? = if (maxResultEdit.text.isNotEmpty()) {
                    maxResultEdit.text.toString().toDouble()
                } else {
                    null
                }
                val yourResult: Double? = if (yourResultEdit.text.isNotEmpty()) {
                    yourResultEdit.text.toString().toDouble()
                } else {
                    null
                }

                // The preview shows the percentage when both values are present and the maximum is
                // non-zero, for example 30 of 40 gives 75.00 %, green when the switch is on. The
                // test also requires the event's stored actual_result to be non-negative.
                // Otherwise only the passed or not-passed label appears.
                if ((maxResult != null && yourResult != null && maxResult != 0.0) && event.actual_result >= 0.0) {
                    result.visibility = View.VISIBLE
                    val resultOfTest = String.format("%.2f", yourResult / maxResult * 100)
                    result.text = "$resultOfTest %"
                    if (isPassed) result.setTextColor(getColor(R.color.colorGreen)) else result.setTextColor(
                        getColor(R.color.red_vibrant)
                    )
                    resultNotPassed.visibility = View.GONE
                    resultPassed.visibility = View.GONE
                } else {
                    if (isPassed) {
                        resultNotPassed.visibility = View.GONE
                        resultPassed.visibility = View.VISIBLE
                    } else {
                        result.visibility = View.GONE
                        resultNotPassed.visibility = View.VISIBLE
                        resultPassed.visibility = View.GONE
                    }
                }

                view.findViewById<TextView>(R.id.button_blue).setOnClickListener {
                    // An empty own result means both fields were empty, so both values are stored
                    // as 0.0 while the completed flag is kept. Because the flag is then non-null,
                    // the details dialog shows the passed or not-passed label without a
                    // percentage.
                    if (yourResultEdit.text.isNotEmpty()) {
                        event.result_max_val = maxResultEdit.text.toString().toDouble()
                        event.actual_result = yourResultEdit.text.toString().toDouble()
                        event.actual_result_completed = completedSwitch.isChecked
                    } else {
                        event.result_max_val = 0.0
                        event.actual_result = 0.0
                        event.actual_result_completed = completedSwitch.isChecked
                    }
                    // Marking the event edited lets the details dialog's cancel listener upload
                    // it.
                    event.isEdited = true
                    GlobalScope.launch {
                        userViewModel.updateEvent(event)
                    }
                    // Both the form and the confirmation close once the update has been launched.
                    dialog.cancel()
                    saveDialog.cancel()
                }

                // The red button only closes the confirmation and leaves the form open with its
                // values.
                view.findViewById<TextView>(R.id.button_red).setOnClickListener {
                    saveDialog.cancel()
                }
                saveDialog.show()
            }
        }
        btnClose.setOnClickListener {
            clickHelper.click(btnClose)
            dialog.cancel()
        }
        dialog.show()
    }

    fun addEvent(
        event: Event? = null,
        returnId: ((Long) -> Unit)? = null
    ) {
        // Runs in a coroutine so the database insert, the planned reminders and the server call
        // stay off the main thread. The id callback is delivered on the UI thread, and nothing
        // happens for a null event.
        GlobalScope.launch {
            if (event != null) {
                addEventBody(event) { id ->
                    returnId?.let { it1 ->
                        runOnUiThread {
                            it1.invoke(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves a new or changed event synchronously on the caller's thread. It marks the event
     * edited, takes the current user id and inserts it locally. The returned local id is kept on
     * the event before it is sent to the server, so the server call sees that id.
     */
    fun addOrChangeEvent(event: Event): Long {
        event.isEdited = true
        event.idUser = UserHelper(this).userId
        event.id = UserRepositories(this).insertEvent(event)
        userServer.addEvent(event)
        return event.id
    }

    /**
     * Sets up the notification list of the details dialog. Each notifications emission rebuilds
     * the adapter with this event's notifications, filtered by the event's id at emission time and
     * sorted by date ascending. Tapping an item goes to dialogNotificationInfo.
     */
    private fun dialogNotificationList(listOfNotification: RecyclerView, event: Event) {
        listOfNotification.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only when the drawable resolves; otherwise the default
        // divider stays.
        getDrawable(R.drawable.horizontal_divider)?.let {
            decoration.setDrawable(it)
        }
        listOfNotification.addItemDecoration(decoration)
        userViewModel.getAllNotifications.observe(this) {
            listOfNotifications =
                it.filter { n -> n.eventId == event.id }.sortedBy { n -> n.date }.toMutableList()
            listOfNotification.adapter = NotificationsListAdapter(
                this,
                listOfNotifications,
                dialogNotificationInfo
            )
        }
    }

    /**
     * Filter dialog for the page currently shown. It reads that page's stored sort, language and
     * type settings, preselects them and attaches the page's save listener. A page that is none of
     * the three known fragment types gets no dialog.
     */
    @SuppressLint("InflateParams")
    fun showFilterDialog(viewPager: ViewPager) {
        val itemIndex = viewPager.currentItem
        val fragment = fragmentAdapter.getItem(itemIndex)
        val vi = LayoutInflater.from(this)
        val dialogView = vi.inflate(R.layout.layout_event_filter_dialog, null)
        val dialog = FullScreenDialog().createCustomDialog(this, dialogView)

        val backArrow: ImageView = dialogView.findViewById(R.id.backArrow)
        val sortByNameAsc: RadioButton = dialogView.findViewById(R.id.btn_sort_by_name_asc)
        val sortByNameDesc: RadioButton = dialogView.findViewById(R.id.btn_sort_by_name_des)
        val sortByDateAsc: RadioButton = dialogView.findViewById(R.id.btn_sort_by_date_asc)
        val sortByDateDesc: RadioButton = dialogView.findViewById(R.id.btn_sort_by_date_des)
        val sortAll: RadioButton = dialogView.findViewById(R.id.btn_all_sort)

        val langPl: RadioButton = dialogView.findViewById(R.id.btn_polish_entry)
        val langEn: RadioButton = dialogView.findViewById(R.id.btn_english_entry)

        val typeExam: CheckBox = dialogView.findViewById(R.id.checkbox_exam)
        val typeTraining: CheckBox = dialogView.findViewById(R.id.checkbox_training)
        val typeConference: CheckBox = dialogView.findViewById(R.id.checkbox_conference)
        val typeMeetup: CheckBox = dialogView.findViewById(R.id.checkbox_meetup)
        val typeJobInterview: CheckBox = dialogView.findViewById(R.id.checkbox_job_interview)
        val typeOther: CheckBox = dialogView.findViewById(R.id.checkbox_other)

        val saveBtn: TextView = dialogView.findViewById(R.id.button_save)

        var show = false
        // Default language choice when nothing usable is stored: 0 (all) when the app language is
        // pl, otherwise 2 (English).
        val polishLangByDefault = preferenceManager.getString(
            "language",
            "en"
        ) == "pl"
        var v = 0
        if (polishLangByDefault) {
            v = 0
        } else {
            v = 2
        }
        var shared = -1
        var shared2 = -1
        if (fragment is MyEvents) {
            show = true
            // Each page keeps its own keys. The default sort passed to getSort is 2 here and for
            // upcoming events, and 3 for past events.
            shared = SharedSortList().getSort(this, "shared_my_event", 2)
            shared2 = SharedSortList().getSort(this, "shared_my_event_language")
            typeExam.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_exam"
            )
            typeTraining.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_training"
            )
            typeConference.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_conference"
            )
            typeMeetup.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_meetup"
            )
            typeJobInterview.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_job_interview"
            )
            typeOther.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_my_event_type_other"
            )

            saveBtn.setOnClickListener(
                MyEventsFilterSaveClickListener(
                    this, saveBtn, sortByNameAsc, sortByNameDesc, sortByDateAsc, sortByDateDesc, sortAll,
                    langPl, langEn, typeExam, typeTraining, typeConference, typeMeetup, typeJobInterview,
                    typeOther, dialog, fragment
                )
            )
        }
        if (fragment is UpComingEvents) {
            show = true
            shared = SharedSortList().getSort(this, "shared_upcoming_event", 2)
            shared2 = SharedSortList().getSort(this, "shared_upcoming_event_language")
            typeExam.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_exam"
            )
            typeTraining.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_training"
            )
            typeConference.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_conference"
            )
            typeMeetup.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_meetup"
            )
            typeJobInterview.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_job_interview"
            )
            typeOther.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_upcoming_event_type_other"
            )

            saveBtn.setOnClickListener(
                UpcomingEventsFilterSaveClickListener(
                    this, saveBtn, sortByNameAsc, sortByNameDesc, sortByDateAsc, sortByDateDesc, sortAll,
                    langPl, langEn, typeExam, typeTraining, typeConference, typeMeetup, typeJobInterview,
                    typeOther, dialog, fragment
                )
            )
        }
        if (fragment is PastEventsFragment) {
            show = true
            shared = SharedSortList().getSort(this, "shared_past_event", 3)
            shared2 = SharedSortList().getSort(this, "shared_past_event_language")
            typeExam.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_exam"
            )
            typeTraining.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_training"
            )
            typeConference.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_conference"
            )
            typeMeetup.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_meetup"
            )
            typeJobInterview.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_job_interview"
            )
            typeOther.isChecked = SharedSortList().getSharedBoolean(
                this,
                "shared_past_event_type_other"
            )

            saveBtn.setOnClickListener(
                PastEventsFilterSaveClickListener(
                    this, saveBtn, sortByNameAsc, sortByNameDesc, sortByDateAsc, sortByDateDesc, sortAll,
                    langPl, langEn, typeExam, typeTraining, typeConference, typeMeetup, typeJobInterview,
                    typeOther, dialog, fragment
                )
            )
        }

        backArrow.setOnClickListener {
            clickHelper.click(backArrow)
            dialog.cancel()
        }

        // A negative sort falls back to 2, date ascending, and a stored language value of 0 or
        // more replaces the default. For example, app language en with a negative stored language
        // leaves v at 2, so English is checked.
        if (shared < 0) shared = 2
        if (shared2 >= 0) v = shared2

        // Sort values: 0 name ascending, 1 name descending, 2 date ascending, 3 date descending.
        // Language values: 0 all, 1 Polish, 2 English. These match what the companion save
        // functions write; any other value leaves every button in its group unchecked.
        when (shared) {
            0 -> sortByNameAsc.isChecked = true
            1 -> sortByNameDesc.isChecked = true
            2 -> sortByDateAsc.isChecked = true
            3 -> sortByDateDesc.isChecked = true
        }

        when (v) {
            0 -> sortAll.isChecked = true
            1 -> langPl.isChecked = true
            2 -> langEn.isChecked = true
        }



        // show stays false only when the current page is not one of the three fragment types.
        if (show) {
            dialog.show()
        }
    }

    /**
     * Hides the soft keyboard for a fragment's root view; nothing happens when the fragment has no
     * view or is not attached to an activity.
     */
    fun Fragment.hideKeyboard() {
        view?.let { v ->
            activity?.let { hideKeyboard(it, v) }
        }
    }

    private fun hideKeyboard(activity: Activity) {
        if (activity.currentFocus == null) {
            View(activity)
        } else {
            activity.currentFocus?.let { hideKeyboard(activity, it) }
        }
    }

    /**
     * Asks InputMethodManager to hide the keyboard for the window the view is attached to, with no
     * flags.
     */
    private fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Back first closes the open menu dialog; otherwise a second press within 2000 ms of the toast
     * finishes the activity. For example, presses 1500 ms apart exit, while presses 2500 ms apart
     * show the toast again and restart the window.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else if (backPressed + 2000 > System.currentTimeMillis()) {
            finish()
        } else {
            ViewUtils(this).showToast(resources.getString(R.string.double_click_back_to_exit))
            backPressed = System.currentTimeMillis()
        }
    }

    /**
     * Describes this screen's state for a back-stack entry, using the same sliderIsOn name that
     * onCreate reads back.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val list = arrayListOf<BackParameterModel>()
        val param = BackParameterModel()
        param.boolValue = slider.sliderIsOn()
        param.name = "sliderIsOn"
        list.add(param)
        return list
    }

    /**
     * Called by the page fragments. It replaces any earlier callback, and the rating observer in
     * onCreate waits for this registration before delivering ratings.
     */
    fun setNewListenerRatingListForMyEvents(setRatingEventsList: (List<RatingValue>) -> Unit) {
        this.setRatingEventsListForMyEvents = setRatingEventsList
    }

    /**
     * Registration for the past-events page, with the same waiting rule.
     */
    fun setNewListenerRatingListForPastEvents(setRatingEventsList: (List<RatingValue>) -> Unit) {
        this.setRatingEventsListForPastEvents = setRatingEventsList
    }

    /**
     * Registration for the upcoming-events page, with the same waiting rule.
     */
    fun setNewListenerRatingListForUpComingEvents(setRatingEventsList: (List<RatingValue>) -> Unit) {
        this.setRatingEventsListForUpComingEvents = setRatingEventsList
    }

    /**
     * Save buttons of the filter dialog (one per page) and of the notification checklist, handed
     * on by the click listener classes beside Events.
     */
    companion object {
        /**
         * Stores the My events page choices and refreshes that page. The checked sort radio writes
         * 0 to 3 under shared_my_event, the checked language radio writes 0 to 2 under
         * shared_my_event_language, and each type box writes its own boolean. The dialog closes
         * and setAdapter runs only after all values are written. The cast needs a MyEvents
         * fragment, and showFilterDialog builds this page's listener only for that fragment type.
         */
        fun onMyEventsFilterSaveClick(
            events: Events,
            saveBtn: TextView,
            sortByNameAsc: RadioButton,
            sortByNameDesc: RadioButton,
            sortByDateAsc: RadioButton,
            sortByDateDesc: RadioButton,
            sortAll: RadioButton,
            langPl: RadioButton,
            langEn: RadioButton,
            typeExam: CheckBox,
            typeTraining: CheckBox,
            typeConference: CheckBox,
            typeMeetup: CheckBox,
            typeJobInterview: CheckBox,
            typeOther: CheckBox,
            dialog: AlertDialog,
            fragment: Fragment,
            view: View
        ) {
            events.clickHelper.click(saveBtn)
            // Only the checked radio in each group writes, so when none is checked the stored
            // value stays as it was.
            fun setItem() {
                if (sortByNameAsc.isChecked) SharedSortList().saveSort(events, "shared_my_event", 0)
                if (sortByNameDesc.isChecked) SharedSortList().saveSort(events, "shared_my_event", 1)
                if (sortByDateAsc.isChecked) SharedSortList().saveSort(events, "shared_my_event", 2)
                if (sortByDateDesc.isChecked) SharedSortList().saveSort(events, "shared_my_event", 3)
                if (sortAll.isChecked) SharedSortList().saveSort(events, "shared_my_event_language", 0)
                if (langPl.isChecked) SharedSortList().saveSort(events, "shared_my_event_language", 1)
                if (langEn.isChecked) SharedSortList().saveSort(events, "shared_my_event_language", 2)
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_exam",
                    typeExam.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_training",
                    typeTraining.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_conference",
                    typeConference.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_meetup",
                    typeMeetup.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_job_interview",
                    typeJobInterview.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_my_event_type_other",
                    typeOther.isChecked
                )
            }
            setItem()
            dialog.cancel()
            (fragment as MyEvents).setAdapter()
        }

        /**
         * Same as the My events save, using the shared_upcoming_event keys and refreshing an
         * UpComingEvents fragment, whose listener showFilterDialog builds only for that type.
         */
        fun onUpcomingEventsFilterSaveClick(
            events: Events,
            saveBtn: TextView,
            sortByNameAsc: RadioButton,
            sortByNameDesc: RadioButton,
            sortByDateAsc: RadioButton,
            sortByDateDesc: RadioButton,
            sortAll: RadioButton,
            langPl: RadioButton,
            langEn: RadioButton,
            typeExam: CheckBox,
            typeTraining: CheckBox,
            typeConference: CheckBox,
            typeMeetup: CheckBox,
            typeJobInterview: CheckBox,
            typeOther: CheckBox,
            dialog: AlertDialog,
            fragment: Fragment,
            view: View
        ) {
            events.clickHelper.click(saveBtn)
            fun setItem() {
                if (sortByNameAsc.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event", 0)
                if (sortByNameDesc.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event", 1)
                if (sortByDateAsc.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event", 2)
                if (sortByDateDesc.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event", 3)
                if (sortAll.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event_language", 0)
                if (langPl.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event_language", 1)
                if (langEn.isChecked) SharedSortList().saveSort(events, "shared_upcoming_event_language", 2)
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_exam",
                    typeExam.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_training",
                    typeTraining.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_conference",
                    typeConference.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_meetup",
                    typeMeetup.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_job_interview",
                    typeJobInterview.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_upcoming_event_type_other",
                    typeOther.isChecked
                )
            }
            setItem()
            dialog.cancel()
            (fragment as UpComingEvents).setAdapter()
        }

        /**
         * Same as the My events save, using the shared_past_event keys and refreshing a
         * PastEventsFragment, whose listener showFilterDialog builds only for that type.
         */
        fun onPastEventsFilterSaveClick(
            events: Events,
            saveBtn: TextView,
            sortByNameAsc: RadioButton,
            sortByNameDesc: RadioButton,
            sortByDateAsc: RadioButton,
            sortByDateDesc: RadioButton,
            sortAll: RadioButton,
            langPl: RadioButton,
            langEn: RadioButton,
            typeExam: CheckBox,
            typeTraining: CheckBox,
            typeConference: CheckBox,
            typeMeetup: CheckBox,
            typeJobInterview: CheckBox,
            typeOther: CheckBox,
            dialog: AlertDialog,
            fragment: Fragment,
            view: View
        ) {
            events.clickHelper.click(saveBtn)
            fun setItem() {
                if (sortByNameAsc.isChecked) SharedSortList().saveSort(events, "shared_past_event", 0)
                if (sortByNameDesc.isChecked) SharedSortList().saveSort(events, "shared_past_event", 1)
                if (sortByDateAsc.isChecked) SharedSortList().saveSort(events, "shared_past_event", 2)
                if (sortByDateDesc.isChecked) SharedSortList().saveSort(events, "shared_past_event", 3)
                if (sortAll.isChecked) SharedSortList().saveSort(events, "shared_past_event_language", 0)
                if (langPl.isChecked) SharedSortList().saveSort(events, "shared_past_event_language", 1)
                if (langEn.isChecked) SharedSortList().saveSort(events, "shared_past_event_language", 2)
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_exam",
                    typeExam.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_training",
                    typeTraining.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_conference",
                    typeConference.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_meetup",
                    typeMeetup.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_job_interview",
                    typeJobInterview.isChecked
                )
                SharedSortList().saveSharedBoolean(
                    events,
                    "shared_past_event_type_other",
                    typeOther.isChecked
                )
            }
            setItem()
            dialog.cancel()
            (fragment as PastEventsFragment).setAdapter()
        }

        /**
         * Stores the checklist on the notification, first locking the controls at once and hiding
         * the save button.
         */
        fun onNotificationChecklistSaveClick(
            events: Events,
            saveBtn: TextView,
            cheek1: CheckBox,
            cheek2: CheckBox,
            cheek3: CheckBox,
            cheek4: CheckBox,
            notificationSwitch: SwitchCompat,
            event: Event,
            notification: Notification,
            view: View
        ) {
            events.clickHelper.click(saveBtn)
            cheek1.isClickable = false
            cheek1.alpha = 0.5f
            cheek2.isClickable = false
            cheek2.alpha = 0.5f
            cheek3.isClickable = false
            cheek3.alpha = 0.5f
            cheek4.isClickable = false
            cheek4.alpha = 0.5f
            notificationSwitch.isClickable = false
            notificationSwitch.alpha = 0.5f
            saveBtn.visibility = View.GONE
            // Exams have only three items, so the fourth flag is stored as true for them; other
            // types store all four boxes. The last argument is the reminder switch.
            val checkConditions = if (event.type_of_event == Event.EXAM_TYPE) {
                EssentialConditionsModel(
                    cheek1.isChecked,
                    cheek2.isChecked,
                    cheek3.isChecked,
                    true,
                    notificationSwitch.isChecked
                )

            } else {
                EssentialConditionsModel(
                    cheek1.isChecked,
                    cheek2.isChecked,
                    cheek3.isChecked,
                    cheek4.isChecked,
                    notificationSwitch.isChecked
                )
            }
            // The checklist counts as finished when the first three items are ticked or the
            // reminder is off, and then the seven-day reminder is marked shown in a coroutine; the
            // fourth box of non-exam events does not count. For example, items 1 and 2 ticked,
            // item 3 not, and reminder on is not finished, while the same with the reminder off
            // is.
            if ((cheek1.isChecked && cheek2.isChecked && cheek3.isChecked) || !notificationSwitch.isChecked) {
                checkConditions.isOver = true
                GlobalScope.launch { events.markSevenDayReminderShown(event) }
            }
            // A checked reminder switch hides this notification.
            if (notificationSwitch.isChecked) notification.isShow = false
            // The conditions are serialized into additionalObject, the string that
            // dialogNotificationDetails parses to restore the checklist.
            notification.additionalObject =
                StringUtils().essentialConditionsModelClassToString(
                    checkConditions
                )
            // lastEdit records the time of this save, and the save itself goes through
            // saveNotificationAndToast in a coroutine.
            notification.lastEdit = System.currentTimeMillis()
            GlobalScope.launch { events.saveNotificationAndToast(notification) }
        }
    }
}
