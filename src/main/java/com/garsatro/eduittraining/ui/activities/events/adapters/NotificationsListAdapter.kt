/*
 * Renders each Notification as a list row whose title text depends on the notification's type and
 * on the event parsed from its objectFromNotification, whose title colour shows whether the
 * notification's date has passed, and whose time line shows that date. onBindViewHolder drives
 * each row: it wires the click, asks checkTypeNotification for the title, then colours it and
 * formats the date. Tapping a row first calls the host activity's clickHelper and then hands the
 * notification to dialogInfo, so context must be a BaseActivity.
 */
package com.garsatro.eduittraining.ui.activities.events.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.SpecialNotificationNameHelper
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import java.util.Calendar
import java.util.Date

class NotificationsListAdapter(
    private var context: Context,
    private var notificationsList: MutableList<Notification>,
    private var dialogInfo: (Notification) -> Unit,
    private val user: User? = null
) : RecyclerView.Adapter<NotificationsListAdapter.ViewHolder>() {

    /**
     * Null until the adapter is attached to a RecyclerView, then holds that view.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end binds nothing, so the holder keeps whatever text and click
        // listener it showed before.
        if (position + 1 > notificationsList.size) return
        val notification = notificationsList[position]
        // The listener is replaced on every bind, so it always captures the notification now shown
        // in this holder.
        holder.item.setOnClickListener {
            (context as BaseActivity).clickHelper.click(holder.item)
            dialogInfo(notification)
        }
        checkTypeNotification(notification, holder)
        val calendar = Calendar.getInstance()
        // notification.date is read as milliseconds since the epoch, in the device's default time
        // zone.
        calendar.time = Date(notification.date)

        // A date equal to the current moment counts as past and is shown in grey; only dates
        // strictly in the future are black.
        if (calendar.timeInMillis <= Calendar.getInstance().timeInMillis) {
            holder.textExamName.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        } else {
            holder.textExamName.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        // Each field below 10 gets a leading zero and MONTH is zero-based, hence the +1: day 5,
        // MONTH 2, year Y, hour 9, minute 7 gives "05-03-Y  |  09:07".
        holder.time.text =
        "${if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar.get(Calendar.DAY_OF_MONTH) else calendar.get(Calendar.DAY_OF_MONTH)}" +
        "-" +
        "${if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1)}" +
        "-" +
        "${calendar.get(Calendar.YEAR)}  |  ${if (calendar.get(Calendar.HOUR_OF_DAY) < 10) "0" + calendar.get(Calendar.HOUR_OF_DAY) else calendar.get(Calendar.HOUR_OF_DAY)}:" +
        "${if (calendar.get(Calendar.MINUTE) < 10) "0" + calendar.get(Calendar.MINUTE) else calendar.get(Calendar.MINUTE)}"
    }

    // For unhandled event types the title is left empty.
    private fun checkTypeNotification(notification: Notification, holder: ViewHolder) {
        // Inside apply, notification is the receiver, so typeOfNotification, lastShow and
        // isSpecialNotification are its fields and this is the notification itself.
        notification.apply {
            // The event is parsed for every notification, special ones included, before any branch
            // is chosen.
            val event = StringUtils().eventStringToClass(objectFromNotification)
            // Special notifications skip the type switch entirely and take their title from
            // SpecialNotificationNameHelper.
            if (isSpecialNotification) {
                holder.textExamName.text = SpecialNotificationNameHelper(context, this, event).getTitleOfSpecialNotification()
                return
            }
            // A typeOfNotification not listed here leaves the title empty.
            holder.textExamName.text = ""
            when (typeOfNotification) {
                Notification.TYPE_NEW_EVENT -> {
                    // When an inner branch hits else -> return, the assignment never happens, so
                    // the title stays as the empty string set above.
                    holder.textExamName.text =
                        when (event.type_of_event) {
                            Event.EXAM_TYPE -> {
                                String.format(
                                    context.getString(R.string.your_exam_will_take_place_at),
                                    event.name_of_event,
                                    event.date_of_event
                                )
                            }
                            Event.TRAINING_TYPE -> {
                                String.format(
                                    context.getString(R.string.your_training_will_take_place_at),
                                    event.name_of_event,
                                    event.date_of_event
                                )
                            }
                            Event.CONFERENCE_TYPE -> {
                                // Conference, meetup and job interview titles pass only the event
                                // date; exam and training titles also pass the event name.
                                String.format(
                                    context.getString(R.string.conference_will_be_held_at),
                                    event.date_of_event
                                )
                            }
                            Event.MEETUP_TYPE -> {
                                String.format(context.getString(R.string.meetup_will_be_held_at), event.date_of_event)
                            }
                            Event.JOB_INTERVIEW_TYPE -> {
                                String.format(context.getString(R.string.job_interview_is_scheduled), event.date_of_event)
                            }
                            else -> return
                        }
                }
                Notification.TYPE_2_DAYS_AFTER_CREATE -> {
                    // The day count runs from the notification's lastShow to the parsed event
                    // date, and is computed even when the event type below writes nothing.
                    val howManyDays = DateUtils().getHowManyDays(
                        Calendar.getInstance().apply { time = Date(notification.lastShow) },
                        DateUtils().getCalendarFromString(event.date_of_event)
                    )
                    // This type writes a title only for event type 1. Every other event type leaves
                    // it empty.
                    if (event.type_of_event == Event.EXAM_TYPE) {
                        // The unit word follows the count: 3 gives "days", while 1, 0 or a
                        // negative count gives "day".
                        holder.textExamName.text = String.format(
                            context.getString(R.string.remind_days_exam_type_after_two_days),
                            howManyDays,
                            if(howManyDays > 1) context.getString(R.string.days) else context.getString(R.string.day)
                        )
                    }
                }
                Notification.TYPE_5_DAYS -> {
                    // There is no training case here, so a training event falls to else and keeps
                    // the empty title; exam and interview titles take no arguments.
                    holder.textExamName.text =
                        when (event.type_of_event) {
                            Event.EXAM_TYPE -> {
                                context.getString(R.string.remind_days_exam_type_five_days)
                            }
                            Event.CONFERENCE_TYPE -> {
                                String.format(context.getString(R.string.the_conference_is_coming), event.name_of_event)
                            }
                            Event.MEETUP_TYPE -> {
                                String.format(context.getString(R.string.the_meetup_is_coming), event.name_of_event)
                            }
                            Event.JOB_INTERVIEW_TYPE -> {
                                context.getString(R.string.the_interview_is_coming)
                            }
                            else -> return
                        }
                }
                Notification.TYPE_7_DAYS -> {
                    // Same day count as in the two-day case: from lastShow to the event date.
                    val howManyDays = DateUtils().getHowManyDays(
                        Calendar.getInstance().apply { time = Date(notification.lastShow) },
                        DateUtils().getCalendarFromString(event.date_of_event)
                    )
                    // The else branch assigns "" here instead of returning; the visible result is
                    // the same empty title.
                    holder.textExamName.text = when (event.type_of_event) {
                        Event.EXAM_TYPE -> {
                            String.format(
                                context.getString(R.string.remind_days_exam_type_seven_days),
                                howManyDays,
                                if(howManyDays > 1) context.getString(R.string.days) else context.getString(R.string.day)
                            )
                        }
                        // Training uses the same count-and-unit pair as exams, so 7 days renders
                        // with "days".
                        Event.TRAINING_TYPE -> {
                            String.format(
                                context.getString(R.string._are_you_ready_to_training),
                                howManyDays,
                                if(howManyDays > 1) context.getString(R.string.days) else context.getString(R.string.day)
                            )
                        }
                        Event.CONFERENCE_TYPE -> {
                            String.format(context.getString(R.string.one_week_to_conference), event.name_of_event)
                        }
                        Event.MEETUP_TYPE -> {
                            String.format(context.getString(R.string.one_week_to_meetup), event.name_of_event)
                        }
                        Event.JOB_INTERVIEW_TYPE -> {
                            context.getString(R.string.one_week_to_your_job_interview)
                        }
                        else -> ""
                    }
                }
                Notification.TYPE_1_DAY -> {
                    holder.textExamName.text = when (event.type_of_event) {
                        Event.EXAM_TYPE -> {
                            context.getString(R.string.remind_days_exam_type_one_days_online)
                        }
                        Event.TRAINING_TYPE -> {
                            // Only training checks is_online; the exam branch above always uses
                            // the online string whatever is_online holds.
                            if(event.is_online) context.getString(R.string.one_days_remain_until_your_training_online)
                                else context.getString(R.string.one_days_remain_until_your_training)
                        }
                        Event.CONFERENCE_TYPE -> {
                            String.format(context.getString(R.string.conference_is_tomorrow), event.name_of_event)
                        }
                        Event.MEETUP_TYPE -> {
                            String.format(context.getString(R.string.meetup_is_tomorrow), event.name_of_event)
                        }
                        Event.JOB_INTERVIEW_TYPE -> {
                            context.getString(R.string.your_interview_is_tomorrow)
                        }
                        else -> return
                    }
                }
                Notification.TYPE_FINGERS_CROSSED -> {
                    // As in the five-day case, a training event has no branch and its title stays
                    // empty.
                    holder.textExamName.text = when (event.type_of_event) {
                        Event.EXAM_TYPE -> {
                            context.getString(R.string.fingers_crossed_today)
                        }
                        Event.CONFERENCE_TYPE -> {
                            String.format(context.getString(R.string.conference_is_today), event.name_of_event)
                        }
                        Event.MEETUP_TYPE -> {
                            String.format(context.getString(R.string.meetup_is_today), event.name_of_event)
                        }
                        Event.JOB_INTERVIEW_TYPE -> {
                            context.getString(R.string.job_interview_is_today)
                        }
                        else -> return
                    }
                }
                Notification.TYPE_END_EVENT -> {
                    // The end-of-event title is the same for every event type, although the event
                    // was still parsed above.
                    holder.textExamName.text = context.getString(R.string.event_end)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count is the list size, so rows and list entries match one to one.
        return notificationsList.size
    }

    /**
     * Looks up the three views once per inflated row, so notification_list_item must contain views
     * with ids item, text_exam_name and time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = view.findViewById(R.id.item)
        val textExamName: TextView = view.findViewById(R.id.text_exam_name)
        val time: TextView = view.findViewById(R.id.time)
    }
}
