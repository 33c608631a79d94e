/*
 * Binds a caller-owned mutable list of certificates to rows that show the name, the start date and
 * the end date, with an optional delete button. removeItem and restoreItem edit that same list
 * object, so the caller's list and the rows stay in step. Each edit ends with refresh, which
 * rebinds every row and hides the attached RecyclerView when the list is empty. The RecyclerView
 * is stored when the adapter is attached, so showList can switch its visibility after later edits.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.helper.ClickHelper

class CertificateInCourseListAdapter(
    private val context: Context,
    private val certificatesList: MutableList<Certificate>,
    private val listenerDelete: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<CertificateInCourseListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.certificate_in_course, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = certificatesList[position]
        holder.nameOfCertificate.text = currentItem.nameOfCertificate
        holder.dateOfStart.text = currentItem.dateStart

        // A null or empty end date, or the notExpire flag, shows the not-expire text; for example,
        // dateEnd "" with notExpire false still shows not-expire.
        if (currentItem.dateEnd == null || currentItem.dateEnd == "" || currentItem.notExpire) {
            holder.dateOfEnd.text = context.getText(R.string.not_expire)
        } else {
            holder.dateOfEnd.text = currentItem.dateEnd
        }

        // The button shows only when a delete callback was passed. The click casts the context to
        // BaseActivity, so the adapter must be built with such an activity as its context.
        if (listenerDelete != null) {
            holder.btnDelete.visibility = View.VISIBLE
            holder.btnDelete.setOnClickListener {
                val activity = context as BaseActivity
                ClickHelper(activity).click(holder.btnDelete)
                listenerDelete?.invoke(position)
            }
        } else {
            holder.btnDelete.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return certificatesList.size
    }

    fun getData(): List<Certificate> {
        return certificatesList
    }

    /**
     * The removal is animated first, then refresh rebinds all rows and hides the list if this was
     * the last item.
     */
    fun removeItem(position: Int) {
        certificatesList.removeAt(position)
        notifyItemRemoved(position)
        refresh()
    }

    /**
     * The position must be between 0 and the current size; with 2 items, positions 0 to 2 are
     * accepted.
     */
    fun restoreItem(item: Certificate, position: Int) {
        certificatesList.add(position, item)
        notifyItemInserted(position)
        refresh()
    }

    fun refresh() {
        notifyDataSetChanged()
        showList()
    }

    /**
     * This is set in onAttachedToRecyclerView and read by showList, so the adapter must be
     * attached before removeItem, restoreItem or refresh run.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Applies the empty-list rule at attach time, so an empty list starts hidden.
        showList()
        super.onAttachedToRecyclerView(recyclerView)
    }

    // Hides the list when it has no certificates
    private fun showList() {
        if (recyclerView != null) {
            if (certificatesList.isEmpty()) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each view is looked up once per holder; the layout must contain every one of these IDs, or
     * the non-null property types throw when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameOfCertificate: TextView = itemView.findViewById(R.id.name_of_certificate)
        val dateOfStart: TextView = itemView.findViewById(R.id.date_of_start)
        val dateOfEnd: TextView = itemView.findViewById(R.id.date_of_end)
        val btnDelete: ImageView = itemView.findViewById(R.id.btn_delete)
    }
}
