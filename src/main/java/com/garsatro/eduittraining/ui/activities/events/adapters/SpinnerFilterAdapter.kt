/*
 * Binds a spinner whose first row is a title and whose other rows are checkboxes for event-type
 * filters, each stored as a boolean through SharedSortList. getView and getDropDownView both build
 * rows through createItemView. That method restores each checkbox from storage and attaches a
 * listener that writes changes back under a key chosen by eventType (1, 2 or 3) and row position
 * (1 to 6), then runs the setAdapter callback. The isFromView field is raised while stored state
 * is copied into a checkbox, so listener calls caused by that copy write nothing.
 */
package com.garsatro.eduittraining.ui.activities.events.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.ui.activities.BaseActivity

///////////////////////////////////////////////////////////////////////////////////////////////////
// Events filter adapter for checkbox + text
///////////////////////////////////////////////////////////////////////////////////////////////////

class SpinnerFilterAdapter(context: Context, objects: MutableList<String>,
                           private val setAdapter: () -> Unit, private val eventType: Int)
    : ArrayAdapter<String>(context, 0, objects) {

    /**
     * Renders the closed spinner. createItemView shrinks row 0 to a height of 1 pixel for the
     * dropdown, so when the title is the shown selection its height is put back to MATCH_PARENT
     * here; otherwise the closed spinner would show a 1-pixel strip.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createItemView(position, convertView, parent)
        if (position == 0) {
            val itemLayout = view.findViewById<LinearLayout>(R.id.itemLayout)
            val layoutParams = itemLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            itemLayout.layoutParams = layoutParams
        }
        return view
    }

    /**
     * Dropdown rows use createItemView unchanged, so the title row stays collapsed to 1 pixel and
     * only rows 1 onward appear as options.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    /**
     * Reuses recycledView when one is given and otherwise inflates the row layout. Because a
     * recycled view may have shown any earlier row, every visual property and both listeners are
     * set again on each call.
     */
    private fun createItemView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val view = recycledView ?: LayoutInflater.from(context).inflate(R.layout.filter_event_spinner_item, parent, false)
        val holder = ItemHolder(view)

        holder.text.text = item

        // The first row is the spinner title: centred, without a checkbox and collapsed in the list
        if (position == 0) {
            holder.mCheckBox.visibility = View.INVISIBLE
            holder.text.gravity = Gravity.CENTER
            val layoutParams = holder.itemLayout.layoutParams
            // This runs for both the closed spinner and the dropdown, because getView and
            // getDropDownView share this method; getView restores the height afterwards.
            layoutParams.height = 1
            holder.itemLayout.layoutParams = layoutParams
        } else {
            // A recycled title row arrives with an invisible checkbox, centred text and a height
            // of 1, so each of these is reset here for checkbox rows.
            holder.mCheckBox.visibility = View.VISIBLE
            holder.text.gravity = Gravity.LEFT
            val layoutParams = holder.itemLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemLayout.layoutParams = layoutParams
        }

        // Tapping anywhere in the row toggles the checkbox, which fires its change listener below.
        // The context must be a BaseActivity, or the cast throws.
        holder.itemLayout.setOnClickListener {
            (context as BaseActivity).clickHelper.click(holder.itemLayout)
            holder.mCheckBox.isChecked = !holder.mCheckBox.isChecked
        }

        // A recycled view still carries the change listener from the row it showed before. Setting
        // isChecked below could therefore save this row's stored value under the old row's key;
        // the flag makes that old listener skip its write.
        isFromView = true

        // eventType picks the key family: 1 for the my_event keys, 2 for upcoming and 3 for past;
        // any other value restores nothing. Positions 1 to 6 map to exam, training, conference,
        // meetup, job interview and other. Position 0 and positions above 6 leave the checkbox as
        // it was, which on a recycled view is the previous row's state.
        when (eventType) {
            1 -> {
                when (position) {
                    1 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_exam")
                    2 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_training")
                    3 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_conference")
                    4 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_meetup")
                    5 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_job_interview")
                    6 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_my_event_type_other")
                }
            }
            2 -> {
                when (position) {
                    1 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_exam")
                    2 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_training")
                    3 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_conference")
                    4 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_meetup")
                    5 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_job_interview")
                    6 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_upcoming_event_type_other")
                }
            }
            3 -> {
                when (position) {
                    1 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_exam")
                    2 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_training")
                    3 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_conference")
                    4 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_meetup")
                    5 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_job_interview")
                    6 -> holder.mCheckBox.isChecked = SharedSortList().getSharedBoolean(context, "shared_past_event_type_other")
                }
            }
        }

        // Cleared before the new listener is attached, so later toggles by the user are saved.
        isFromView = false

        // The listener captures this call's position, so a toggle is saved under this row's key.
        // For example, eventType 2 and position 4 writes shared_upcoming_event_type_meetup with
        // the new checked state.
        holder.mCheckBox.setOnCheckedChangeListener { _, _ ->
            if (!isFromView) {
                when (eventType) {
                    1 -> {
                        if (position == 1) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_exam", holder.mCheckBox.isChecked)
                        if (position == 2) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_training", holder.mCheckBox.isChecked)
                        if (position == 3) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_conference", holder.mCheckBox.isChecked)
                        if (position == 4) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_meetup", holder.mCheckBox.isChecked)
                        if (position == 5) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_job_interview", holder.mCheckBox.isChecked)
                        if (position == 6) SharedSortList().saveSharedBoolean(context, "shared_my_event_type_other", holder.mCheckBox.isChecked)
                    }
                    2 -> {
                        if (position == 1) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_exam", holder.mCheckBox.isChecked)
                        if (position == 2) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_training", holder.mCheckBox.isChecked)
                        if (position == 3) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_conference", holder.mCheckBox.isChecked)
                        if (position == 4) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_meetup", holder.mCheckBox.isChecked)
                        if (position == 5) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_job_interview", holder.mCheckBox.isChecked)
                        if (position == 6) SharedSortList().saveSharedBoolean(context, "shared_upcoming_event_type_other", holder.mCheckBox.isChecked)
                    }
                    3 -> {
                        if (position == 1) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_exam", holder.mCheckBox.isChecked)
                        if (position == 2) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_training", holder.mCheckBox.isChecked)
                        if (position == 3) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_conference", holder.mCheckBox.isChecked)
                        if (position == 4) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_meetup", holder.mCheckBox.isChecked)
                        if (position == 5) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_job_interview", holder.mCheckBox.isChecked)
                        if (position == 6) SharedSortList().saveSharedBoolean(context, "shared_past_event_type_other", holder.mCheckBox.isChecked)
                    }
                }

                // Runs after every toggle made while isFromView is false, even when eventType or
                // position matched no key, so the owner can react to the changed filter.
                setAdapter.invoke()
            }
        }
        return view
    }

    /**
     * Looks up the row's three views. All three ids must exist in the inflated layout, or
     * assigning the result to these non-null properties throws.
     */
    private class ItemHolder(row: View) {
        val text: TextView = row.findViewById(R.id.text)
        val mCheckBox: CheckBox = row.findViewById(R.id.checkbox)
        val itemLayout: LinearLayout = row.findViewById(R.id.itemLayout)
    }

    /**
     * Set to true only between the state restore and the listener setup in createItemView. Adapter
     * calls run on the UI thread, so a listener sees it as true only when fired by that restore.
     */
    private var isFromView: Boolean = false
}
