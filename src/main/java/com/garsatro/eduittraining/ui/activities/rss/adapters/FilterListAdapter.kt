/*
 * Shows the RSS feed filters as rows with an icon, name, URL and a show/hide check. Tapping a
 * check updates isShown on the item in place and passes the item to listener. Tapping the row
 * content of an added filter passes the row view, the item, listener and the bound position to
 * listenerClick. The list is changed through setData, removeItem, restoreItem and addItem, each
 * followed by its own RecyclerView notification.
 */
package com.garsatro.eduittraining.ui.activities.rss.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.RssUrlFilter
import com.garsatro.eduittraining.utils.FixedRSSImageIco

/**
 * listenerClick receives listener itself, so the caller can report further changes to the item in
 * the same way the check toggles do.
 */
class FilterListAdapter(
    private val context: Activity,
    private var listOfItem: MutableList<RssUrlFilter>,
    private val listener: (RssUrlFilter) -> Unit,
    private val listenerClick: (View, RssUrlFilter, (RssUrlFilter) -> Unit, pos: Int) -> Unit,
) :
    RecyclerView.Adapter<FilterListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val body = view.findViewById(R.id.body) as RelativeLayout
        val content = view.findViewById(R.id.content) as LinearLayout
        val logoImageView = view.findViewById(R.id.logoImageView) as ImageView
        val nameRSS: TextView = view.findViewById(R.id.nameRSS) as TextView
        val urlText: TextView = view.findViewById(R.id.urlText) as TextView
        val checkIsShow = view.findViewById(R.id.checkIsShow) as ImageView
        val checkIsHide = view.findViewById(R.id.checkIsHide) as ImageView
        val progressBar = view.findViewById(R.id.progress_bar) as ProgressBar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rss_filter_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = listOfItem[position]

        // Filters without thisRSS use a bundled drawable chosen by id, while the others load a
        // favicon for their URL.
        if (item.thisRSS == null) {
            holder.logoImageView.setImageDrawable(context.getDrawable(FixedRSSImageIco().getIco(item.id)))
        } else {
            Picasso.get()
                .load(
                    "https://www.google.com/s2/favicons?sz=512&domain_url=" + item.url
                ).into(holder.logoImageView)
        }
        holder.nameRSS.text = item.name
        holder.urlText.text = item.url

        // The check views always reflect isShown at bind time, because a recycled holder may still
        // show another item's state.
        if (item.isShown) {
            isShow(holder)
        } else {
            isHide(holder)
        }

        // The view is switched first, then the shared item object is changed, and then listener is
        // told about it.
        holder.checkIsShow.setOnClickListener {
            isHide(holder)
            item.isShown = false
            listener.invoke(item)
        }

        holder.checkIsHide.setOnClickListener {
            isShow(holder)
            item.isShown = true
            listener.invoke(item)
        }

        // The position passed on is the one captured when this row was bound.
        holder.content.setOnClickListener {
            if (item.isAdded) {
                listenerClick.invoke(holder.body, item, listener, position)
            }
        }
    }

    private fun isShow(holder: ViewHolder) {
        holder.checkIsShow.visibility = View.VISIBLE
        holder.checkIsHide.visibility = View.GONE
    }

    private fun isHide(holder: ViewHolder) {
        holder.checkIsShow.visibility = View.GONE
        holder.checkIsHide.visibility = View.VISIBLE
    }

    /**
     * Only the removed row is notified, so the rows after it keep their previously bound positions
     * until they are rebound.
     */
    fun removeItem(position: Int) {
        listOfItem.removeAt(position)
        // notify the item removed by position
        notifyItemRemoved(position)
    }

    fun setData(list: MutableList<RssUrlFilter>) {
        this.listOfItem = list
        this.refresh()
    }

    fun getData(): List<RssUrlFilter> {
        // An empty list is returned as a new ArrayList instead of the adapter's own instance.
        if (this.listOfItem.isEmpty())
            return ArrayList()
        return listOfItem
    }

    /**
     * Replaces the item at position; when nothing is at position (e.g. position == size), the
     * item is appended.
     */
    fun restoreItem(item: RssUrlFilter, position: Int) {
        // replace the old data; when nothing is there, fall through and append
        try {
            listOfItem[position] = item
            notifyItemChanged(position)
            return
        } catch (ex: Exception) {

        }
        // This is reached only when the set failed. For example, with size 3 and position 3, the
        // set throws, the add appends at index 3, and notifyItemInserted(3) is sent.
        listOfItem.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
    }

    override fun getItemCount(): Int {
        return listOfItem.size
    }

    fun addItem(item: RssUrlFilter, position: Int? = null) {
        // A null position or one beyond size appends at the end. For example, with size 2 and
        // position 5, the item goes to index 2. Afterwards every row is redrawn.
        if (position == null || position > listOfItem.size)
            listOfItem.add(item)
        else
            listOfItem.add(position, item)
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }
}
