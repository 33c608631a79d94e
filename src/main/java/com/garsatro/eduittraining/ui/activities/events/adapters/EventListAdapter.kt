/*
 * Binds a list of events to recycler rows, showing each event's name, type label and colour, start
 * and end date and time, place or online status, and a rating matched from a separate rating list.
 * Rows are recycled, so each visibility check in onBindViewHolder sets a state for both of its
 * outcomes. The event list is replaced by setListOfEvents, which does not notify, or edited in
 * place by removeItem and restoreItem, which cast it to MutableList. setRatings replaces the
 * ratings and refreshes every row, and a row click opens the event's detail dialog through the
 * Events instance.
 */
package com.garsatro.eduittraining.ui.activities.events.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.utils.recycler.RecyclerAdapter
import kotlin.math.pow

/**
 * context must be a BaseActivity because the click listener casts it. isUpcoming only affects the
 * added-state buttons, and courseClick runs only for training events, after the details dialog is
 * opened.
 */
class EventListAdapter(
    private val context: Context,
    private var eventList: List<Event>,
    private val eventsClass: Events,
    private val isUpcoming:Boolean = false,
    private val courseClick: (() -> Unit)? = null,
    private var ratingList: List<RatingValue>
) :
    RecyclerAdapter<EventListAdapter.ViewHolder>() {

    /**
     * Set to false only while setRatings calls refresh().
     */
    private var showAnimation = true
    private var gravity:Int = Gravity.BOTTOM
    private var textSize:Float = 10f

    /**
     * Finds each child view of an event_list_item row once, when the holder is created, so binding
     * only sets text and visibility.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val item: RelativeLayout = view.findViewById(R.id.item)
        val eventName:TextView = view.findViewById(R.id.name)
        val eventType: TextView = view.findViewById(R.id.event_type)
        val dateOfStart:TextView = view.findViewById(R.id.date_of_start)
        val timeOfStart:TextView = view.findViewById(R.id.time_of_start)
        val dateOfEnd:TextView = view.findViewById(R.id.date_of_end)
        val timeOfEnd:TextView = view.findViewById(R.id.time_of_end)
        val endLayout:LinearLayout = view.findViewById(R.id.end_layout)
        val btnsIfAdded:LinearLayout = view.findViewById(R.id.btns_if_added)
        val addBtn: ImageView = view.findViewById(R.id.add_btn)
        val addedBtn: ImageView = view.findViewById(R.id.added_btn)
        val colorType: ImageView = view.findViewById(R.id.color_of_type)
        val localizationLayout: LinearLayout = view.findViewById(R.id.localization_layout)
        val localizationText: TextView = view.findViewById(R.id.localization_text)
        val top:TextView = view.findViewById(R.id.top)
        val bottom:TextView = view.findViewById(R.id.bottom)
        val layoutRateValue:LinearLayout = view.findViewById(R.id.layout_rate_value)
        val numberOfVotes:TextView = view.findViewById(R.id.number_of_votes)
        val ratingText:TextView = view.findViewById(R.id.rating_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_list_item, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setAnimatedView(position, holder.item)
        val event = eventList[position]
        // Only events with a positive id in the upcoming list show the added marker. The add
        // button is hidden in both cases.
        if (event.id > 0 && isUpcoming) {
            holder.btnsIfAdded.visibility = View.VISIBLE
            holder.addedBtn.visibility = View.VISIBLE
            holder.addBtn.visibility = View.GONE
        } else {
            holder.btnsIfAdded.visibility = View.GONE
            holder.addedBtn.visibility = View.GONE
            holder.addBtn.visibility = View.GONE
        }
        // The listener captures the event bound at this position, so it is set again on every
        // bind.
        holder.item.setOnClickListener {
            (context as BaseActivity).clickHelper.click(holder.item)
            eventsClass.dialogEventDetails(event)
            if(event.type_of_event == Event.TRAINING_TYPE){
                courseClick?.invoke()
            }
        }

        // The spinner adapter is used only to read labels from R.array.event_types. type_of_event
        // is used as an index into that array, so it must be less than the array's size.
        val mAdapter = ArrayAdapter.createFromResource(
            context,
            R.array.event_types, android.R.layout.simple_spinner_dropdown_item
        )
        val itemName = mAdapter.getItem(event.type_of_event)

        holder.eventName.text = event.name_of_event
        holder.eventType.text = mAdapter.getItem(event.type_of_event).toString()

        // Each known type gets a fixed tint on the colour marker, and an unknown type hides the
        // marker.
        when(event.type_of_event){
            Event.EXAM_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.blue_medium))
            }
            Event.TRAINING_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen))
            }
            Event.CONFERENCE_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.colorDarkPurple))
            }
            Event.MEETUP_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.orange_vibrant))
            }
            Event.OTHER_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.colorYellow))
            }
            Event.JOB_INTERVIEW_TYPE->{
                holder.colorType.visibility = View.VISIBLE
                holder.colorType.setColorFilter(ContextCompat.getColor(context, R.color.blue))
            }
            else->{
                holder.colorType.visibility = View.GONE
            }
        }

        holder.dateOfStart.text = event.date_of_event
        // The end block is hidden when there is no end time and the end date is either missing or
        // the same as the start date, as with a one-day event that has no end time.
        if((event.event_end_time == null && event.date_end_of_event == null) ||
            (event.event_end_time == null && event.date_of_event == event.date_end_of_event)){
            holder.endLayout.visibility = View.GONE
        }else{
            if(event.event_end_time != null){
                holder.timeOfEnd.text = event.event_end_time
                holder.timeOfEnd.visibility = View.VISIBLE
            }else
                holder.timeOfEnd.visibility = View.GONE
            if(event.date_end_of_event != null) {
                holder.dateOfEnd.text = event.date_end_of_event
                holder.dateOfEnd.visibility = View.VISIBLE
            }else {
                // INVISIBLE, unlike GONE, keeps the date view's space in the layout.
                holder.dateOfEnd.text = "00.00.0000"
                holder.dateOfEnd.visibility = View.INVISIBLE
            }
            // Traced cases: an end date with no end time gives top visible and bottom gone; an end
            // time with no end date gives top invisible and bottom visible; both set gives top
            // visible and bottom invisible. Both null cannot reach this point, because the first
            // check hides the block.
            if(event.event_end_time == null || event.date_end_of_event == null) {
                if(event.event_end_time == null) {
                        holder.top.visibility = View.VISIBLE
                        holder.bottom.visibility = View.GONE
                }
                if(event.date_end_of_event == null) {
                    holder.top.visibility = View.INVISIBLE
                    holder.bottom.visibility = View.VISIBLE
                }
            }else
            {
                holder.top.visibility = View.VISIBLE
                holder.bottom.visibility = View.INVISIBLE
            }
            holder.endLayout.visibility = View.VISIBLE
        }
        // The text is cleared as well as hidden, so a recycled row keeps no old start time.
        if(event.event_start_time != null){
            holder.timeOfStart.text = event.event_start_time
            holder.timeOfStart.visibility = View.VISIBLE
        }else{
            holder.timeOfStart.text = ""
            holder.timeOfStart.visibility = View.GONE
        }

        // With both a place and is_online, the text is the place, then " + ", then the online
        // string. When neither is set, the whole layout is hidden.
        if(event.localization != null || event.is_online){
            holder.localizationLayout.visibility = View.VISIBLE
            if(event.localization != null && event.is_online)
                holder.localizationText.text = event.localization + " + " + context.getString(R.string.online)
            else if(event.is_online)
                holder.localizationText.text = context.getString(R.string.online)
            else
                holder.localizationText.text = event.localization
        }else{
            holder.localizationLayout.visibility = View.GONE
        }

        // Ratings are matched by server id, or by source id with its own type codes
        val rate = ratingList.find {r->
            if(event.sourceId == null) {
                r.relatedId == event.idServer.toString() && r.related == when (event.type_of_event) {
                    Event.EXAM_TYPE -> 1
                    Event.TRAINING_TYPE -> 2
                    Event.CONFERENCE_TYPE -> 3
                    Event.MEETUP_TYPE -> 4
                    Event.OTHER_TYPE -> 6
                    Event.JOB_INTERVIEW_TYPE -> 5
                    else -> -1
                }
            }else{
                r.relatedId == event.sourceId && r.related == when (event.type_of_event) {
                    Event.TRAINING_TYPE -> 10
                    Event.CONFERENCE_TYPE -> 7
                    Event.MEETUP_TYPE -> 9
                    else -> -1
                }
            }
        }

        if(rate != null){
            holder.layoutRateValue.visibility = View.VISIBLE
            // total is used when it is non-zero, otherwise value. The result is rounded up to one
            // decimal place, so 4.23 becomes ceil(42.3) / 10 = 4.3, and a whole number shows as
            // "4.0".
            var number = if (rate.total == 0.0){
                rate.value.toDouble()
            }else{
                rate.total
            }
            var factor = 10.0.pow(1)
            number = Math.ceil(number.times(factor)) / factor
            holder.ratingText.text =  "$number"
            holder.numberOfVotes.visibility = View.VISIBLE
            holder.numberOfVotes.text =  "(${rate.numberOfVotes})"
        }else{
            holder.layoutRateValue.visibility = View.GONE
        }
    }

    /**
     * Replaces the list without notifying, so a caller must follow it with refresh() or setRatings
     * for the rows to update.
     */
    fun setListOfEvents(eventList: List<Event>):EventListAdapter{
        this.eventList = eventList
        return  this
    }

    /**
     * Replaces the ratings and rebinds every row through refresh().
     */
    fun setRatings(ratingList: List<RatingValue>):EventListAdapter{
        this.ratingList = ratingList
        showAnimation = false
        refresh()
        showAnimation = true
        return  this
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    fun getData(): List<Event> {
        return eventList
    }

    /**
     * Finds the event by equality through indexOf and returns -1 if it is not in the list.
     */
    fun getPosition(event: Event): Int {
        return this.eventList.indexOf(event)
    }

    /**
     * eventList must be a MutableList at runtime or the cast throws. An out-of-range position
     * removes nothing but still refreshes all rows.
     */
    fun removeItem(position: Int) {
        if(eventList.size> position) {
            (eventList as MutableList).removeAt(position)
            notifyItemRemoved(position)
        }
        refresh()
    }

    /**
     * Also needs a mutable list, and position must be between 0 and the current size or add
     * throws. After the insert notification, refresh() rebinds every row.
     */
    fun restoreItem(item: Event, position: Int) {
        (eventList as MutableList).add(position, item)
        notifyItemInserted(position)
        refresh()
    }

    fun refresh(){
        notifyDataSetChanged()
    }
}
