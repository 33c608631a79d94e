/*
 * Binds a mutable list of Experience records to RecyclerView rows inflated from experience_item,
 * and fills each text field with a placeholder when its value is blank. The edit/delete popup and
 * the row tap callback are set up only when isUser is true and the matching lambdas were supplied.
 * removeItem and restoreItem change the backing list and report one changed position each, so a
 * caller can take a row out and put it back at the same index. getData returns the same list
 * object that these methods change.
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
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.helper.ClickHelper

/**
 * listenerEdit gets the Experience as its receiver, listenerDelete gets the row position as an
 * Int, and shared gets the Experience when the row body is tapped. When isUser is false, no click
 * handling is set up and the rows only display data.
 */
class ExperienceListAdapter(
        private var context: Context,
        private var experiencesList: MutableList<Experience>,
        private var listenerEdit: (Experience.() -> Unit)? = null,
        private var listenerDelete: (Int.() -> Unit)? = null,
        private var shared: (Experience.() -> Unit)? = null,
        private val isUser: Boolean
) : RecyclerView.Adapter<ExperienceListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.experience_item, parent, false)
            return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val experience = experiencesList[position]
        // toIntOrNull gives null for text that is not a number. For example, "Designer" is shown
        // as it is, while "3" looks up the fourth entry of jobs_list.
        if (experience.specialization.toIntOrNull() == null) {
            holder.specializationName.text = experience.specialization
        } else {
            // A numeric specialization is an index into the predefined jobs list
            holder.specializationName.text = arrayListOf(*context.resources.getStringArray(R.array.jobs_list))[experience.specialization.toIntOrNull()!!]
        }
        // Both null and empty text fall back to the no_data_entered placeholder.
        if (experience.nameOfInstitution != null && experience.nameOfInstitution != "") {
            holder.nameOfInstitution.text = experience.nameOfInstitution
        } else {
            holder.nameOfInstitution.text = context.getText(R.string.no_data_entered)
        }
        // Responsibilities get no placeholder. The view is set to GONE, so it takes no space in
        // the row.
        if (experience.responsibilities != null && experience.responsibilities != "") {
            holder.responsibilities.text = experience.responsibilities
            holder.responsibilities.visibility = View.VISIBLE
        } else {
            holder.responsibilities.visibility = View.GONE
        }
        if (experience.dateStart != null && experience.dateStart != "") {
            holder.dateOfStart.text = experience.dateStart
        } else {
            holder.dateOfStart.text = context.getText(R.string.no_data_entered)
        }
        // When the currently flag is set, the "currently" text is shown even if dateEnd holds a
        // value.
        if (experience.dateEnd != null && experience.dateEnd != "" && !experience.currently) {
            holder.dateOfEnd.text = experience.dateEnd
        } else {
            holder.dateOfEnd.text = context.getText(R.string.currently)
        }

        if (isUser) {
            // Both callbacks must be present for the edit/delete buttons to show. If only one was
            // given, the buttons stay hidden.
            if (listenerEdit != null && listenerDelete != null) {
                holder.btnsEditable.visibility = View.VISIBLE
                // The click handler casts context to BaseActivity, so the adapter must be built
                // with a BaseActivity for this to work.
                holder.more.setOnClickListener {
                    (context as BaseActivity).clickHelper.click(holder.more)
                    // The position is read when the click happens, not when the row was bound,
                    // because removeItem and restoreItem move rows without binding them again. It
                    // is NO_POSITION when the row is no longer in the adapter, and then no menu
                    // opens.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        popupMenu(holder.more, currentPosition, experience)
                    }
                }
            } else {
                holder.btnsEditable.visibility = View.GONE
            }
            if (shared != null) {
                holder.bodyContent.setOnClickListener {
                    ClickHelper(context as BaseActivity).click(holder.bodyContent)
                    shared!!.invoke(experience)
                }
            }
        }
    }

    private fun popupMenu(view: View, position: Int, experience: Experience) {
        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
        menu.show()
        // Setting the listener after show() still works, because item clicks only arrive later.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_btn -> {
                    // Delete gets the position captured when the menu opens, while edit gets the
                    // item itself.
                    listenerDelete?.invoke(position)
                }
                R.id.edit_btn -> {
                    listenerEdit?.invoke(experience)
                }
            }
            // Returning true marks the click as handled for every item id, including ones that
            // match neither branch.
            true
        }
    }

    override fun getItemCount(): Int {
        return experiencesList.size
    }

    fun getData(): List<Experience> {
        return experiencesList
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val bodyContent: LinearLayout = v.findViewById(R.id.body_content)
        val specializationName: TextView = v.findViewById(R.id.specialization_name)
        val nameOfInstitution: TextView = v.findViewById(R.id.name_of_institution)
        val responsibilities: TextView = v.findViewById(R.id.responsibilities)
        val dateOfStart: TextView = v.findViewById(R.id.date_of_start)
        val dateOfEnd: TextView = v.findViewById(R.id.date_of_end)
        val btnsEditable: LinearLayout = v.findViewById(R.id.btns_if_added)
        val more: ImageView = v.findViewById(R.id.more)
    }

    /**
     * position must be in 0 until size, or removeAt throws before anything is reported.
     */
    fun removeItem(position: Int) {
        experiencesList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * position can equal the list size, which adds the item at the end.
     */
    fun restoreItem(item: Experience, position: Int) {
        experiencesList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Binds all rows again. Use it for list changes that were not made through removeItem or
     * restoreItem.
     */
    fun refresh(){
        notifyDataSetChanged()
    }
}
