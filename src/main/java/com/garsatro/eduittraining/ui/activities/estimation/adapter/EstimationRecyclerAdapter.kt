/*
 * Lists saved estimations by project name, each row offering a tap to view it and an overflow menu
 * to view or delete it. The adapter keeps the caller's list and edits it in place through
 * removeItem and restoreItem. Each of these sends a specific change notification followed by a
 * full refresh. Viewing and deleting are handed back to the caller through the two lambdas, and
 * every click first goes through the activity's clickHelper.
 */
package com.garsatro.eduittraining.ui.activities.estimation.adapter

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
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity

class EstimationRecyclerAdapter(
    private val context: Context, private val estimationList: List<EstimationInfo>,
    private var listenerView: (EstimationInfo) -> Unit,
    private var listenerDelete: (Int) -> Unit
) :
    RecyclerView.Adapter<EstimationRecyclerAdapter.ViewHolder>() {
    private val list: MutableList<EstimationInfo>

    init {
        // The cast does not copy, so removals and insertions here change the caller's list object;
        // a list that is not mutable at runtime fails with ClassCastException.
        list = estimationList as MutableList<EstimationInfo>
    }

    fun getList(): List<EstimationInfo> {
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_estimate_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val estimateProjectInfo = list[position]

        holder.nameOfProject.text = estimateProjectInfo.nameOfProject

        // Requires the context to be a BaseActivity; any other context throws ClassCastException
        // on click.
        holder.body.setOnClickListener {
            (context as BaseActivity).clickHelper.click(holder.body)
            listenerView(estimateProjectInfo)
        }

        holder.more.setOnClickListener {
            (context as BaseActivity).clickHelper.click(holder.more)
            popupMenu(holder.more, position, estimateProjectInfo)
        }
    }

    override fun getItemCount() = list.size


    /**
     * Only the upper bound is checked: with 3 items, position 3 or more is ignored, but refresh
     * still runs.
     */
    fun removeItem(position: Int) {
        if (list.size > position) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
        refresh()
    }

    fun restoreItem(item: EstimationInfo, position: Int) {
        // Position must lie between 0 and the list size; passing the size appends the item at the
        // end.
        list.add(position, item)
        notifyItemInserted(position)

        refresh()
    }

    fun refresh() {
        // Rebinds all rows, which also renews the position each row's menu click captured.
        this.notifyDataSetChanged()
    }

    private fun popupMenu(view: View, position: Int, estimationInfo: EstimationInfo) {
        val popupMenu = PopupMenu(context, view)

        popupMenu.menuInflater?.inflate(R.menu.menu_view_delete, popupMenu.menu)
        popupMenu.show()

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.show_btn -> listenerView(estimationInfo)
                // Passes the position captured at bind time rather than the item, so the caller
                // decides which entry that index means.
                R.id.delete_btn -> listenerDelete(position)
            }
            true
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val body: LinearLayout = view.findViewById(R.id.body_content)
        val nameOfProject: TextView = view.findViewById(R.id.name_of_project)
        val hideField: TextView = view.findViewById(R.id.hide_field)
        val btnsIfAdded: LinearLayout = view.findViewById(R.id.btns_if_added)
        val more: ImageView = view.findViewById(R.id.more)
    }
}
