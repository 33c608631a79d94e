/*
 * Feeds a RecyclerView from a mixed list where String entries become group header rows and
 * BadgeItem entries become badge rows, both drawn from the one body_badge_list layout by toggling
 * which section is visible. onBindViewHolder fills a badge row from its item, greys out unearned
 * badges and wires the row tap to the item's linked or smallLinked callback or to showBadge.
 * setNewList swaps the backing list and redraws every row.
 */
package com.garsatro.eduittraining.ui.activities.achievements.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider

/**
 * Headers and badges share one position space. backStackModel and slider are needed only when a
 * linked item is tapped, and the click code requires context to be an AchievementActivity that is
 * also a BaseActivity.
 */
class BadgesListAdapter(
    private val context: Context,
    private var badgesList: List<Any>,
    private var backStackModel: BackStackModel? = null,
    private var slider: Slider? = null,
    private var isNotAchieved: Boolean = false,
    private var showBadge:((BadgeItem)-> Unit)? = null
): RecyclerView.Adapter<BadgesListAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val  inflater = LayoutInflater.from(context)
        val itemsView = inflater.inflate(R.layout.body_badge_list, parent, false) as ConstraintLayout
        return ViewHolder(itemsView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (badgesList.isNotEmpty()) {
            // String entries are group headers, BadgeItem entries are badges
            val item = badgesList[position]
            if (item is String) {
                holder.groupNameBody.visibility = View.VISIBLE
                holder.bodyBadge.visibility = View.GONE
                holder.nameOfGroup.text = item
            }
            if (item is BadgeItem) {
                holder.groupNameBody.visibility = View.GONE
                holder.bodyBadge.visibility = View.VISIBLE

                // Slide-in direction alternates by position: even rows (0, 2, ...) enter from the
                // left, odd rows from the right.
                holder.item.animation = if (position % 2 == 0) {
                    AnimationUtils.loadAnimation(holder.itemView.context, R.anim.anim_recycler_left_to_right)
                } else {
                    AnimationUtils.loadAnimation(holder.itemView.context, R.anim.anim_recycler_right_to_left)
                }

                // While marked non-recyclable, this holder's views are not handed to another
                // position.
                holder.setIsRecyclable(false)
                holder.textBadgeName.text = item.nameRedId?.let { context.getString(it) }
                item.drawableResId?.let { holder.imageBadge.setImageResource(it) }
                holder.text.text = item.text

                // Only text longer than two characters is shown: "abc" stays visible, while "ab"
                // or an empty string hides the view.
                if (item.text.length > 2) {
                    holder.text.visibility = View.VISIBLE
                } else {
                    holder.text.visibility = View.GONE
                }

                // A string resource description takes precedence; description_string is used only
                // when description is null.
                holder.textAchievementDescription.text = item.description?.let {
                    context.getString(it)
                } ?: item.description_string

                holder.text_achievement_data.text = item.date

                val point = item.give_point
                // A positive give_point wins, otherwise point is shown; give_point 0 with point 15
                // puts "15" into the _pt format string.
                holder.points.text = String.format(
                    context.getString(R.string._pt),
                    if (item.give_point > 0) item.give_point.toString() else item.point.toString()
                )

                // Earned badges have any tint removed, undoing grey left from an earlier bind of
                // this holder. Unearned badges with an image get the color_line tint and their
                // text cleared after the visibility check, so the view can stay visible but empty.
                if (item.isEarned) {
                    if (item.drawableResId != null) {
                        holder.imageBadge.setImageTintList(null)
                    }
                } else {
                    if (item.drawableResId != null) {
                        holder.imageBadge.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_line))
                        holder.text.text = ""
                    }
                }

                // setOnClickListener keeps only the last listener, so showBadge overrides
                // smallLinked, which overrides linked. The linked call uses !! on backStackModel
                // and slider, so both must be passed in for such items.
                if (isNotAchieved && item.linked != null) {
                    holder.item.setOnClickListener {
                        (context as BaseActivity).clickHelper.click( holder.item)
                        item.linked!!.invoke(context as AchievementActivity, backStackModel!!, slider!!)
                    }
                }

                if (isNotAchieved && item.smallLinked != null) {
                    holder.item.setOnClickListener {
                        (context as BaseActivity).clickHelper.click( holder.item)
                        item.smallLinked!!.invoke(context as AchievementActivity)
                    }
                }

                // showBadge is not gated by isNotAchieved; on tap the item is read again from
                // badgesList at the captured position.
                if (showBadge != null) {
                    holder.item.setOnClickListener {
                        (context as BaseActivity).clickHelper.click(holder.item)
                        showBadge!!.invoke(badgesList[position] as BadgeItem)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return badgesList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewList(badgesList: List<Any>){
        this.badgesList = badgesList
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per holder. A missing id yields null into a non-null property,
     * so construction throws.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
         val item: ConstraintLayout = itemView.findViewById(R.id.item)
         val groupNameBody: LinearLayout = itemView.findViewById(R.id.group_name_body)
         val nameOfGroup: TextView = itemView.findViewById(R.id.name_of_group)
         val bodyBadge: ConstraintLayout = itemView.findViewById(R.id.body_badge)
         val textBadgeName: TextView = itemView.findViewById(R.id.text_achievement_name)
         val imageBadge: ImageView = itemView.findViewById(R.id.image_badge)
         val text: TextView = itemView.findViewById(R.id.text)
         val textAchievementDescription: TextView =
            itemView.findViewById(R.id.text_achievement_description)
         val points: TextView = itemView.findViewById(R.id.points)
         val text_achievement_data: TextView = itemView.findViewById(R.id.text_achievement_data)


    }
}
