/*
 * Builds and runs a full-screen form dialog that creates a new event or edits an existing one,
 * then checks the input and passes the resulting Event to saveEvent. addNewEventDialog first calls
 * initView, which inflates the layout, creates the dialog and binds every lateinit view field. It
 * then wires the type spinner, autocomplete, date and time pickers and online checkbox, fills the
 * form when an event is given, and shows the dialog. The spinner position drives labels, visible
 * sections and the suggestion source, and a local spinnerSetter flag tells the spinner listener
 * whether a selection came from code or from the user. The save button runs saveBTNFun, which
 * reads the same view fields.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.utils.autocomplete.AutoCompleteAdapterCourseExam
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import com.garsatro.eduittraining.ui.utils.dialogs.CustomTimePickerDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.spinner.SpinnerTypeOfEventAdapter
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity is the Context for inflation, strings, colors and dialogs. Several handlers cast it
 * to BaseActivity, so it has to be one.
 */
class AddEditEvent(val activity: Activity) {
    /**
     * Public, but assigned only in initView, so reading it before addNewEventDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Root of the inflated layout. Every view field below is looked up inside it, and the undo
     * snackbar is attached to it.
     */
    private lateinit var dialogView: View
    private lateinit var dialogTitle : TextView
    private lateinit var saveButton : TextView
    private lateinit var backButton : ImageView
    private lateinit var nameOfEventText   : TextView
    /**
     * Name field with suggestions. Its adapter is replaced each time a type from 1 to 6 is
     * selected.
     */
    private lateinit var eventEdittext     : DelayAutoCompleteTextView
    /**
     * The selected position is saved as type_of_event. Position 0 means no type is chosen, 1 to 5
     * get type-specific labels and 5 is the job interview case, with an employer label and
     * position and offer fields. Position 6 uses the plain labels.
     */
    private lateinit var spinnerTypeOfEvent: android.widget.Spinner
    private lateinit var placeText         : TextView
    private lateinit var dateOfEvent       : TextView
    private lateinit var dateOfEventEdittext: EditText
    private lateinit var dateEndOfEvent    : TextView
    private lateinit var dateEndEdittext   : EditText
    /**
     * This row is mostly set to INVISIBLE rather than GONE, which keeps its space in the layout
     * while hidden.
     */
    private lateinit var layoutEndData     : RelativeLayout
    private lateinit var eventStartTime    : TextView
    private lateinit var eventStartTimeEdittext: EditText
    private lateinit var eventEndTime      : TextView
    private lateinit var eventEndTimeEdittext: EditText
    private lateinit var urlValue          : EditText
    private lateinit var twitterLabel      : TextView
    private lateinit var twitterValue      : EditText
    private lateinit var notificationSwitch: androidx.appcompat.widget.SwitchCompat
    private lateinit var layoutTimeStart   : LinearLayout
    private lateinit var layoutEndTime     : RelativeLayout
    /**
     * Row holding the reminder switch. It is visible only for types 1 to 5.
     */
    private lateinit var relativeRemind    : RelativeLayout
    private lateinit var notesValue        : EditText
    /**
     * This container is hidden while position 0 is selected and visible for any other type.
     */
    private lateinit var hideBody          : RelativeLayout
    /**
     * Job position and offer inputs, visible only for type 5.
     */
    private lateinit var positionOfferFields  : RelativeLayout
    private lateinit var positionEdittext     : EditText
    private lateinit var offerEdittext        : EditText
    private lateinit var localizationValue: EditText
    private lateinit var onlineCheckbox : CheckBox
    /**
     * Index 1 maps to the "pl" language code and any other index to "en", both when the form is
     * filled and when it is saved.
     */
    private lateinit var languageSpinner: Spinner

    /**
     * Sets up and shows the dialog. A non-null eventForEdit switches to edit mode and fills the
     * form. isFromDialog makes cancelling reopen that event's details. eventClass serves as
     * Context for the language list and is passed to saveEvent and dialogEventDetails.
     */
    fun addNewEventDialog(eventForEdit: Event? = null, isFromDialog: Boolean = false, isFromPastEvent: Boolean = false, positionSort : Int, eventClass: Events?) {

        // Must run first, because every lateinit field used below, alertDialog included, is
        // assigned inside initView.
        initView()
        // True while code changes the spinner selection (edit-mode fill or undo), so the item
        // listener skips its form-clearing step. The listener sets it back to false at the end of
        // each run.
        var spinnerSetter = false

        // The reminder row starts hidden. The spinner listener shows it once a type from 1 to 5 is
        // selected.
        relativeRemind.visibility = View.GONE

        val list = ArrayList<String>()
        // The event_types array supplies the spinner entries, so its order must match the
        // positions used throughout this class: 0 for no type, 5 for job interview, and so on.
        val listTypes = activity.resources.getStringArray(R.array.event_types)
        list.addAll(listTypes)

        val adapterSpinner = SpinnerTypeOfEventAdapter(activity, list)

        // The progress bar from the same layout serves as the loading indicator. Threshold 2 means
        // suggestions are requested only after two typed characters.
        eventEdittext.setLoadingIndicator(dialogView.findViewById<ProgressBar>(R.id.progress_bar) as ProgressBar)
        eventEdittext.threshold = 2

        // Builds a fresh suggestion adapter from AutoCompleteEventList for the given spinner
        // position. Position 0 never calls it, so the previous adapter stays in place.
        val setAutoCompeteAdapter : (Int) -> Unit = { it -> eventEdittext.setAdapter(
            AutoCompleteAdapterCourseExam(activity).setList(
                AutoCompleteEventList(it, this)))}

        // Picking a suggestion copies the chosen string into the field, then drops focus and hides
        // the keyboard.
        eventEdittext.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l   ->

            val str = adapterView.getItemAtPosition(i) as String

            eventEdittext.apply {
                setText(str)
                clearFocus()
                ViewUtils(activity).hideKeyboard(this)
            }
        }

