/*
 * Binds a mutable list of Speech records to RecyclerView rows. Topic, type and link rows are
 * hidden when their text is empty, and a nonempty link becomes a tap that opens it with an
 * ACTION_VIEW intent. Edit, delete and share are wired only when isUser is true: edit and delete
 * come from a popup menu and go to the callbacks, and share comes from a tap on the row body. The
 * list is held by reference, and removeItem and restoreItem change it at one index and notify that
 * index.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.CorrectlyVal
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.helper.ClickHelper

/**
 * The click handlers cast context to BaseActivity, so the adapter must be built with a
 * BaseActivity. All three callbacks may be null, and each missing one disables its action.
 */
class SpeechesListAdapter(
    private var context: Context,
    private var speechList: MutableList<Speech>,
    private var listenerEdit: ((speech: Speech) -> Unit)? = null,
    private var listenerDelete: ((position: Int) -> Unit)? = null,
    private var shared: ((speech: Speech) -> Unit)? = null,
    private val isUser: Boolean = true,

    ) : RecyclerView.Adapter<SpeechesListAdapter.ViewHolder>() {
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.speeches_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so the topic, type and link views are set to both VISIBLE and GONE here.
     * Otherwise a reused row could keep the previous speech's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val speech = speechList[position]

        holder.nameOfConference.text = speech.nameOfSpeech

        if (speech.topicOfTheSpeech.isNotEmpty()) {
            holder.topicOfTheSpeech.text = speech.topicOfTheSpeech
            holder.topicOfTheSpeech.visibility = View.VISIBLE
        } else holder.topicOfTheSpeech.visibility = View.GONE

        if (speech.typeOfOccurrence.isNotEmpty()) {
            // A type that is not a number is treated as a workshop
            holder.typeOfOccurrence.text = when (speech.typeOfOccurrence.toIntOrNull() ?: 1) {
                2 -> context.getString(R.string.presentation)
                3 -> context.getString(R.string.discussion_panel)
                else -> context.getString(R.string.workshop)
            }
            holder.typeOfOccurrence.visibility = View.VISIBLE
        } else {
            holder.typeOfOccurrence.visibility = View.GONE
        }

        // A null link and an empty link both hide the view.
        if (speech.urlOfSpeech != null && speech.urlOfSpeech != "") {
            holder.urlOfSpeech.text = speech.urlOfSpeech
            holder.urlOfSpeech.visibility = View.VISIBLE

            // The listener captures the speech bound at this time and is replaced on each bind.
            holder.urlOfSpeech.setOnClickListener {
                ClickHelper(context as BaseActivity).click(holder.urlOfSpeech)

                // A tap on a link of four or fewer characters does nothing.
                if (speech.urlOfSpeech != null && speech.urlOfSpeech!!.length > 4) {
                    val urlHelper = UrlHelper()
                    // The check receives the text as shown.
                    val urlVal: CorrectlyVal = urlHelper.check(speech.urlOfSpeech!!)

                    if (urlVal.correctUrl != null) {
                        val uri: Uri = Uri.parse(urlVal.correctUrl).normalizeScheme()
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }
                }
            }

        } else holder.urlOfSpeech.visibility = View.GONE

        holder.date.text = speech.date

        if (isUser) {
            // The buttons need both the edit and the delete callback. Having only one of them
            // hides the buttons.
            if (listenerEdit != null && listenerDelete != null) holder.btnsEditable.visibility =
                View.VISIBLE
            else holder.btnsEditable.visibility = View.GONE

            holder.more.setOnClickListener {
                (context as BaseActivity).clickHelper.click(holder.more)
                // The menu gets the current adapter position, and delete reports that index.
                val currentPosition = holder.adapterPosition
                // NO_POSITION means the row is being removed or its layout is pending, and then no
                // menu is shown.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    popupMenu(holder.more, currentPosition, speech)
                }
            }
            // The body listener is set only when a share callback exists.
            if (shared != null) {
                holder.bodyContent.setOnClickListener {
                    (context as BaseActivity).clickHelper.click(holder.bodyContent)
                    shared!!.invoke(speech)
                }
            }
        }
    }

    /**
     * Edit receives the Speech object, and delete receives the index captured when more was
     * tapped. The listener is set after show(), which works because items can only be picked
     * later.
     */
    private fun popupMenu(view: View, position: Int, speech: Speech) {
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, popup.menu)
        popup.show()
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.edit_btn -> {
                    listenerEdit?.invoke(speech)
                }
                R.id.delete_btn -> {
                    listenerDelete?.invoke(position)
                }
            }
            // Returning true marks every item click as handled.
            true
        }
    }

    override fun getItemCount(): Int {
        return speechList.size
    }

    /**
     * Looks up each child view once when a row is inflated, so binds reuse the references.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bodyContent: LinearLayout = view.findViewById(R.id.body_content)
        val nameOfConference: TextView = view.findViewById(R.id.name_of_conference)
        val topicOfTheSpeech: TextView = view.findViewById(R.id.topic_of_the_speech)
        val typeOfOccurrence: TextView = view.findViewById(R.id.type_of_occurrence)
        val urlOfSpeech: TextView = view.findViewById(R.id.url_of_speech)
        val date: TextView = view.findViewById(R.id.date)
        val btnsEditable: LinearLayout = view.findViewById(R.id.btns_if_added)
        val more: ImageView = view.findViewById(R.id.more)
    }

    /**
     * Returns the adapter's own list instance rather than a copy.
     */
    fun getData(): List<Speech> {
        return speechList
    }

    /**
     * removeAt throws IndexOutOfBoundsException for an index outside 0 until size.
     * notifyItemRemoved updates only that row and shifts the positions after it.
     */
    fun removeItem(position: Int) {
        speechList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The position may range from 0 to size, and size appends. For example, restoring at 2 moves
     * the old item 2 to 3.
     */
    fun restoreItem(item: Speech, position: Int) {
        speechList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rebinds every row without item animations, which suits changes made to the list outside
     * removeItem and restoreItem.
     */
    fun refresh() {
        notifyDataSetChanged()
    }
}
