/*
 * Asks the user to confirm deleting the event held in the shared event reference and, after a yes,
 * updates the screen, the stored rating and a shared flag. The caller builds it from its views and
 * Ref holders and runs it as a no-argument function. Through the Ref fields the yes-handler reads
 * the current event when it is clicked and reports the deletion back through eventIsDelete.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.utils.ViewUtils
import kotlin.jvm.internal.Ref

class EventDeleteConfirmation(
    private val events: Events,
    private val endWatching: TextView,
    private val deleteEvent: TextView,
    private val resultLayout: RelativeLayout,
    private val event: Ref.ObjectRef<Event?>,
    private val change: TextView,
    private val ratingOfEvent: Ref.ObjectRef<RatingValue?>,
    private val rateAgainLayout: LinearLayout,
    private val rateLayout: LinearLayout,
    private val eventIsDelete: Ref.BooleanRef
) : Function0<Unit> {
    override fun invoke(){
        val inflater = LayoutInflater.from(events)
        val layoutView = inflater.inflate(R.layout.are_you_sure_layout,null)
        val dialog = CustomDialog(events, view = layoutView).showDialog()
        // The close icon is hidden, so the two buttons are the only choices offered in the dialog.
        dialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE
        layoutView.findViewById<TextView>(R.id.title).text = events.getString(R.string.do_you_really_want_to_delete_this_event)
        layoutView.findViewById<TextView>(R.id.button_blue).text = events.getString(R.string.no)
        // The blue button carries the negative answer; it only closes the dialog and changes no
        // state.
        layoutView.findViewById<TextView>(R.id.button_blue).setOnClickListener {

            events.clickHelper.click(layoutView.findViewById<View>(R.id.button_blue))
            dialog.cancel()
        }
        layoutView.findViewById<TextView>(R.id.button_red).text = events.getString(R.string.yes)
        layoutView.findViewById<TextView>(R.id.button_red).setOnClickListener {

            events.clickHelper.click(layoutView.findViewById<View>(R.id.button_red))
            // Both action views stop taking clicks before the deletion, so further taps on them do
            // nothing.
            endWatching.isClickable = false
            deleteEvent.isClickable = false
            resultLayout.visibility = View.GONE

            // The event is read with !!, so the caller must have set event.element before the user
            // confirms; a null here throws.
            events.deleteEventFun.invoke(event.element!!)

            // Only events whose sourceId is null get the change button redirected to a toast and
            // their rating updated; other events go straight to the layout steps below.
            if (event.element!!.sourceId == null) {
                change.setOnClickListener{
                    events.clickHelper.click(change)
                    ViewUtils(events).showToast(events.getString(R.string.this_event_was_deleted))
                }
                if (ratingOfEvent.element != null) {
                    ratingOfEvent.element?.isDeleted = true
                    // Ratings known to the server are kept and flagged as deleted; local-only ones are removed
                    Thread {
                        if (ratingOfEvent.element?.idServer != null) {
                            events.ratingViewModel.insert(ratingOfEvent.element!!)
                        } else {
                            events.ratingViewModel.deleteRating(ratingOfEvent.element!!)
                        }
                    }.start()
                }
            }

            // These steps run for every confirmed deletion, whatever the sourceId: the rate-again
            // view is swapped for the rate layout, and the shared flag tells the caller the event
            // is gone.
            rateAgainLayout.visibility = View.GONE
            rateLayout.visibility = View.VISIBLE
            eventIsDelete.element = true
            dialog.cancel()
        }
        dialog.show()
    }
}