        spinnerTypeOfEvent.adapter = adapterSpinner

        // Last position the listener handled. It starts at -1, so the first run always counts as a
        // change of type.
        var selectSpinnerItem = -1

        // The title starts as the new-event text and is replaced in the edit branch further down.
        dialogTitle.text = activity.resources.getText(R.string.new_event)
        spinnerTypeOfEvent.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Each case sets the five labels for one type. Types 1 to 4 fill shared templates
                // with a type word, type 5 labels the name field as the employer, and positions 0
                // and 6 use the plain event labels. Every case except 0 also swaps the suggestion
                // adapter.
                when (position) {
                    0 -> {
                        nameOfEventText.text = activity.getString(R.string.name_of_event)
                        dateOfEvent.text = activity.getString(R.string.event_start_date)
                        dateEndOfEvent.text = activity.getString(R.string.event_end_date)
                        eventStartTime.text = activity.getString(R.string.event_start_time)
                        eventEndTime.text = activity.getString(R.string.event_end_time)
                    }
                    1 -> {
                        nameOfEventText.text = String.format(
                            activity.getString(R.string.name_of_event_),
                            activity.getString(R.string._exam)
                        )
                        dateOfEvent.text = String.format(
                            activity.getString(R.string._event_start_date),
                            activity.getString(R.string.of_exam)
                        )
                        dateEndOfEvent.text = String.format(
                            activity.getString(R.string._event_end_date),
                            activity.getString(R.string.of_exam)
                        )
                        eventStartTime.text = String.format(
                            activity.getString(R.string._event_start_time),
                            activity.getString(R.string.of_exam)
                        )
                        eventEndTime.text = String.format(
                            activity.getString(R.string._event_end_time),
                            activity.getString(R.string.of_exam)
                        )
                        setAutoCompeteAdapter(1)
                    }
                    2 -> {
                        nameOfEventText.text = String.format(
                            activity.getString(R.string.name_of_event_),
                            activity.getString(R.string._training)
                        )
                        dateOfEvent.text = String.format(
                            activity.getString(R.string._event_start_date),
                            activity.getString(R.string.of_training)
                        )
                        dateEndOfEvent.text = String.format(
                            activity.getString(R.string._event_end_date),
                            activity.getString(R.string.of_training)
                        )
                        eventStartTime.text = String.format(
                            activity.getString(R.string._event_start_time),
                            activity.getString(R.string.of_training)
                        )
                        eventEndTime.text = String.format(
                            activity.getString(R.string._event_end_time),
                            activity.getString(R.string.of_training)
                        )
                        setAutoCompeteAdapter(2)
                    }
                    3 -> {
                        nameOfEventText.text = String.format(
                            activity.getString(R.string.name_of_event_),
                            activity.getString(R.string._conference)
                        )
                        dateOfEvent.text = String.format(
                            activity.getString(R.string._event_start_date),
                            activity.getString(R.string.of_conference)
                        )
                        dateEndOfEvent.text = String.format(
                            activity.getString(R.string._event_end_date),
                            activity.getString(R.string.of_conference)
                        )
                        eventStartTime.text = String.format(
                            activity.getString(R.string._event_start_time),
                            activity.getString(R.string.of_conference)
                        )
                        eventEndTime.text = String.format(
                            activity.getString(R.string._event_end_time),
                            activity.getString(R.string.of_conference)
                        )
                        setAutoCompeteAdapter(3)
                    }
                    4 -> {
                        nameOfEventText.text = String.format(
                            activity.getString(R.string.name_of_event_),
                            activity.getString(R.string._meetup)
                        )
                        dateOfEvent.text = String.format(
                            activity.getString(R.string._event_start_date),
                            activity.getString(R.string.of_meetup)
                        )
                        dateEndOfEvent.text = String.format(
                            activity.getString(R.string._event_end_date),
                            activity.getString(R.string.of_meetup)
                        )
                        eventStartTime.text = String.format(
                            activity.getString(R.string._event_start_time),
                            activity.getString(R.string.of_meetup)
                        )
                        eventEndTime.text = String.format(
                            activity.getString(R.string._event_end_time),
                            activity.getString(R.string.of_meetup)
                        )
                        setAutoCompeteAdapter(4)
                    }
                    5 -> {
                        nameOfEventText.text = activity.getText(R.string.employer)
                        dateOfEvent.text = String.format(
                            activity.getString(R.string._event_start_date),
                            activity.getString(R.string.of_job_interview)
                        )
                        dateEndOfEvent.text = String.format(
                            activity.getString(R.string._event_end_date),
                            activity.getString(R.string.of_job_interview)
                        )
                        eventStartTime.text = String.format(
                            activity.getString(R.string._event_start_time),
                            activity.getString(R.string.of_job_interview)
                        )
                        eventEndTime.text = String.format(
                            activity.getString(R.string._event_end_time),
                            activity.getString(R.string.of_job_interview)
                        )
                        setAutoCompeteAdapter(5)
                    }
                    6 -> {
                        nameOfEventText.text = activity.getString(R.string.name_of_event)
                        dateOfEvent.text = activity.getString(R.string.event_start_date)
                        dateEndOfEvent.text = activity.getString(R.string.event_end_date)
                        eventStartTime.text = activity.getString(R.string.event_start_time)
                        eventEndTime.text = activity.getString(R.string.event_end_time)
                        setAutoCompeteAdapter(6)
                    }
                }
                // Position 0 hides the form body, so nothing can be filled in until a type is
                // chosen.
                if (position == 0)
                    hideBody.visibility = View.GONE
                else
                    hideBody.visibility = View.VISIBLE

