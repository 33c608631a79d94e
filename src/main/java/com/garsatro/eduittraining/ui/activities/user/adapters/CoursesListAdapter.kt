/*
 * Shows Course records as RecyclerView rows and, when isUser is true, nests under each row a
 * sorted list of that course's certificates, fed by LiveData from UserViewModel. Each holder
 * stores its current certificate LiveData and observer, so a rebind can detach the old
 * subscription before observing the new course with the given LifecycleOwner. The "more" icon
 * opens an edit/delete popup that passes the Course or the row's current position to the optional
 * callbacks. removeItem and restoreItem change the backing list in place and send matching item
 * notifications, while refresh asks for a full rebind.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.utils.helper.ClickHelper

/**
 * context is cast to BaseActivity in the click handlers, so it must be one. The edit/delete
 * buttons are shown only when both listenerEdit and listenerDelete are set.
 */
class CoursesListAdapter(
                         val context: Context,
                         private var courseList: MutableList<Course>,
                         private var userViewModel: UserViewModel,
                         private var owner: LifecycleOwner,
                         private var listenerEdit: ((id: Course) -> Unit)? = null,
                         private var listenerDelete: ((position: Int) -> Unit)? = null,
                         private var shared: ((certificate: Course) -> Unit)? = null,
                         private val isUser:Boolean = true
) :
    RecyclerView.Adapter<CoursesListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bodyContent: LinearLayout = itemView.findViewById(R.id.body_content)
        val nameOfCourse: TextView = itemView.findViewById(R.id.name_of_course)
        val nameOfInstitution: TextView = itemView.findViewById(R.id.name_of_institution)
        val agenda: TextView = itemView.findViewById(R.id.agenda)
        val dateOfStart: TextView = itemView.findViewById(R.id.date_of_start)
        val dateOfEnd: TextView = itemView.findViewById(R.id.date_of_end)
        val couchSName: TextView = itemView.findViewById(R.id.couch_s_name)
        val btnsEditable: LinearLayout = itemView.findViewById(R.id.btns_if_added)
        val more: ImageView = itemView.findViewById(R.id.more)
        val certificatesList: RecyclerView = itemView.findViewById(R.id.certificates_list)
        /**
         * These two fields live on the holder so the next bind of a recycled row can find and
         * remove the previous course's observer.
         */
        var certificateData: LiveData<List<Certificate>>? = null
        var certificateObserver: Observer<List<Certificate>>? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursesListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.curse_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoursesListAdapter.ViewHolder, position: Int) {
        val course = courseList[position]
        holder.nameOfCourse.text = course.nameOfCourse
        holder.nameOfInstitution.text = course.nameOfInstitution

        if (course.agenda!=null) {
            holder.agenda.text = course.agenda
            holder.agenda.visibility = View.VISIBLE
        }else {
            holder.agenda.visibility = View.GONE
        }
        holder.dateOfStart.text = course.dateStart

        // The end date is shown only when it is non-null, not empty and the course is not current;
        // for example, an empty dateEnd or currently = true shows the "currently" string instead.
        if (course.dateEnd != null && course.dateEnd!="" && !course.currently) {
            holder.dateOfEnd.text = course.dateEnd
        }else{
            holder.dateOfEnd.text=context.getText(R.string.currently)
        }
        var  couchSName = ""
        // With first name "Ann" and no last name, the result is "Ann " with a trailing space. With
        // neither name present, the text is cleared so a recycled row drops the old coach.
        if (course.coachFirstName != null || course.coachLastName!=null){
            if (course.coachFirstName != null){
                couchSName += course.coachFirstName+" "
            }
            if (course.coachLastName != null){
                couchSName += course.coachLastName
            }
            holder.couchSName.text = couchSName
        }else{
            holder.couchSName.text = ""
        }
        if (isUser){

            if (listenerEdit != null && listenerDelete != null) {

                holder.btnsEditable.visibility = View.VISIBLE
            } else {
                holder.btnsEditable.visibility = View.GONE
            }
            // Without this removal, a recycled holder would stay subscribed to the earlier course
            // and could overwrite its nested list with that course's certificates.
            holder.certificateObserver?.let { holder.certificateData?.removeObserver(it) }
            val certificate: LiveData<List<Certificate>> =
                userViewModel.getCertificateByCourseID(course.id)
            val certificateObserver = object :Observer<List<Certificate>>{
                override fun onChanged(certificates: List<Certificate>) {
                    // The sort key rebuilds the dot-separated start date as year, month, day
                    // digits. For example, "05.03.2021" becomes 20210305, "03.2021" becomes
                    // 20210301 and "2021" becomes 20210101.
                    val newCertificateList = certificates.sortedByDescending {
                        val list=it.dateStart.split(".").toMutableList()
                        val string = when(list.size){
                            1->{
                                list[0]+"0101"
                            }
                            2->{
                                list[1]+list[0]+"01"
                            }
                            3->{
                                list[2]+list[1]+list[0]
                            }
                            else->""
                        }
                        string.toInt()
                    }.toMutableList()
                    // Reversing the descending sort puts the earliest start date first.
                    newCertificateList.reverse()
                    if (newCertificateList.isNotEmpty()) {
                        holder.certificatesList.visibility = View.VISIBLE
                        holder.certificatesList.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        val dividerItemDecoration =
                            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                        dividerItemDecoration.setDrawable(
                            context.getDrawable(
                                R.drawable.vertical_divider_7dp
                            )!!
                        )
                        // The observer can fire many times on the same recycled view, so the
                        // divider is added only once to avoid stacking decorations.
                        if (holder.certificatesList.itemDecorationCount == 0) {
                            holder.certificatesList.addItemDecoration(dividerItemDecoration)
                        }
                        // Each emission builds a new nested adapter over the freshly sorted list
                        // instead of updating the existing one.
                        val certificateInCourseListAdapter =
                            CertificateInCourseListAdapter(context, newCertificateList)

                        holder.certificatesList.adapter = certificateInCourseListAdapter
                    }else {
                        holder.certificatesList.visibility = View.GONE
                    }
                }

            }
            holder.certificateData = certificate
            holder.certificateObserver = certificateObserver
            // Observation is bound to owner's lifecycle, so updates stop when that owner is
            // destroyed.
            certificate.observe(owner, certificateObserver)
        if (shared!=null){
            holder.bodyContent.setOnClickListener {
                // A ClickHelper is created per click from the activity here, whereas the "more"
                // handler uses the activity's own clickHelper.
                ClickHelper(context as BaseActivity).click(holder.bodyContent)
                shared!!.invoke(course)
            }
        }
        // The menu gets the row's position from its latest layout at click time.
        holder.more.setOnClickListener { (context as BaseActivity).clickHelper.click(holder.more)
            val currentPosition = holder.layoutPosition
            // NO_POSITION occurs when the holder is not part of the current layout, such as while
            // it is being removed, and in that case no menu opens.
            if (currentPosition != RecyclerView.NO_POSITION) popupMenu(holder.more, currentPosition, course) }
    }
    }

    /**
     * Delete receives the position read at click time, while edit receives the Course captured
     * when the row was bound. Returning true marks every menu click as handled.
     */
    private fun popupMenu(view: View, position: Int, course: Course) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.delete_btn -> listenerDelete?.invoke(position)
                R.id.edit_btn -> listenerEdit?.invoke(course)
            }
            true
        }
    }


    override fun getItemCount(): Int {
        return courseList.size
    }
    /**
     * This returns the adapter's own mutable list, so callers that change it must notify the
     * adapter themselves.
     */
    fun getData(): List<Course> {

        return courseList
    }
    /**
     * If the position is out of range, the exception is caught and ignored, so the list and the
     * view stay unchanged.
     */
    fun removeItem(position: Int) {
        try {
        courseList.removeAt(position)
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position)
        } catch (t:Exception){}
    }

    /**
     * The position must be within 0..size, for example to put back an item at the index removeItem
     * took it from.
     */
    fun restoreItem(item: Course, position: Int) {
        courseList.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
    }

    /**
     * A full rebind runs onBindViewHolder for every visible row, and each of those binds
     * re-subscribes that row's certificate LiveData.
     */
    fun refresh(){
        this.notifyDataSetChanged()
    }


}
