/*
 * Shows a mutable list of Education records as RecyclerView rows, filling each row's four text
 * views from the record or with a placeholder string. When isUser is true and both callbacks are
 * set, the row's edit controls are shown and the "more" icon opens an edit/delete popup menu. That
 * menu passes the record to the edit callback and the position captured at bind time to the delete
 * callback. removeItem and restoreItem change the list the adapter was given, send a per-item
 * notification, and then rebind every row.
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
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.ui.activities.BaseActivity

/**
 * When the "more" icon is clicked, context is cast to BaseActivity, so it must be one whenever the
 * edit controls can be shown.
 */
class EducationListAdapter(
        private var context: Context,
        private var educationsList: MutableList<Education>,
        private var listenerEdit: ((Education) -> Unit)? = null,
        private var listenerDelete: ((Int) -> Unit)? = null,
        private val isUser: Boolean
) :
        RecyclerView.Adapter<EducationListAdapter.ViewHolder>() {


    /**
     * Looks up the views of one inflated education_item row once, so binding reuses the references
     * instead of searching the view tree each time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val specializationName: TextView = view.findViewById(R.id.specialization_name)
        val nameOfInstitution: TextView = view.findViewById(R.id.name_of_institution)
        val dateOfStart: TextView = view.findViewById(R.id.date_of_start)
        val dateOfEnd: TextView = view.findViewById(R.id.date_of_end)
        val btnsEditable: LinearLayout = view.findViewById(R.id.btns_if_added)
        val more: ImageView = view.findViewById(R.id.more)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.education_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position indexes educationsList directly, so every change to the list must be followed
        // by a notify call to keep the adapter's count in step.
        val education = educationsList[position]

        //Установка призвания если не пусто
        if(education.specialization !=null && education.specialization != ""){
            holder.specializationName.text = education.specialization
        }else{
            // Null and the empty string both fall here, and every branch sets the text, so a
            // recycled row never keeps a previous record's value.
            holder.specializationName.text = context.getText(R.string.no_data_entered)
        }

        //Установка названия из жлемента если не пусто
        if(education.nameOfInstitution !=null && education.nameOfInstitution != ""){
            holder.nameOfInstitution.text = education.nameOfInstitution
        }else{
            holder.nameOfInstitution.text = context.getText(R.string.no_data_entered)
        }

        //Устанавливаем время начала из элемента если не пусто
        if(education.dateStart !=null && education.dateStart != ""){
            holder.dateOfStart.text = education.dateStart
        }else{
            holder.dateOfStart.text = context.getText(R.string.no_data_entered)
        }

        //Устанавливаем время окончания из элемента если не пусто
        if(education.dateEnd !=null && education.dateEnd != "" && !education.currently){
            // A current course and a missing end date both show the "currently" string, e.g.
            // dateEnd "2020" with currently true still shows "currently".
            holder.dateOfEnd.text = education.dateEnd
        }else{
            holder.dateOfEnd.text = context.getText(R.string.currently)
        }




        // Visibility and the click listener are only touched for a user; otherwise the row keeps
        // whatever the layout or a previous bind left.
        if(isUser) {

            if(listenerEdit != null && listenerDelete != null){
                holder.btnsEditable.visibility = View.VISIBLE

                // The position captured here comes from this bind, so removeItem and restoreItem
                // call refresh so that each row is rebound with its new index.
                holder.more.setOnClickListener {
                    val baseActivity = (context as BaseActivity)
                    baseActivity.clickHelper.click(holder.more)
                    popupMenu(holder.more, position, education)                    }


            }else{
                holder.btnsEditable.visibility = View.GONE
            }
        }

    }

    private fun popupMenu(view: View, position: Int, education: Education) {
        val popupMenu: PopupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.edit_btn -> {listenerEdit?.invoke(education)}
                R.id.delete_btn -> {listenerDelete?.invoke(position)}
            }
            // Returning true marks the menu click as handled for any item, including ids that
            // match neither branch.
            true
        }
    }



    override fun getItemCount(): Int {
        return educationsList.size
    }

    /**
     * Returns the list the adapter holds, so changes made through it reach the adapter without any
     * notify call.
     */
    fun getData(): List<Education> {
        return educationsList
    }

    /**
     * position must be in 0 until size, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        educationsList.removeAt(position)
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position)
        // The full rebind after the removal animation updates the positions captured in the rows'
        // click handlers below the removed one.
        refresh()
    }

    /**
     * position may range from 0 to size inclusive; inserting at size appends.
     */
    fun restoreItem(item: Education, position: Int) {
        educationsList.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
        refresh()
    }

    fun refresh(){
        notifyDataSetChanged()
    }
}