               // Types 1 to 5 show the reminder row, and only type 1 hides the Twitter label and
               // field. Types 0 and 6 hide the row and turn the switch off, so a hidden reminder
               // is never saved as on.
               if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                   if(position == 1) {
                       twitterLabel.visibility = View.GONE
                       twitterValue.visibility = View.GONE
                   }else {
                       twitterLabel.visibility = View.VISIBLE
                       twitterValue.visibility = View.VISIBLE
                   }
                   relativeRemind.visibility = View.VISIBLE
               } else {
                   relativeRemind.visibility = View.GONE
                   notificationSwitch.isChecked = false
               }

                // Only type 5 shows the job position and offer inputs.
                if (position == 5)
                    positionOfferFields.visibility = View.VISIBLE
                else positionOfferFields.visibility = View.GONE

                // A type change made by the user clears the form; the snackbar lets the user undo it
                if (!spinnerSetter && selectSpinnerItem != position) {
                    // On a user change of type these three rows always collapse, even when nothing
                    // gets cleared. They reappear through the date and time pickers or through
                    // undo.
                    layoutTimeStart.visibility = View.GONE
                    layoutEndData.visibility = View.INVISIBLE
                    layoutEndTime.visibility = View.GONE

                    // Snapshot of the form before clearing. The undo action restores from these
                    // copies, and lastSelectedItem holds the type before the change, which is -1
                    // on the first run.
                    val lastSelectedItem = selectSpinnerItem
                    val lastName = eventEdittext.text.toString()
                    val lastPosition = positionEdittext.text.toString()
                    val lastJobOffer = offerEdittext.text.toString()
                    val lastStartData = dateOfEventEdittext.text.toString()
                    val lastEndData = dateEndEdittext.text.toString()
                    val lastStartTime = eventStartTimeEdittext.text.toString()
                    val lastEndTime = eventEndTimeEdittext.text.toString()
                    val lastNotes = notesValue.text.toString()
                    val lastOnline = onlineCheckbox.isChecked
                    val lastLocale = localizationValue.text.toString()

                    // Focus is dropped from the text inputs before their text is wiped.
                    eventEdittext.clearFocus()
                    dateOfEventEdittext.clearFocus()
                    dateEndEdittext.clearFocus()
                    eventStartTimeEdittext.clearFocus()
                    eventEndTimeEdittext.clearFocus()
                    notesValue.clearFocus()

                    // The form is cleared, and the snackbar shown, only if the name, a date, a
                    // time or the notes hold text. Position, offer and place alone do not trigger
                    // it and keep their values.
                    if ((lastName.isNotEmpty() || lastStartData.isNotEmpty() || lastEndData.isNotEmpty()
                                || lastStartTime.isNotEmpty() || lastEndTime.isNotEmpty() || lastNotes.isNotEmpty())
                        && !spinnerSetter)  {
                        eventEdittext.setText("")
                        positionEdittext.setText("")
                        offerEdittext.setText("")
                        dateOfEventEdittext.setText("")
                        dateEndEdittext.setText("")
                        eventStartTimeEdittext.setText("")
                        eventEndTimeEdittext.setText("")
                        notesValue.setText("")
                        localizationValue.setText("")

                        // The rows return to their starting state and the place field is hidden as
                        // well. The online checkbox or undo shows it again.
                        layoutEndData.visibility = View.INVISIBLE
                        layoutEndTime.visibility = View.GONE
                        layoutTimeStart.visibility = View.GONE
                        localizationValue.visibility = View.GONE

                        // The snackbar sits on the dialog's root view, and its undo action is the
                        // only way back to the cleared values.
                        val snackbar = Snackbar.make(dialogView, activity.getString(R.string.all_fields_are_cleared), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(activity.getColor(R.color.colorYellow))

                        snackbar.setAction(activity.getString(R.string.undo)) {

                            // Raised before setSelection, so the listener run caused by restoring
                            // lastSelectedItem does not clear the fields that are being restored.
                            spinnerSetter = true
                            snackbar.dismiss()

                            // Restoring the previous type makes the listener reapply that type's
                            // labels and visibilities.
                            spinnerTypeOfEvent.setSelection(lastSelectedItem)

                            eventEdittext.apply {
                                setText(lastName)
                                clearFocus()
                            }

                            positionEdittext.apply {
                                setText(lastPosition)
                                clearFocus()
                            }

                            offerEdittext.apply {
                                setText(lastJobOffer)
                                clearFocus()
                            }

                            // A restored start date also reopens the end date and start time rows,
                            // as a pick in the start date picker does.
                            dateOfEventEdittext.apply {
                                setText(lastStartData)
                                clearFocus()
                                if (lastStartData.isNotEmpty()) {
                                    layoutEndData.visibility = View.VISIBLE
                                    layoutTimeStart.visibility = View.VISIBLE
                                }
                            }
                            // The end time row comes back only together with an end date, matching
                            // the end date picker.
                            dateEndEdittext.apply {
                                setText(lastEndData)
                                if (lastEndData.isNotEmpty()) layoutEndTime.visibility = View.VISIBLE
                                clearFocus()
                            }
                            eventStartTimeEdittext.apply {
                                setText(lastStartTime)
                                clearFocus()
                            }
                            eventEndTimeEdittext.apply {
                                setText(lastEndTime)
                                clearFocus()
                            }

                            // Changing the checkbox runs its listener. For an event that is not
                            // online, the saved place text and visibility are then put back,
                            // because unchecking only shows the field.
                            onlineCheckbox.isChecked = lastOnline

                            if(!lastOnline){
                                localizationValue.setText(lastLocale)
                                localizationValue.visibility = View.VISIBLE
                            }

                            notesValue.apply {
                                setText(lastNotes)
                                clearFocus()
                            }
                        }
                        snackbar.show()
                    }
                }

                // Recorded after any clearing, so the next snapshot takes this position as the
                // previous type. The flag is reset, so later selections count as user changes
                // until code raises it again.
                selectSpinnerItem = position
                spinnerSetter = false
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }

        // The language choices come from the languages array, with eventClass as the Context.
        val adapterLanguages = ArrayAdapter
            .createFromResource(eventClass!!, R.array.languages, android.R.layout.simple_spinner_dropdown_item)

        languageSpinner.adapter = adapterLanguages

        // Online events need no place. Checking hides and empties the place field and hides its
        // label, and unchecking shows both again. An emptied place is later saved as null.
        onlineCheckbox.setOnCheckedChangeListener { comboBtn, isChecked ->
            if(isChecked)   {
                localizationValue.visibility = View.GONE
                localizationValue.setText("")
                placeText.visibility = View.GONE
            }else   {
                localizationValue.visibility = View.VISIBLE
                placeText.visibility = View.VISIBLE
            }
        }

        // Edit mode selects the stored type with spinnerSetter raised, so the listener does not
        // wipe the values filled in right after.
        if (eventForEdit != null) {
            spinnerSetter = true
            spinnerTypeOfEvent.setSelection(eventForEdit.type_of_event)
            dialogTitle.text = activity.resources.getText(R.string.edit_event)
            eventEdittext.setText(eventForEdit.name_of_event)
            positionEdittext.setText(eventForEdit.job_position)
            offerEdittext.setText(eventForEdit.job_offer)
            dateOfEventEdittext.setText(eventForEdit.date_of_event)
            // With a start date filled in, the end date and start time rows open. The end time row
            // stays INVISIBLE unless the type is 5 or an end date exists.
            layoutEndData.visibility = View.VISIBLE
            layoutTimeStart.visibility = View.VISIBLE
            layoutEndTime.visibility = View.INVISIBLE
            // A job interview (type 5) has no end date, so its end time row is shown directly.
            if (spinnerTypeOfEvent.selectedItemPosition == 5)  {
                layoutEndTime.visibility = View.VISIBLE
            }
            eventForEdit.date_end_of_event?.let {
                // Only a value longer than three characters counts as an end date. A shorter or
                // null value leaves the end date empty.
                if(it.length > 3) {
                    dateEndEdittext.setText(it)
                    layoutEndTime.visibility = View.VISIBLE
                }
            }
            eventStartTimeEdittext.setText(eventForEdit.event_start_time)
            if (spinnerTypeOfEvent.selectedItemPosition == 5)  {
                layoutEndTime.visibility = View.VISIBLE
            }
            eventEndTimeEdittext.setText(eventForEdit.event_end_time)

            // For online events the place stays hidden and the checkbox is checked. Otherwise the
            // stored place is shown. Setting the checkbox runs its listener, which sets the
            // label's visibility.
            if(eventForEdit.is_online)  {
                localizationValue.visibility = View.GONE
                onlineCheckbox.isChecked = true
            }else {
                localizationValue.setText(eventForEdit.localization)
                localizationValue.visibility = View.VISIBLE
                onlineCheckbox.isChecked = false
            }

            notesValue.setText(eventForEdit.notes)
            notificationSwitch.isChecked = eventForEdit.remind

            urlValue.setText(eventForEdit.url_of_event ?: "")
            twitterValue.setText(eventForEdit.url_twitter ?: "")

            // A stored "pl" selects index 1, and any other value, null included, selects index 0.
            languageSpinner.setSelection(if(eventForEdit.language == "pl" ) 1 else 0)
        }

        // Outside type 5 the end date row is visible from the start, for new and edited events
        // alike. A job interview keeps it INVISIBLE.
        if (spinnerTypeOfEvent.selectedItemPosition != 5) layoutEndData.visibility =
            View.VISIBLE else  layoutEndData.visibility = View.INVISIBLE


        // Start date picker. It opens on the current field value if there is one, otherwise on
        // today.
        dateOfEventEdittext.setOnClickListener {
            (activity as BaseActivity).clickHelper.click(dateOfEventEdittext)
            val calendarNow = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            if (dateOfEventEdittext.text.isNotEmpty()) {
                val utilsDate = DateUtils()
                // Dates are kept in the fields as dd.MM.yyyy, the same pattern the picker
                // callbacks write.
                val dateEvent =
                    utilsDate.getDateFromString(dateOfEventEdittext.text.toString(), "dd.MM.yyyy")
                calendar.time = dateEvent!!
            }

            // The callback pads day and month to two digits, so day 5 and zero-based month 2
            // become "05.03." followed by the year.
            val datePickerDialog =
                DatePickerDialog(
                    activity,
                    { _, year, month, day ->
                        val date = "${if (day <= 9) "0$day" else day}.${if (month + 1 <= 9) "0${month + 1}" else month + 1}.$year"
                        // A new start date resets what depended on the old one. End date and start
                        // time are cleared, the start time row opens, and the end time row hides
                        // until an end date or start time is picked.
                        if (spinnerTypeOfEvent.selectedItemPosition != 5) layoutEndData.visibility =
                            View.VISIBLE else layoutEndData.visibility = View.INVISIBLE

                        layoutTimeStart.visibility = View.VISIBLE
                        layoutEndTime.visibility = View.INVISIBLE
                        dateEndEdittext.text.clear()
                        eventStartTimeEdittext.text.clear()
                        // Removes the empty-field error that saveBTNFun may have set.
                        dateOfEventEdittext.error = null

                        dateOfEventEdittext.setText(date)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

            // Start dates before now cannot be picked. An existing end date later than now caps
            // the start date, keeping start before end.
            datePickerDialog.datePicker.minDate = calendarNow.timeInMillis
            if (dateEndEdittext.text.isNotEmpty()) {
                val utilsDate = DateUtils()
                val dateEvent =
                    utilsDate.getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy")
                if (dateEvent!!.time > calendarNow.time.time) {
                    datePickerDialog.datePicker.maxDate = dateEvent.time
                }
            }

            datePickerDialog.show()
        }

        // End date picker. It opens on the current end date or today. A pick shows the end time
        // row and empties the end time, since that was chosen for the old date.
        dateEndEdittext.setOnClickListener {
            (activity as BaseActivity).clickHelper.click(dateEndEdittext)
            val calendarEnd = Calendar.getInstance()
            if (dateEndEdittext.text.isNotEmpty()) {
                val utilsDate = DateUtils()
                val dateEndEvent =
                    utilsDate.getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy")
                calendarEnd.time = dateEndEvent!!
            }
            val datePickerDialogEnd =
                DatePickerDialog(
                    activity,
                    { _, year, month, day ->
                        val date = "${if (day <= 9) "0$day" else day}.${if (month + 1 <= 9) "0${month + 1}" else month + 1}.$year"
                        layoutEndTime.visibility = View.VISIBLE
                        dateEndEdittext.setText(date)
                        eventEndTimeEdittext.setText("")
                    },
                    calendarEnd.get(Calendar.YEAR),
                    calendarEnd.get(Calendar.MONTH),
                    calendarEnd.get(Calendar.DAY_OF_MONTH)
                )

            // The end date cannot fall before the start date, or before now when no start date is
            // set.
            if (dateOfEventEdittext.text.isNotEmpty()) {
                val utilsDate = DateUtils()
                val dateEvent =
                    utilsDate.getDateFromString(dateOfEventEdittext.text.toString(), "dd.MM.yyyy")
                datePickerDialogEnd.datePicker.minDate = dateEvent!!.time
            } else
                datePickerDialogEnd.datePicker.minDate = Calendar.getInstance().timeInMillis


            datePickerDialogEnd.show()
        }

        // Start time picker. It opens on the current start time if set, otherwise on the current
        // time.
        eventStartTimeEdittext.setOnClickListener {
            (activity as BaseActivity).clickHelper.click(eventStartTimeEdittext)
            val calendarEnd = Calendar.getInstance()
            if (eventStartTimeEdittext.text.isNotEmpty()) {
                // Only hour and minute of the parsed HH:mm text are copied, so the calendar keeps
                // today's date. For example, "09:30" sets 9 and 30.
                val date = SimpleDateFormat("HH:mm").parse(eventStartTimeEdittext.text.toString())!!
                calendarEnd.set(Calendar.HOUR_OF_DAY, date.hours)
                calendarEnd.set(Calendar.MINUTE, date.minutes)
            }

            val timePickerDialog =
                CustomTimePickerDialog(
                    activity,

                    { _, hourOfDay, minute ->
                        calendarEnd.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        // The pick is written back as HH:mm, and the end time row opens.
                        calendarEnd.set(Calendar.MINUTE, minute)
                        val format = SimpleDateFormat("HH:mm")
                        eventStartTimeEdittext.setText(format.format(calendarEnd.time))
                        layoutEndTime.visibility = View.VISIBLE
                    },

                    calendarEnd.get(Calendar.HOUR_OF_DAY),
                    calendarEnd.get(Calendar.MINUTE),
                    true
                )

            // On the same start and end date, or for a job interview (type 5, no end date), a set
            // end time is the limit: the start time can't pass it.
            if ((dateOfEventEdittext.text.toString() == dateEndEdittext.text.toString()
                || spinnerTypeOfEvent.selectedItemPosition == 5) && eventEndTimeEdittext.text.isNotEmpty()
            ) {
                val date = SimpleDateFormat("HH:mm").parse(eventEndTimeEdittext.text.toString())!!
                val calendar1 = Calendar.getInstance()
                calendar1.set(Calendar.HOUR_OF_DAY, date.hours)
                calendar1.set(Calendar.MINUTE, date.minutes)
                timePickerDialog.setMaxTime(calendar1)
            }

            // The start date field must hold a dd.MM.yyyy date here, because the parse result is
            // force-unwrapped.
            val utilsDate = DateUtils()
            val dateEvent =
                utilsDate.getDateFromString(dateOfEventEdittext.text.toString(), "dd.MM.yyyy")

            val calendar = Calendar.getInstance()
            calendar.time = dateEvent!!

            // If the start date is today, times that have already passed cannot be chosen.
            if (calendar[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]
                && calendar[Calendar.MONTH] == Calendar.getInstance()[Calendar.MONTH]
                && calendar[Calendar.DAY_OF_MONTH] == Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
                timePickerDialog.setMinTime(Calendar.getInstance())
            }

            timePickerDialog.show()
        }

        // End time picker. It opens on the end time if set, otherwise on the start time, otherwise
        // on the current time.
        eventEndTimeEdittext.setOnClickListener {
            (activity as BaseActivity).clickHelper.click(eventEndTimeEdittext)
            val calendarEnd = Calendar.getInstance()
            if (eventStartTimeEdittext.text.isNotEmpty()) {
                val date = SimpleDateFormat("HH:mm").parse(eventStartTimeEdittext.text.toString())!!
                calendarEnd.set(Calendar.HOUR_OF_DAY, date.hours)
                calendarEnd.set(Calendar.MINUTE, date.minutes)

            }
            if (eventEndTimeEdittext.text.isNotEmpty()) {
                val date = SimpleDateFormat("HH:mm").parse(eventEndTimeEdittext.text.toString())!!
                calendarEnd.set(Calendar.HOUR_OF_DAY, date.hours)
                calendarEnd.set(Calendar.MINUTE, date.minutes)

            }

            // The pick updates only the end time field. No rows change, unlike the start time
            // picker.
            val timePickerDialog =
                CustomTimePickerDialog(
                    activity,

                    { _, hourOfDay, minute ->
                        calendarEnd.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendarEnd.set(Calendar.MINUTE, minute)
                        val format = SimpleDateFormat("HH:mm")
                        eventEndTimeEdittext.setText(format.format(calendarEnd.time))
                    },

                    calendarEnd.get(Calendar.HOUR_OF_DAY),
                    calendarEnd.get(Calendar.MINUTE),
                    true
                )

            // The reference day is the end date when that field is visible and filled, otherwise
            // the start date. An empty or unparsable value falls back to Date(), the current
            // moment.
            val utilsDate = DateUtils()
            val calendar = Calendar.getInstance()
            if (dateEndEdittext.visibility == View.VISIBLE && dateEndEdittext.text.isNotEmpty()) {
                calendar.time = utilsDate.getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy") ?: Date()
            }else
                calendar.time = utilsDate.getDateFromString(dateOfEventEdittext.text.toString(), "dd.MM.yyyy") ?: Date()

            val calendarCopy = Calendar.getInstance()
            calendarCopy.time = calendar.time

            // When the reference day is today, past times are blocked.
            if (calendarCopy[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]
                && calendarCopy[Calendar.MONTH] == Calendar.getInstance()[Calendar.MONTH]
                && calendarCopy[Calendar.DAY_OF_MONTH] == Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
                timePickerDialog.setMinTime(Calendar.getInstance())
            }

            // On the same day, or for a job interview (type 5), a set start time is the limit: the
            // end time can't be earlier than it.
            if ((dateOfEventEdittext.text.toString() == dateEndEdittext.text.toString()
                    || spinnerTypeOfEvent.selectedItemPosition == 5) && eventStartTimeEdittext.text.isNotEmpty())
            {
                // Parsed like the start time, by hour and minute onto today's date, so only the
                // time of day is compared. This minimum is set after the today limit above, and
                // both branches show the dialog.
                val date = SimpleDateFormat("HH:mm").parse(eventStartTimeEdittext.text.toString())!!
                val calendar1 = Calendar.getInstance()
                calendar1.set(Calendar.HOUR_OF_DAY, date.hours)
                calendar1.set(Calendar.MINUTE, date.minutes)
                timePickerDialog.setMinTime(calendar1)
                timePickerDialog.show()
            }else  {
                timePickerDialog.show()
            }

        }

        // Back cancels the dialog, which also runs the cancel listener set below.
        backButton.setOnClickListener {
            (activity as BaseActivity).clickHelper.click(backButton)
            alertDialog.cancel()
        }

        // eventForEdit is passed twice: once as the event whose ids are copied, and once as the
        // event being edited.
        saveButton.setOnClickListener {
            saveBTNFun(eventForEdit,eventForEdit, eventClass)
        }

        // When the form was opened from an event's details, cancelling reopens those details for
        // eventForEdit. isFromDialog is therefore only meant to be true together with an event to
        // edit.
        alertDialog.setOnCancelListener {
            if (isFromDialog) {
                eventClass.dialogEventDetails(eventForEdit!!)
            }
        }

        // The dialog is shown only after every listener and edit-mode value is in place.
        alertDialog.show()

    }

    /**
     * Checks each field, marking each failure with an error and focus, and builds and saves an
     * Event only when canSave is still true at the end. The checks run in the order place, start
     * date, name, URL, Twitter. All of them run after an earlier failure, so each bad field gets
     * its error and the last requestFocus wins.
     */
    private fun saveBTNFun(event: Event?, eventForEdit: Event?, eventClass: Events?) {
        (activity as BaseActivity).clickHelper.click(saveButton)
        // With no type chosen, the spinner dropdown opens. The save is refused later with a toast.
        if (spinnerTypeOfEvent.selectedItemPosition == 0)
            spinnerTypeOfEvent.performClick()
        var canSave = true

        // A visible place field, which means the event is not online, must not be empty.
        if (localizationValue.visibility == View.VISIBLE) {
            if(localizationValue.text.isEmpty()) {
                canSave = false
                localizationValue.let {
                    it.error = activity.getText(R.string.error_empty_field)
                    it.requestFocus()
                }
            }
        }

        // A filled place must keep at least three characters after deleteDoubleSpaces and must not
        // consist of digits only.
        if (localizationValue.text.isNotEmpty()) {
            val string = StringUtils().deleteDoubleSpaces(localizationValue.text.toString())
            if (string.length < 3) {
                canSave = false
                localizationValue.let {
                    it.error = activity.getText(R.string.wrong_field_error_min_3_char)
                    it.requestFocus()
                }
            }
            // Splitting on "" yields each character plus empty strings, and the empty strings are
            // ignored. "123" has only whitelisted digits, so canChange stays true and the error is
            // set. "12a" clears canChange on "a" and passes.
            val array = string.split("")
            if (array.isNotEmpty()) {
                val whiteList: MutableList<String> = mutableListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")

                var canChange = true
                array.forEach {
                    if(whiteList.firstOrNull { a -> a == it } == null){
                        if(it != "") canChange = false
                    }
                }
                if(canChange) {
                    canSave = false
                    localizationValue.let {
                        it.error = activity.getText(R.string.error_field_contain_only_numbers)
                        it.requestFocus()
                    }
                }
            }
        }

        // Start date and name errors take focus only when a type is chosen, because position 0
        // hides the form body.
        if (dateOfEventEdittext.text.isEmpty()) {
            canSave = false
            dateOfEventEdittext.error = activity.getText(R.string.error_empty_field)
            if (spinnerTypeOfEvent.selectedItemPosition != 0)
                dateOfEventEdittext.requestFocus()
        }
        if (eventEdittext.text.isEmpty()) {
            canSave = false
            eventEdittext.error = activity.getText(R.string.error_empty_field)
            if (spinnerTypeOfEvent.selectedItemPosition != 0)
                eventEdittext.requestFocus()
        }
        else {
            // A name must keep at least two characters after deleteDoubleSpaces, so "a" fails and
            // "ab" passes.
            val string = StringUtils().deleteDoubleSpaces(eventEdittext.text.toString())
            if (string.length < 2) {
                canSave = false
                eventEdittext.let {
                    it.error = activity.getText(R.string.wrong_field_error)
                    it.requestFocus()
                }
            }
        }

        // URL and Twitter are optional. When filled they need at least two characters, with no
        // further format check.
        if(urlValue.text.isNotEmpty())  {
            val string = StringUtils().deleteDoubleSpaces(urlValue.text.toString())
            if (string.length < 2) {
                canSave = false
                urlValue.let {
                    it.error = activity.getText(R.string.wrong_field_error)
                    it.requestFocus()
                }
            }
        }

        if(twitterValue.text.isNotEmpty())  {
            val string = StringUtils().deleteDoubleSpaces(twitterValue.text.toString())
            if (string.length < 2) {
                canSave = false
                twitterValue.let {
                    it.error = activity.getText(R.string.wrong_field_error)
                    it.requestFocus()
                }
            }
        }

        // The missing-type toast appears only when every field check has passed, so field errors
        // are shown first.
        if (canSave) {
            if (spinnerTypeOfEvent.selectedItemPosition == 0) {
                canSave = false
                ViewUtils(activity).showToast(
                    activity.getString(R.string.please_select_the_type_of_event)
                )
            }

        }
        // Optional text fields become null when empty, so the Event stores null rather than an
        // empty string. Notes stays a string.
        if (canSave) {
            val userId = UserHelper(activity as BaseActivity).userId
            val eventName = eventEdittext.text.toString()
            val eventType = spinnerTypeOfEvent.selectedItemPosition
            val eventDate = dateOfEventEdittext.text.toString()

            val eventPosition = if (positionEdittext.text.isNotEmpty()) positionEdittext.text.toString() else null
            val eventOffer = if (offerEdittext.text.isNotEmpty()) offerEdittext.text.toString() else null
            val eventEndDate = if (dateEndEdittext.text.isNotEmpty()) dateEndEdittext.text.toString() else null
            val eventStartTime =
                if (eventStartTimeEdittext.text.isNotEmpty()) eventStartTimeEdittext.text.toString() else null
            val eventEndTime = if (eventEndTimeEdittext.text.isNotEmpty()) eventEndTimeEdittext.text.toString() else null

            val online = onlineCheckbox.isChecked
            val localization =  if (localizationValue.text.isNotEmpty()) localizationValue.text.toString() else null
            val remind = notificationSwitch.isChecked
            val empty = ""
            val notes = if (notesValue.text != null) notesValue.text.toString() else empty
            val url = if (urlValue.text.isNotEmpty()) urlValue.text.toString() else null
            val twitter = if (twitterValue.text.isNotEmpty()) twitterValue.text.toString() else null

            // Index 1 is saved as "pl" and any other index as "en", matching how the edit branch
            // reads it back.
            val speechLanguage = if (languageSpinner.selectedItemPosition == 1) "pl" else "en"

            val newEvent = Event(
                idUser = userId,
                name_of_event = eventName,
                type_of_event = eventType,
                date_of_event = eventDate,
                job_position = eventPosition,
                job_offer = eventOffer,
                date_end_of_event = eventEndDate,
                event_start_time = eventStartTime,
                event_end_time = eventEndTime,
                remind = remind,
                is_online = online,
                localization = localization,
                notes = notes,
                language = speechLanguage,
                url_of_event = url,
                url_twitter = twitter
            )

            // When editing, id, idUser, idServer, ask_end_event and sourceId come from the stored
            // event. The idUser copied here replaces the current user id set above.
            if (event != null) {
                newEvent.apply {
                    id = event.id
                    idUser = event.idUser
                    idServer = event.idServer
                    ask_end_event = event.ask_end_event
                    sourceId = event.sourceId
                }
            }

            // GlobalScope.launch with no dispatcher runs saveEvent on Dispatchers.Default, off the
            // main thread. The coroutine is not bound to the dialog's lifetime.
            GlobalScope.launch {
                saveEvent(eventForEdit, newEvent, this@AddEditEvent, eventClass!!)
            }
        }
    }

    /**
     * Each call inflates a new layout, creates a new dialog and rebinds every view field, so the
     * fields always point at the most recently built dialog.
     */
    private fun initView() {
        val viewUtils = ViewUtils(activity)
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent, because the view is handed to a dialog rather than added to
        // a parent layout.
        dialogView = inflater.inflate(R.layout.dialog_new_future_activity, null)
        val fsDialog = FullScreenDialog()

        alertDialog = fsDialog.createCustomDialog(
            activity,
            dialogView
        )

        viewUtils.setupUI(dialogView)

        // Each id looked up here must exist in dialog_new_future_activity.
        dialogTitle = dialogView.findViewById(R.id.dialogTitle)
        backButton = dialogView.findViewById(R.id.imageBack)
        saveButton = dialogView.findViewById(R.id.save_button)

        nameOfEventText = dialogView.findViewById(R.id.name_of_event)
        eventEdittext = dialogView.findViewById(R.id.event_edittext)
        spinnerTypeOfEvent = dialogView.findViewById(R.id.spinner_type_of_event)
        placeText = dialogView.findViewById(R.id.place_text)

        layoutEndData = dialogView.findViewById(R.id.layout_end_data)
        dateOfEventEdittext = dialogView.findViewById(R.id.date_of_event_edittext)
        dateEndEdittext = dialogView.findViewById(R.id.date_end_edittext)

        dateOfEvent = dialogView.findViewById(R.id.date_of_event)
        dateEndOfEvent = dialogView.findViewById(R.id.date_end_of_event)
        eventStartTime = dialogView.findViewById(R.id.event_start_time)
        eventEndTime = dialogView.findViewById(R.id.event_end_time)

        positionOfferFields = dialogView.findViewById(R.id.position_offer_fields)
        positionEdittext = dialogView.findViewById(R.id.position_edittext)
        offerEdittext = dialogView.findViewById(R.id.offer_edittext)

        layoutTimeStart = dialogView.findViewById(R.id.time_start)
        layoutEndTime = dialogView.findViewById(R.id.layout_end_time)
        eventStartTimeEdittext = dialogView.findViewById(R.id.event_start_time_edittext)
        eventEndTimeEdittext = dialogView.findViewById(R.id.event_end_time_edittext)
        urlValue = dialogView.findViewById(R.id.url_value)
        twitterLabel = dialogView.findViewById(R.id.twitter_label)
        twitterValue = dialogView.findViewById(R.id.twitter_value)
        notificationSwitch = dialogView.findViewById(R.id.notification_switch)
        relativeRemind = dialogView.findViewById(R.id.relative_remind)
        notesValue = dialogView.findViewById(R.id.notes_value)

        hideBody = dialogView.findViewById(R.id.hide_body)
        onlineCheckbox = dialogView.findViewById(R.id.online_checkbox)
        localizationValue = dialogView.findViewById(R.id.localization_value)

        languageSpinner = dialogView.findViewById(R.id.spinner_language)

    }
}
