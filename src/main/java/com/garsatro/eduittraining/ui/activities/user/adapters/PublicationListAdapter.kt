/*
 * Shows a list of publications in a RecyclerView, with the name and description in each row. Only
 * publications flagged as ebooks treat the description as a link: it is colored blue, and a tap
 * passes it to UrlHelper.check and opens any corrected URL with an ACTION_VIEW intent. When isUser
 * is true and both callbacks are given, a "more" icon opens an edit/delete popup that returns the
 * publication or its position to the caller. The caller's mutable list is the backing store,
 * changed in place by removeItem and restoreItem with matching notifications.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.helper.ClickHelper

class PublicationListAdapter(
    private val context: Context,
    private val publicationList: MutableList<Publication>,
    private val listenerEdit: ((Publication) -> Unit)? = null,
    private val listenerDelete: ((Int) -> Unit)? = null,
    private val isUser: Boolean = true
) : RecyclerView.Adapter<PublicationListAdapter.ViewHolder>() {

    /**
     * Finds the row's views once per inflated row, so recycled rows skip the lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameOfPublication: TextView = itemView.findViewById(R.id.name_of_publication)
        val urlOfPublication: TextView = itemView.findViewById(R.id.url_of_publication)
        val btnsEditable: LinearLayout = itemView.findViewById(R.id.btns_if_added)
        val more: ImageView = itemView.findViewById(R.id.more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.publication_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Because rows are recycled, each branch below sets both the text color and the click
     * listener, so no row keeps the link styling or link action of the publication it showed
     * before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPublication = publicationList[position]
        holder.nameOfPublication.text = currentPublication.nameOfPublication
        holder.urlOfPublication.text = currentPublication.description

        if (currentPublication.ebook) {
            holder.urlOfPublication.setTextColor(context.getColor(R.color.blue))
            holder.urlOfPublication.setOnClickListener {
                ClickHelper(context as BaseActivity).click(holder.urlOfPublication)
                val urlHelper = UrlHelper()
                // Unlike pages, no length check comes first, so every ebook description, however
                // short, goes to check.
                val result = urlHelper.check(currentPublication.description)
                if (result.correctUrl != null) {
                    val uri = Uri.parse(result.correctUrl).normalizeScheme()
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }
            }
        } else {
            holder.urlOfPublication.setTextColor(context.getColor(R.color.gray))
            // An empty listener leaves the text clickable but inert, replacing any link listener
            // left from an earlier ebook row.
            holder.urlOfPublication.setOnClickListener {  }
        }

        if (isUser) {
            if (listenerEdit != null && listenerDelete != null) {
                holder.btnsEditable.visibility = View.VISIBLE

                holder.more.setOnClickListener {
                    (context as BaseActivity).clickHelper.click(holder.more)
                    // The live adapter position is used because earlier removals may have shifted
                    // this row; NO_POSITION means the row is being removed, and the tap is
                    // dropped.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        popupMenu(holder.more, currentPosition, currentPublication)
                    }
                }
            } else {
                holder.btnsEditable.visibility = View.GONE
            }
        }
    }

    private fun popupMenu(view: View, position: Int, currentPublication: Publication){
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
        popupMenu.show()
        // Edit receives the publication itself, while delete receives only the position captured
        // when the menu opens.
        popupMenu.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.edit_btn ->{
                    listenerEdit?.invoke(currentPublication)
                }
                R.id.delete_btn -> {
                    listenerDelete?.invoke(position)
                }
            }
            // The click counts as handled whichever item was chosen, even an id matched by neither
            // branch.
            return@setOnMenuItemClickListener true
        }
    }

    override fun getItemCount() = publicationList.size

    /**
     * Hands back the adapter's own list rather than a copy, so caller edits become visible only
     * after refresh or a notify call.
     */
    fun getData() : List<Publication> {
        return publicationList
    }

    /**
     * Paired with restoreItem at the same index, this lets a caller undo a removal; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int){
        publicationList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun restoreItem(item: Publication, position: Int){
        publicationList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rebinds all rows, for list changes that were not reported per position.
     */
    fun refresh(){
        notifyDataSetChanged()
    }
}
