/*
 * Binds a nullable list of BadgeItem to rows of layout_experience_badge_row, each showing a badge
 * name and image. Earned badges get an orange name and an untinted image, while unearned ones get
 * a gray name and a black tint over the image.
 */
package com.garsatro.eduittraining.ui.activities.experience

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BadgeItem

class BadgesListAdapter(private val context: Context, private val badgesList: List<BadgeItem>?) : RecyclerView.Adapter<BadgesListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textBadgeName: TextView = view.findViewById(R.id.text_achievement_name) as TextView
        val imageBadge: ImageView = view.findViewById(R.id.image_badge) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_experience_badge_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never asked for a position in that
     * case.
     */
    override fun getItemCount() = badgesList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!badgesList.isNullOrEmpty()) {
            val current: BadgeItem = badgesList[position]
            // The holder is kept out of the recycling pool, so each bound row keeps its own views
            // instead of being reused for another position.
            holder.setIsRecyclable(false)
            // Both resource ids are forced non-null, so a BadgeItem with either one left null
            // throws here.
            holder.textBadgeName.text = context.getString(current.nameRedId!!)
            holder.imageBadge.setImageResource(current.drawableResId!!)
            if (current.isEarned) {
                holder.textBadgeName.setTextColor(ContextCompat.getColor(context, R.color.orange_vibrant))
                holder.imageBadge.imageTintList = null
            } else {
                holder.textBadgeName.setTextColor(ContextCompat.getColor(context, R.color.gray))
                holder.imageBadge.imageTintList = ContextCompat.getColorStateList(context, R.color.black)
            }
        }
    }
}
