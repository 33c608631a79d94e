/*
 * Shows a list of pages in a RecyclerView, each row holding a name and a URL text. Tapping a
 * non-empty URL passes it to UrlHelper.check and, when that yields a corrected URL, opens it with
 * an ACTION_VIEW intent. When isUser is true and both callbacks are supplied, a "more" icon opens
 * an edit/delete popup that hands the page or its position back to the caller. The list passed in
 * is the adapter's own backing store, which removeItem and restoreItem change in place with
 * position-exact notifications. The click handlers cast context to BaseActivity, so the adapter
 * expects to be created from one.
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
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.helper.ClickHelper

class PageListAdapter(
    private val context: Context,
    private val pageList: MutableList<Page>,
    private val listenerEdit: ((Page) -> Unit)? = null,
    private val listenerDelete: ((Int) -> Unit)? = null,
    private val isUser: Boolean = true
) : RecyclerView.Adapter<PageListAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameOfPage: TextView = itemView.findViewById(R.id.name_of_page)
        val urlOfPage: TextView = itemView.findViewById(R.id.url_of_page)
        val btnsEditable: LinearLayout = itemView.findViewById(R.id.btns_if_added)
        val more: ImageView = itemView.findViewById(R.id.more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.page_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so each bind replaces the listeners from the previous page; the empty-URL
     * branch clears the old listener so a reused row cannot open another page's link.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPage = pageList[position]
        holder.nameOfPage.text = currentPage.nameOfPage
        holder.urlOfPage.text = currentPage.urlOfPage

        if (currentPage.urlOfPage != "") {
            holder.urlOfPage.setOnClickListener {
                ClickHelper(context as BaseActivity).click(holder.urlOfPage)
                // Texts of four characters or fewer are ignored without feedback, so tapping "a.b"
                // does nothing.
                if (currentPage.urlOfPage.length > 4) {
                    val urlHelper = UrlHelper()
                    // The check receives the text as stored, so a case-sensitive path is kept.
                    val result = urlHelper.check(currentPage.urlOfPage)
                    if (result.correctUrl != null) {
                        val uri = Uri.parse(result.correctUrl).normalizeScheme()
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }
                }
            }
        } else {
            holder.urlOfPage.setOnClickListener(null)
        }

        if (isUser) {
            if (listenerEdit != null && listenerDelete != null) {
                holder.btnsEditable.visibility = View.VISIBLE

                holder.more.setOnClickListener {
                    (context as BaseActivity).clickHelper.click(holder.more)
                    // The position is read at click time, not taken from the bind, because inserts
                    // or removals since the bind can shift the row; NO_POSITION means the row is
                    // leaving the list, so the tap is ignored.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        popupMenu(holder.more, currentPosition, currentPage)
                    }
                }
            } else {
                holder.btnsEditable.visibility = View.GONE
            }
        }
    }

    private fun popupMenu(view: View, position: Int, currentPage: Page){
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
        popupMenu.show()
        // Edit receives the page itself, while delete receives only the position the row held when
        // the menu was opened.
        popupMenu.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.edit_btn ->{
                    listenerEdit?.invoke(currentPage)
                }
                R.id.delete_btn -> {
                    listenerDelete?.invoke(position)
                }
            }
            // Returning true marks every click as handled, including any item id matching neither
            // branch.
            return@setOnMenuItemClickListener true
        }
    }

    override fun getItemCount() = pageList.size

    /**
     * Returns the same mutable list the adapter reads from, not a copy, so caller changes appear
     * only after refresh or a notify call.
     */
    fun getData() : List<Page> {
        return pageList
    }

    /**
     * Removing at index 2 and later calling restoreItem with the same page and index 2 puts the
     * row back where it was; an index outside the list throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int){
        pageList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun restoreItem(item: Page, position: Int){
        pageList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rebinds every visible row, for changes that no single-position notification describes.
     */
    fun refresh(){
        notifyDataSetChanged()
    }
}
