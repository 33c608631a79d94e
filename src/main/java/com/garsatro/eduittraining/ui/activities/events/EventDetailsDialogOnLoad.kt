/*
 * Refreshes the event-details dialog each time it receives the current list of stored events. It
 * first looks for the dialog's event in that list, by id and then by matching content. The result
 * sets which action buttons are visible and whether the shared event holder is replaced. It then
 * fills the name, type colour, job fields, dates, location, link and Twitter views, and for past
 * exams the result views. State is shared through Ref holders: event, showNotifications, noteEdit
 * and noteSetValue are read or written here and seen by the code holding the same references. When
 * noteEdit is set, the lookup and text filling are skipped, and noteEdit is cleared at the end so
 * the next list triggers a full refresh.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.ViewUtils

import kotlin.jvm.internal.Ref

/**
 * Views and Ref holders are captured once at construction; every invoke reads and writes through
 * them, so changes to event.element or the boolean flags are visible to any other code holding the
 * same holders.
 */
internal class EventDetailsDialogOnLoad(
    val startWatching: TextView,
    val endWatching: TextView,
    val deleteEvent: TextView,
    val editBtn: TextView,
    val sentBTN: ImageView,
    val deletedEvent: TextView,
    val noteEdit: kotlin.jvm.internal.Ref.BooleanRef,
    val event: Ref.ObjectRef<Event>,
    val showNotifications: kotlin.jvm.internal.Ref.BooleanRef,
    val notesLayout: LinearLayout,
    val eventIsDelete: kotlin.jvm.internal.Ref.BooleanRef,
    val noteSetValue: kotlin.jvm.internal.Ref.BooleanRef,
    val notesEdittext: EditText,
    val eventName: TextView,
    val events: Events,
    val colorOfType: ImageView,
    val eventType: TextView,
    val jobPositionLayout: LinearLayout,
    val jobPositionValue: TextView,
    val jobOfferLayout: LinearLayout,
    val jobOfferValue: TextView,
    val dateOfStart: TextView,
    val endLayout: RelativeLayout,
    val timeOfEnd: TextView,
    val dateOfEnd: TextView,
    val timeOfStart: TextView,
    val localizationLayout: LinearLayout,
    val localizationValue: TextView,
    val urlLayout: RelativeLayout,
    val urlValue: TextView,
    val socialMedia: TextView,
    val twitter: ImageView,
    val resultLayout: RelativeLayout,
    val notificationLayout: LinearLayout,
    val resultsValue: TextView,
    val resultsEditBtn: TextView,
    val addResultBtn: TextView,
    val deleteResult: TextView,
    val notPassed: TextView,
    val passed: TextView
) : Function1<List<Event>, Unit> {
    /**
     * Clickability of the six action views is restored first on every call, whichever branch
     * follows, including when noteEdit skips the lookup.
     */
    override fun invoke(it: List<Event>) {
        startWatching.isClickable = true
        endWatching.isClickable = true
        deleteEvent.isClickable = true
        editBtn.isClickable = true
        sentBTN.isClickable = true
        deletedEvent.isClickable = true
        // ev stays null whenever noteEdit is true, so the exam-result check further down uses
        // noteEdit itself instead of relying on ev.
        var ev: Event? = null
        if (!noteEdit.element) {
            // An id match is tried first because it is the cheapest exact identity.
            ev = it.firstOrNull {
                it.id == event.element.id
            }
            if (ev == null) {
                // The content fallback only matches events with a non-null sourceId. A local event
                // (sourceId null) whose id is no longer in the list is therefore treated as not
                // found.
                ev = it.firstOrNull {
                    it.name_of_event == event.element.name_of_event &&
                            it.type_of_event == event.element.type_of_event &&
                            it.date_of_event == event.element.date_of_event &&
                            it.date_end_of_event == event.element.date_end_of_event &&
                            it.sourceId == event.element.sourceId &&
                            it.sourceId != null &&
                            it.remind == event.element.remind &&
                            it.is_online == event.element.is_online &&
                            it.localization == event.element.localization &&
                            it.url_of_event == event.element.url_of_event &&
                            it.url_twitter == event.element.url_twitter
                }
            }
            if (ev != null) {
                event.element = ev
                showNotifications.element = true
                // With a null sourceId the event is local, so deleting is offered and neither
                // watch toggle applies.
                if (event.element.sourceId == null) {
                    //edit / delete możliwy widoczny
                    startWatching.visibility = View.GONE
                    endWatching.visibility = View.GONE
                    deleteEvent.visibility = View.VISIBLE
                    editBtn.visibility = View.VISIBLE
                    sentBTN.visibility = View.VISIBLE
                    deletedEvent.visibility = View.GONE
                    notesLayout.visibility = View.VISIBLE
                } else {
                    //usunięcie nie widoczne, wyświetlenie "nie śledzony/oglądam" widoczne
                    startWatching.visibility = View.GONE
                    endWatching.visibility = View.VISIBLE
                    deleteEvent.visibility = View.GONE
                    editBtn.visibility = View.VISIBLE
                    sentBTN.visibility = View.VISIBLE
                    deletedEvent.visibility = View.GONE
                    notesLayout.visibility = View.VISIBLE
                }
            } else {
                // Not found in the list: showNotifications is cleared, which the notifications
                // callback reads to hide its section.
                showNotifications.element = false
                // A source event that is not flagged deleted can be watched again. Otherwise only
                // the deleted label is shown.
                if (event.element.sourceId != null && !eventIsDelete.element) {
                    startWatching.visibility = View.VISIBLE
                    endWatching.visibility = View.GONE
                    deleteEvent.visibility = View.GONE
                    editBtn.visibility = View.GONE
                    sentBTN.visibility = View.GONE
                    deletedEvent.visibility = View.GONE
                    notesLayout.visibility = View.GONE
                } else {
                    startWatching.visibility = View.GONE
                    endWatching.visibility = View.GONE
                    deleteEvent.visibility = View.GONE
                    editBtn.visibility = View.GONE
                    sentBTN.visibility = View.GONE
                    deletedEvent.visibility = View.VISIBLE
                    notesLayout.visibility = View.GONE
                }
            }
            // noteSetValue is true only during this programmatic setText, so anything reading the
            // shared flag can tell this write from user typing.
            noteSetValue.element = true
            notesEdittext.setText(event.element.notes)
            noteSetValue.element = false
            if (ev != null) {
                event.element = ev
            }
            eventName.text = event.element.name_of_event

            // The type names array is indexed directly by type_of_event, so each type constant
            // must equal the position of its name in R.array.event_types.
            val eventsTypeNames = ArrayList(
                listOf(*events.resources.getStringArray(R.array.event_types))
            )
            // Each known type gets its own colour on the indicator. An unknown value hides both
            // indicator and label, and the known branches never make eventType visible again.
            when (event.element.type_of_event) {
                Event.EXAM_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.blue_medium
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                Event.TRAINING_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.colorGreen
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                Event.CONFERENCE_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.colorDarkPurple
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                Event.MEETUP_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.orange_vibrant
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                Event.JOB_INTERVIEW_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.blue
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                Event.OTHER_TYPE -> {
                    colorOfType.visibility = View.VISIBLE
                    colorOfType.setColorFilter(
                        ContextCompat.getColor(
                            events,
                            R.color.colorYellow
                        )
                    )
                    eventType.text = eventsTypeNames[event.element.type_of_event]
                }
                else -> {
                    colorOfType.visibility = View.GONE
                    eventType.visibility = View.GONE
                }
            }

            // The job views are only ever made visible here, never hidden, so a null field leaves
            // them as the layout or an earlier call set them.
            if (event.element.job_position != null) {
                jobPositionLayout.visibility = View.VISIBLE
                jobPositionValue.text = event.element.job_position
            }
            if (event.element.job_offer != null) {
                jobOfferLayout.visibility = View.VISIBLE
                jobOfferValue.text = event.element.job_offer
            }
            // Every '-' in the start date becomes '.'.
            dateOfStart.text = event.element.date_of_event.replace("-", ".")

            // The end row appears if either the end time or the end date exists, and each of those
            // two views is toggled on its own.
            endLayout.visibility = if (event.element.event_end_time != null || event.element.date_end_of_event != null) {
                if (event.element.event_end_time != null) {
                    timeOfEnd.text = event.element.event_end_time!!
                    timeOfEnd.visibility = View.VISIBLE
                } else {
                    timeOfEnd.visibility = View.GONE
                }
                if (event.element.date_end_of_event != null) {
                    dateOfEnd.text = event.element.date_end_of_event!!
                    dateOfEnd.visibility = View.VISIBLE
                } else {
                    dateOfEnd.visibility = View.GONE
                }
                View.VISIBLE
            } else {
                View.GONE
            }
            // The start time is shown when present but never hidden when null.
            if (event.element.event_start_time != null) {
                timeOfStart.text = event.element.event_start_time!!
                timeOfStart.visibility = View.VISIBLE
            }
        }
        // The location, link and Twitter sections run even when noteEdit skipped the lookup.
        // Online takes precedence over any localization text.
        if (event.element.is_online) {
            localizationLayout.visibility = View.VISIBLE
            localizationValue.text = events.getString(R.string.online)
        } else if (event.element.localization.isNullOrEmpty()) {
            localizationLayout.visibility = View.GONE
        } else {
            localizationLayout.visibility = View.VISIBLE
            localizationValue.text = event.element.localization
        }
        // urlLayout is reset to hidden and re-shown by either the event link block or the Twitter
        // block, so it stays visible if only one of them exists.
        urlLayout.visibility = View.GONE
        if (event.element.url_of_event != null && event.element.url_of_event != "") {
            urlValue.visibility = View.VISIBLE
            urlValue.text = event.element.url_of_event
            urlValue.setOnClickListener {
                events.clickHelper.click(urlValue)
                try {
                    val url = event.element.url_of_event!!
                        .split("://")
                        .let {
                            if (it.size > 1) it[1] else it[0]
                        }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://$url"))
                    events.startActivity(intent)
                } catch (e: Exception) {
                    val view = ViewUtils(events)
                    view.showToast(events.getString(R.string.can_t_open_this_url))
                }
            }
            urlLayout.visibility = View.VISIBLE
        } else
            urlValue.visibility = View.GONE
        if (event.element.url_twitter != null && event.element.url_twitter != "") {
            socialMedia.visibility = View.VISIBLE
            twitter.visibility = View.VISIBLE
            twitter.setOnClickListener {
                events.clickHelper.click(twitter)
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=" + event.element.url_twitter)
                    )
                    events.startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/#!/" + event.element.url_twitter)
                    )
                    events.startActivity(intent)
                }
            }
            urlLayout.visibility = View.VISIBLE
        } else {
            socialMedia.visibility = View.GONE
            twitter.visibility = View.GONE
        }
        // Result views are managed only for exams and only once DateUtils reports the event as
        // past.
        if (event.element.type_of_event == Event.EXAM_TYPE) {
            if (DateUtils().eventIsPast(event.element)) {
                // The result section shows only for an event found in the list, or during a
                // note-edit refresh where ev is not looked up.
                if (ev != null || noteEdit.element) {
                    resultLayout.visibility = View.VISIBLE
                } else {
                    notificationLayout.visibility = View.GONE
                    resultLayout.visibility = View.GONE
                }
                // A non-zero maximum avoids division by zero, and a negative actual_result means
                // no score yet. Example: actual 45, max 60 gives 45 / 60 * 100 = 75, shown as
                // "75.00 %". String.format uses the default locale, so the decimal separator may
                // be a comma.
                if (event.element.result_max_val != 0.0 && event.element.actual_result >= 0.0) {
                    resultsValue.visibility = View.VISIBLE
                    resultsValue.text = String.format(
                        "%.2f",
                        event.element.actual_result / event.element.result_max_val * 100
                    ) + " %"
                    // The score is green only when actual_result_completed is true; both false and
                    // null give red.
                    if (event.element.actual_result_completed != null) {
                        if (event.element.actual_result_completed!!) {
                            resultsValue.setTextColor(events.getColor(R.color.colorGreen))
                        } else {
                            resultsValue.setTextColor(events.getColor(R.color.red_vibrant))
                        }
                    }else {
                        resultsValue.setTextColor(events.getColor(R.color.red_vibrant))
                    }
                    resultsEditBtn.visibility = View.VISIBLE
                    addResultBtn.visibility = View.GONE
                    deleteResult.visibility = View.VISIBLE
                    notPassed.visibility = View.GONE
                    passed.visibility = View.GONE
                } else {
                    // Without a numeric score, the completed flag picks between the passed and
                    // not-passed labels. A null flag means no result at all, so only the add
                    // button is shown.
                    if (event.element.actual_result_completed != null) {
                        if (event.element.actual_result_completed!!) {
                            resultsEditBtn.visibility = View.VISIBLE
                            resultsValue.visibility = View.GONE
                            addResultBtn.visibility = View.GONE
                            deleteResult.visibility = View.VISIBLE
                            notPassed.visibility = View.GONE
                            passed.visibility = View.VISIBLE
                        } else {
                            resultsEditBtn.visibility = View.VISIBLE
                            resultsValue.visibility = View.GONE
                            addResultBtn.visibility = View.GONE
                            deleteResult.visibility = View.VISIBLE
                            notPassed.visibility = View.VISIBLE
                            passed.visibility = View.GONE
                        }
                    } else {
                        resultsEditBtn.visibility = View.GONE
                        resultsValue.visibility = View.GONE
                        addResultBtn.visibility = View.VISIBLE
                        deleteResult.visibility = View.GONE
                        notPassed.visibility = View.GONE
                        passed.visibility = View.GONE
                    }
                }
            } else {
                resultLayout.visibility = View.GONE
            }
        }
        // Clearing noteEdit here makes the next emitted list run the full lookup and refresh.
        noteEdit.element = false
    }

}
