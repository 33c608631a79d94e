/*
 * Shows badges in an expandable list: group headers come from groupList, and each group's children
 * are the BadgeItem list stored in listHashMap under that header string. Each child view is filled
 * the way BadgesListAdapter fills a badge row, with name, image, text, description, date, points
 * and a grey tint for unearned badges. Tapping a child runs its linked or smallLinked action
 * inside an AchievementActivity, using the backStackModel and slider given at construction.
 */
package com.garsatro.eduittraining.ui.activities.achievements.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider

/**
 * groupList fixes the group order. Every name in it must be a key of listHashMap, because
 * getChildrenCount dereferences the lookup with !!.
 */
class ExpandableAdapterList(
    val context: Context,
    val groupList: List<String>,
    var listHashMap: HashMap<String, List<BadgeItem>>,
    private var backStackModel: BackStackModel? = null,
    private var slider: Slider? = null
    ): BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return listHashMap[groupList[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): String {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BadgeItem? {
        return listHashMap[groupList[groupPosition]]?.get(childPosition)
    }

    /**
     * Ids are plain positions with hasStableIds false, so child ids repeat across groups: child 0
     * of group 0 and child 0 of group 3 both get id 0.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is ignored and a new header view is inflated on every call.
        var convertView = convertView
        val inflater = LayoutInflater.from(parent?.context)
        convertView =
            inflater.inflate(R.layout.group_name_body, parent, false)
        val headerTextView = convertView.findViewById<TextView>(R.id.name_of_group)
        headerTextView.text = groupList[groupPosition]
        return convertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A fresh body_badge_list is inflated for every child. Only its badge views are looked up,
        // and the header section keeps the visibility the layout gives it.
        var convertView = convertView
        val inflater = LayoutInflater.from(parent?.context)
        convertView =
            inflater.inflate(R.layout.body_badge_list, parent, false)

        val item: ConstraintLayout = convertView.findViewById(R.id.item)
        val textBadgeName: TextView = convertView.findViewById(R.id.text_achievement_name)
        val imageBadge: ImageView = convertView.findViewById(R.id.image_badge)
        val text: TextView = convertView.findViewById(R.id.text)
        val textAchievementDescription: TextView = convertView.findViewById(R.id.text_achievement_description)
        val points: TextView = convertView.findViewById(R.id.points)
        val text_achievement_data: TextView = convertView.findViewById(R.id.text_achievement_data)

        val child = getChild(groupPosition, childPosition)

        // getChild returns null when the group name has no entry in listHashMap, and the !! here
        // then throws.
        textBadgeName.text = child!!.nameRedId?.let { context.getString(it) }

        if (child.drawableResId != null) {
            imageBadge.setImageResource(child.drawableResId!!)
        }
        text.text = child.text
        if (child.text.length > 2) {
            text.visibility = View.VISIBLE
        }else {
            text.visibility = View.GONE
        }
        textAchievementDescription.text =
            child.description?.let { context.getString(it) } ?: child.description_string
        text_achievement_data.text = child.date

        val point = child.give_point

        // A positive give_point is shown, otherwise point; give_point 0 with point 10 yields "10"
        // in the _pt format.
        points.text = String
            .format(
                context.getString(R.string._pt), if (child.give_point > 0) child.give_point.toString()
                else child.point.toString()
            )

        if (child.isEarned) {
            if (child.drawableResId != null) {
                imageBadge.setImageTintList(null)
            }
        } else {
            if (child.drawableResId != null) {
                imageBadge.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_line))
                text.text = ""
            }
        }

        // There is no isNotAchieved gate here, so every child with an action becomes tappable.
        // When both are set, the smallLinked listener replaces the linked one and calls
        // smallLinked without clickHelper. linked requires non-null backStackModel and slider.
        if (child.linked != null) {
            item.setOnClickListener {
                (context as BaseActivity).clickHelper.click( item)
                child.linked!!.invoke(context as AchievementActivity, backStackModel!!, slider!!)
            }
        }
        if (child.smallLinked != null) {
            item.setOnClickListener {
                child.smallLinked!!.invoke(context as AchievementActivity)
            }
        }

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
